/*
 * Shows AgentStockSipplierListFragment filtered by the name passed in and lets the user refine
 * that name. The shop id and name arrive as intent extras from actionStartForResult. initView
 * pre-fills the search field and builds the fragment with both, so the first load already uses the
 * caller's keyword. Pressing the keyboard search action or the right-hand text reruns the
 * fragment's search with the field's current text and the same shop id. Choosing a row finishes
 * this activity from the fragment with RESULT_OK and the row's id.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

public class AgentStockSupplierSearchListActivity extends BaseActivity {

    @BindView(R.id.ibtn_left)
    ImageButton mIbtnLeft;
    @BindView(R.id.etxt_search)
    EditText mEtxtSearch;
    @BindView(R.id.txt_right)
    TextView mTxtRight;

    private String shopId;
    private String name;


    /**
     * requestCode is echoed to the caller's onActivityResult; the list screen passes
     * REQUEST_CODE_SEARCH_SHOP.
     */
    public static void actionStartForResult(Activity activity, String shopId, String name, int requestCode) {
        Intent intent = new Intent(activity, AgentStockSupplierSearchListActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("name", name);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        name = intent.getStringExtra("name");
        mEtxtSearch.setHint("请输入战略合作商名字");
        mEtxtSearch.setText(name);
        // Passing name here, not null, makes the fragment's first request use what the caller
        // typed.
        mStockSipplierListFragment = AgentStockSipplierListFragment.newInstance(shopId, name);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.flayout_main, mStockSipplierListFragment);
        transaction.commit();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_stock_supplier_id_search_list;
    }

    @Override
    public void initEvent() {
        mEtxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Same path as the right-hand text in onViewClicked.
                    // mStockSipplierListFragment is set in initView, which must run before this
                    // listener fires.
                    mStockSipplierListFragment.search(mEtxtSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void initData() {

    }

    AgentStockSipplierListFragment mStockSipplierListFragment;

    @OnClick({R.id.ibtn_left, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                // No result is set on this path, so the caller receives RESULT_CANCELED and stays
                // open.
                onBackPressed();
                break;
            case R.id.txt_right:
                mStockSipplierListFragment.search(mEtxtSearch.getText().toString());
                break;
        }
    }

}
