/*
 * Shows the warehouse agreement page in an embedded web fragment, and when the apply button is
 * tapped it asks ShopPresenter to enrol the given shop in the warehouse. The shop id arrives as an
 * Intent extra, which actionStart writes and initView reads. The presenter reports back through
 * the IApplyJoinWarehouseView callbacks. Loading shows or hides a progress dialog, success posts
 * three list refresh events and leaves the screen, and failure appears as a toast or a dialog.
 */
package com.galtevia.yezonghui.main.shop.warehouse;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.request.PayService;
import com.galtevia.yezonghui.main.shop.request.ShopService;
import com.galtevia.yezonghui.main.shop.view.IApplyJoinWarehouseView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.web.WebFragment;

/**
 * 仓库协议
 */
public class WarehouseAgreementActivity extends BaseActivity implements IApplyJoinWarehouseView {


    TextView txtTitle;

    TextView txtApplyJoin;

    private String shopId;

    /**
     * The extra key "shopId" must match the key that initView reads.
     */
    public static void actionStart(Context context, String shopId) {
        Intent intent = new Intent(context, WarehouseAgreementActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The cast in onViewClicked relies on this method returning a ShopPresenter.
        return new ShopPresenter(ApiRetrofit.create(ShopService.class), ApiRetrofit.create(PayService.class));
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_warehouse_agreement;
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.warehouse_agreement);
        // This is null if the activity was started without actionStart, and it is passed to the
        // request unchanged.
        shopId = getIntent().getStringExtra("shopId");

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // The relative page path is appended to API.BASE_URL, and the web fragment replaces
        // whatever sits in flayout_main.
        getSupportFragmentManager().beginTransaction().replace(R.id.flayout_main, WebFragment.newInstance(API.BASE_URL + "view/h5/centerWH_protocol.html", 0))
                .commit();
    }


    /**
     * Bound to taps on the apply text by the view binding; it sends the shopId that initView read.
     */
    public void onViewClicked() {
        ((ShopPresenter) mPresenter).requestApplyJoinWarehouse(shopId);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void requestFailed(String message) {
        ToastShow.showMessage(message);
    }

    @Override
    public void requestApplyJoinWarehouseSuccess(BaseResponse response) {
        // Posts refresh events for the status values -1, 0 and 1, so that lists showing those
        // states can reload before this screen closes.
        WarehouseListFragment.sendRefreshEvent(-1);
        WarehouseListFragment.sendRefreshEvent(0);
        WarehouseListFragment.sendRefreshEvent(1);
        onBackPressed();

    }

    @Override
    public void requestApplyJoinWarehouseFailed(int code, String message) {
        // A failed application is shown as a dialog, whereas requestFailed only shows a toast.
        ResponseUtils.dealRequesetFaildDialog(code, message, this);
    }
}
