/*
 * Lists a shop's manufacturers alphabetically, with a letter side bar for jumping and a search box
 * that reloads the list. initData reads the shopId extra, asks the presenter for manufacturers,
 * and sets up the adapters and the side bar. The presenter's success callback refills
 * mAllManufacturersList, sorts it through the adapter and refreshes the list. A search stores the
 * typed text in mKeywords and repeats the same request, so its results replace the full list in
 * the same ListView. Tapping a manufacturer opens its product page for the same shop.
 */
package com.galtevia.yezonghui.main.home.warehouse;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.warehouse.adapter.ManufacturersListAdapter;
import com.galtevia.yezonghui.main.home.warehouse.bean.ManufacturersBean;
import com.galtevia.yezonghui.main.home.warehouse.customview.SideLetterBarManufacturers;
import com.galtevia.yezonghui.main.home.warehouse.presenter.CentralWarehousePresenter;
import com.galtevia.yezonghui.main.home.warehouse.view.IGetManufacturersView;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.utils.ToastShow;

import im.common.utils.KeybordUtil;

import java.util.ArrayList;
import java.util.List;

public class CentralWarehouseManufacturersActivity extends BaseActivity
        implements IGetManufacturersView {

    ImageButton ibtnLeft;
    TextView mTitleTv;
    EditText mSearchEt;
    SideLetterBarManufacturers mManufacturersSLBar;
    TextView mLetterOverlayTv;
    ListView mAllManufacturersLv;
    ListView mResultLv;

    /**
     * This is null until the first search, so the initial request carries no keyword. Afterwards
     * it holds the last submitted text, which may be empty.
     */
    private String mKeywords;
    private ManufacturersListAdapter mManufacturersListAdapter;
    private ManufacturersListAdapter mManufacturersResultAdapter;
    private List<ManufacturersBean> mAllManufacturersList;
    private List<ManufacturersBean> mResultManufacturersList;
    private String mShopId;

    /**
     * A logged-out caller is sent to the login screen, and the shop id is not carried over.
     */
    public static void actionStart(Context context, String shopId) {
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, CentralWarehouseManufacturersActivity.class);
            intent.putExtra("shopId", shopId);
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    public CentralWarehouseManufacturersActivity() {
        this.mAllManufacturersList = new ArrayList<>();
        this.mResultManufacturersList = new ArrayList<>();
        this.mKeywords = null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            default:
        }
    }

    protected BasePresenter createPresenter() {
        return new CentralWarehousePresenter();
    }

    public void initView() {
        this.mTitleTv.setText("厂家分类");
    }

    public void initData() {
        this.mShopId = getIntent().getStringExtra("shopId");
        // The request is sent before the adapter below exists; requestGetManufacturersSuccess
        // calls sortList on that adapter, so the response must arrive after initData finishes.
        this.requestManufacturersList();
        this.mManufacturersListAdapter = new ManufacturersListAdapter(this.mContext, this.mAllManufacturersList);
        this.mManufacturersListAdapter.setIManufacturersClickListener(new ManufacturersListAdapter.IManufacturersClickListener() {
            public void onManufacturersClick(String manufacturersId, String manufacturersName) {
                ManufacturersProductsActivity.actionStart(CentralWarehouseManufacturersActivity.this.mContext, null, manufacturersId, manufacturersName, CentralWarehouseManufacturersActivity.this.mShopId);
            }
        });
        this.mManufacturersResultAdapter = new ManufacturersListAdapter(this.mContext, this.mResultManufacturersList);
        this.mManufacturersResultAdapter.setIManufacturersClickListener(new ManufacturersListAdapter.IManufacturersClickListener() {
            public void onManufacturersClick(String manufacturersId, String manufacturersName) {
                ManufacturersProductsActivity.actionStart(CentralWarehouseManufacturersActivity.this.mContext, null, manufacturersId, manufacturersName, CentralWarehouseManufacturersActivity.this.mShopId);
            }
        });
        this.mAllManufacturersLv.setAdapter(this.mManufacturersListAdapter);
        this.mManufacturersSLBar.setOverlay(this.mLetterOverlayTv);
        this.mManufacturersSLBar.setOnLetterChangedListener(new SideLetterBarManufacturers.OnLetterChangedListener() {
            public void onLetterChanged(String letter) {
                // The adapter maps the touched letter to a list index, and setSelection scrolls
                // the full list to that index.
                int position = CentralWarehouseManufacturersActivity.this.mManufacturersListAdapter.getLetterPosition(letter);
                CentralWarehouseManufacturersActivity.this.mAllManufacturersLv.setSelection(position);
            }
        });
    }

    public void initEvent() {
        this.mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only editor action 3 starts a search; returning false for any other action
                // leaves it to the editor's default handling.
                if (actionId == 3) {
                    KeybordUtil.hideSoftKeyboard(CentralWarehouseManufacturersActivity.this.mSearchEt);
                    // Each submit overwrites mKeywords and reloads through the same presenter call
                    // as the initial load, so later results replace earlier ones.
                    CentralWarehouseManufacturersActivity.this.mKeywords = CentralWarehouseManufacturersActivity.this.mSearchEt.getText().toString();
                    CentralWarehouseManufacturersActivity.this.requestManufacturersList();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void requestManufacturersList() {
        ((CentralWarehousePresenter) this.mPresenter).requestManufacturersList(this.mShopId, this.mKeywords);
    }

    public void showLoading() {
        showProgressDialog();
    }

    public void hideLoading() {
        dismissProgressDialog();
    }

    public void requestFailed(String errorMsg) {
        ToastShow.showMessage(errorMsg);
    }

    public void requestGetManufacturersSuccess(List<ManufacturersBean> manufacturersList) {
        this.mAllManufacturersList.clear();
        this.mAllManufacturersList.addAll(manufacturersList);
        // The list is refilled and sorted before notifying, so the ListView redraws it already
        // reordered.
        this.mManufacturersListAdapter.sortList();
        this.mManufacturersListAdapter.notifyDataSetChanged();
    }

    /**
     * A failed manufacturer load only shows a toast; the previously shown list stays in place.
     */
    public void requestGetManufacturersFailed(String errorMsg) {
        ToastShow.showMessage(errorMsg);
    }

    public int getResLayoutId() {
        return R.layout.activity_central_warehouse_manufacturers;
    }
}
