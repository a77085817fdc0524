/*
 * Shows a shop's introduction, city, comment percentage, opening date and phone number, and lets
 * the user dial that number. The shop id comes from the arguments set by newInstance and is read
 * in initView. Data arrives through the IGetShopInfoView callbacks: requestShopInfoSuccess hands
 * the response to dealShopInfoResponse, which stores it and fills the views only while the
 * fragment is visible. The stored response is what the call button later uses to get the phone
 * number.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.shopinfo.response.ShopInfoResponse;
import com.galtevia.yezonghui.main.shop.view.IGetShopInfoView;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 店铺简介
 */
public class ShopIntroduceFragment extends BaseFragment implements IGetShopInfoView {

    private static final String TAG = "ShopIntroduceFragment";
    @BindView(R.id.txt_shop_intro)
    TextView txtShopIntro;
    @BindView(R.id.txt_goods_comment_percent)
    TextView txt_goods_comment_percent;
    @BindView(R.id.txt_province_city)
    TextView txtProvinceCity;
    @BindView(R.id.txt_shop_date)
    TextView txtShopDate;
    @BindView(R.id.rlayout_date)
    RelativeLayout rlayoutAddress;
    @BindView(R.id.rlayout_connect_service)
    RelativeLayout rlayoutConnectService;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    /**
     * Null until a success callback arrives; onViewClicked checks it before dialling.
     */
    private ShopInfoResponse shopInfoResponse;
    private String shopId;

    /**
     * Keeps shopId in the arguments bundle, which the framework restores when the fragment is
     * recreated.
     */
    public static ShopIntroduceFragment newInstance(String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        ShopIntroduceFragment fragment = new ShopIntroduceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ShopPresenter();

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
    public void initView() {
        // getArguments is null unless the fragment was built through newInstance.
        shopId = getArguments().getString("shopId");
        LogUtils.e(TAG, "initView: shopId:" + shopId);
    }

    @Override
    public void initData() {
        ObjectUtils.isObjectNotNull(shopId);
    }

    @Override
    public void requestFailed(String message) {
        ToastShow.showMessage(message);
    }

    @Override
    public void requestShopInfoSuccess(ShopInfoResponse response) {
        dealShopInfoResponse(response);
    }

    @Override
    public void requestShopInfoFailed(int code, String message) {
        ResponseUtils.dealRequesetFaildToast(code, message);
    }


    @Override
    public void initEvent() {

    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_shop_introduce;
    }

    @OnClick({R.id.rlayout_connect_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayout_connect_service:
                // Dialling needs a stored response; without one the user gets an alert that the
                // shop details could not be loaded.
                if (ObjectUtils.isObjectNotNull(shopInfoResponse)) {
                    // Assumes getData() is non-null whenever a response was stored.
                    PhoneUtils.dial(shopInfoResponse.getData().getPhone());
                } else {
                    showAlertDialog("店铺详情获取失败,无法拨打电话");
                }
                break;
        }
    }

    /**
     * The result returns through requestShopInfoSuccess or requestShopInfoFailed.
     */
    private void requestShopInfo() {
        ((ShopPresenter) mPresenter).requestShopInfo(shopId);
    }


    public void dealShopInfoResponse(ShopInfoResponse response) {
        // Stored before the visibility check, so the call button works even when the views were
        // not filled.
        shopInfoResponse = response;
        // isVisible is false while the fragment is hidden or detached; the views then keep their
        // old text.
        if (ObjectUtils.isObjectNotNull(response) && isVisible()) {
            txtShopIntro.setText(response.getData().getProduct());
            txtProvinceCity.setText(response.getData().getCityName());
            // The comment value is multiplied by 100 before formatting, so 0.95 becomes 95.0 and
            // is shown with a percent sign appended.
            txt_goods_comment_percent.setText(DoubleUtil.formatDoubleHave1NumAfterPoint(response.getData().getCommentNum() * 100.0) + "%");
            // Converts "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd", dropping the time of day.
            txtShopDate.setText(DateUtil.reFormat(response.getData().getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            txt_phone.setText(response.getData().getPhone());
        }
    }
}
