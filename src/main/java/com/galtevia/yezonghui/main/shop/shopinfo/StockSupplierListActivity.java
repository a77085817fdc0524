/*
 * Shows the full supplier list for a shop and passes a chosen supplier id back to the activity
 * that started it for a result. initView reads the intent extras and places a
 * StockSipplierListFragment with no name filter in the container. Pressing the keyboard's search
 * action opens StockSupplierSearchListActivity with the typed keyword. A tap in the local fragment
 * sets the result and finishes this activity directly, while a RESULT_OK from the search screen
 * arrives in onActivityResult and is forwarded the same way.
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

/**
 * 厂家列表
 */
public class StockSupplierListActivity extends BaseActivity {
    /**
     * Values for the "comeType" extra; the shorter actionStartForResult overload uses
     * COMETYPE_STOCK.
     */
    public static final int COMETYPE_STOCK = 0; //进货来源
    public static final int COMETYPE_AGENT_STOCK = 1; //代理商进货来源
    /**
     * Request code for the search screen; onActivityResult does not check it, so any RESULT_OK is
     * forwarded.
     */
    public static final int REQUEST_CODE_SEARCH_SUPPLIER = 0; //搜索厂家


    public static void actionStartForResult(Activity activity, String shopId, int requestCode) {
        actionStartForResult(activity, shopId, requestCode, COMETYPE_STOCK);
    }

    public static void actionStartForResult(Activity activity, String shopId, int requestCode, int comType) {
        Intent intent = new Intent(activity, StockSupplierListActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("comeType", comType);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.etv_keyword)
    EditText mEtvKeyword;

    private String shopId;
    private int comeType;

    StockSipplierListFragment mStockSipplierListFragment;


    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_stock_supplier_id_list;
    }

    @Override
    public void initView() {
        mTxtTitle.setText("厂家列表");

        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        // Falls back to COMETYPE_STOCK when the extra is missing.
        comeType = intent.getIntExtra("comeType", COMETYPE_STOCK);

        // A null name reaches the fragment, which reads it as "".
        mStockSipplierListFragment = StockSipplierListFragment.newInstance(shopId, null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        fragmentTransaction.replace(R.id.flayout_main, mStockSipplierListFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mEtvKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is handled; for any other action false is
                // returned so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    StockSupplierSearchListActivity.actionStartForResult(StockSupplierListActivity.this, shopId, mEtvKeyword.getText().toString(), REQUEST_CODE_SEARCH_SUPPLIER);
                    handled = true;
                }
                return handled;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the child's result intent, which holds "supplierId", unchanged and closes this
        // list; a cancelled search leaves it open.
        if (resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }
}
