/*
 * Searches a shop's suppliers by name, starting with the keyword passed in by
 * actionStartForResult. initView fills the search box with that keyword and places a
 * StockSipplierListFragment filtered by it. The keyboard's search action and the right text both
 * call search on that same fragment instead of replacing it. When a row is tapped, the fragment
 * sets RESULT_OK with "supplierId" on this activity and finishes it, so the result returns to the
 * caller.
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

/**
 * 进货来源搜索厂家列表
 */
public class StockSupplierSearchListActivity extends BaseActivity {


    public static void actionStartForResult(Activity activity, String shopId, String name, int requestCode) {
        Intent intent = new Intent(activity, StockSupplierSearchListActivity.class);
        intent.putExtra("shopId", shopId);
        // The keyword is stored under "name" and read back in initView.
        intent.putExtra("name", name);

        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.ibtn_left)
    ImageButton mIbtnLeft;
    @BindView(R.id.etxt_search)
    EditText mEtxtSearch;
    @BindView(R.id.txt_right)
    TextView mTxtRight;

    private String shopId;
    private String name;

    StockSipplierListFragment mStockSipplierListFragment;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_stock_supplier_id_search_list;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        name = intent.getStringExtra("name");
        // The hint shows only when the box is empty, for example when no keyword was passed.
        mEtxtSearch.setHint("请输入厂家名称");
        // Pre-filling the box means a repeat search without edits re-sends the same keyword.
        mEtxtSearch.setText(name);

        // The fragment's first request uses this keyword as its name filter.
        mStockSipplierListFragment = StockSipplierListFragment.newInstance(shopId, name);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flayout_main, mStockSipplierListFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mEtxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Re-queries in place, so the fragment and its adapter are kept and only the rows
                // change.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mStockSipplierListFragment.search(mEtxtSearch.getText().toString());
                    handled = true;
                }
                return handled;
            }
        });
    }


    @OnClick({R.id.ibtn_left, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_right:
                // The right text runs the same search as the keyboard action.
                mStockSipplierListFragment.search(mEtxtSearch.getText().toString());
                break;
        }
    }
}
