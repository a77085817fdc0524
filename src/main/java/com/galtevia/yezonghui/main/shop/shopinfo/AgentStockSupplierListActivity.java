/*
 * Opens the supplier list for a shop id, hosting AgentStockSipplierListFragment with no name
 * filter, and hands the user's choice back to the calling activity. Pressing the keyboard search
 * action in the keyword field opens AgentStockSupplierSearchListActivity with the typed text. A
 * shop picked there comes back through onActivityResult and is passed on to this screen's caller.
 * A shop picked directly in the list finishes this activity from inside the fragment. The screen
 * makes no requests of its own, so its presenter is an empty BasePresenter.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;

import butterknife.BindView;

public class AgentStockSupplierListActivity extends BaseActivity {

    public static final int REQUEST_CODE_SEARCH_SHOP = 0;
    public static final int COMETYPE_DEFAULT = 0;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.etv_keyword)
    EditText mEtvKeyword;

    private String shopId;
    private int comeType;
    /**
     * Shorthand that launches with COMETYPE_DEFAULT. Both overloads put the "shopId" and
     * "comeType" extras that initView reads back.
     */
    public static void actionStartForResult(Activity activity, String shopId, int requestCode) {
        actionStartForResult(activity, shopId, requestCode, COMETYPE_DEFAULT);
    }

    public static void actionStartForResult(Activity activity, String shopId, int requestCode, int comeType) {
        Intent intent = new Intent(activity, AgentStockSupplierListActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("comeType", comeType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public void initView() {
        mTxtTitle.setText("战略合作厂家列表");
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        comeType = intent.getIntExtra("comeType", COMETYPE_DEFAULT);
        mEtvKeyword.setHint("请输入战略合作厂家名称");
        // The null name is stored in the arguments and read back by the fragment as an empty
        // string.
        mStockSipplierListFragment = AgentStockSipplierListFragment.newInstance(shopId, null);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace() into flayout_main keeps a single list fragment in the container.
        transaction.replace(R.id.flayout_main, mStockSipplierListFragment);
        transaction.commit();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_stock_supplier_id_list;
    }

    @Override
    public void initEvent() {
        mEtvKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search screen's result comes back under REQUEST_CODE_SEARCH_SHOP.
                    // Returning true marks the search action as handled; any other editor action
                    // falls through with false.
                    AgentStockSupplierSearchListActivity.actionStartForResult(AgentStockSupplierListActivity.this, shopId, (mEtvKeyword).getText().toString(), REQUEST_CODE_SEARCH_SHOP);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards a picked shop and then closes. If the search screen is backed out of
        // (RESULT_CANCELED, null data), this screen stays open.
        if (resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }

    AgentStockSipplierListFragment mStockSipplierListFragment;

}
