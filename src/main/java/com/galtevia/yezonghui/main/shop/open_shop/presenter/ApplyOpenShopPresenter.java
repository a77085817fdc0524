/*
 * Drives the screen for applying to open a shop. It loads the ProvinceBean list used for choosing
 * an address and submits the shop application, then reports loading, success and failure to
 * ApplyOpenShopActivity. The address list is read first from SPUtils under "address_selector_list"
 * and fetched from the server only when that entry is empty or fails to parse; a successful fetch
 * writes the list back there. attachView must run before any request method, because it sets the
 * activity reference they use. detachView cancels both pending calls, and the callbacks check
 * isActive so nothing reaches the activity after it detaches.
 */
package com.galtevia.yezonghui.main.shop.open_shop.presenter;

import android.text.TextUtils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.mine.address.bean.ProvinceBean;
import com.galtevia.yezonghui.main.mine.address.request.AddressService;
import com.galtevia.yezonghui.main.mine.address.response.AddressSelectorListResponse;
import com.galtevia.yezonghui.main.mine.login_and_register.register.request.RegisterService;
import com.galtevia.yezonghui.main.presenter.UploadPresenter;
import com.galtevia.yezonghui.main.shop.open_shop.ApplyOpenShopActivity;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.request.PayService;
import com.galtevia.yezonghui.main.shop.request.ShopService;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.AppUtils;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ApplyOpenShopPresenter extends ShopPresenter {

    AddressService addressService = ApiRetrofit.create(AddressService.class);
    RegisterService registerService = ApiRetrofit.create(RegisterService.class);
    /**
     * Public upload helper that shares this presenter's view; attachView and detachView are
     * forwarded to it.
     */
    public UploadPresenter mUploadPresenter = new UploadPresenter();

    ApplyOpenShopActivity applyOpenShopActivity;

    public ApplyOpenShopPresenter(ShopService shopService, PayService payService) {
        super(shopService, payService);
    }

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        // The cast throws ClassCastException if any other kind of view is attached. Every request
        // method depends on this reference.
        applyOpenShopActivity = (ApplyOpenShopActivity) view;
        mUploadPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        mUploadPresenter.detachView();
        // Cancels calls still in flight so their callbacks do not run against a closed screen. The
        // isActive checks in the callbacks cover responses that arrive anyway.
        RequestUtils.cancelRequest(applyOpenShopCall);
        RequestUtils.cancelRequest(requestAddressCall);
    }

    Call<BaseResponse> applyOpenShopCall;

    /**
     * Holds the most recently started address fetch so detachView can cancel it.
     */
    private Call requestAddressCall;
    public void getAddressSelectorList(){
        // Loading is shown before the cache is checked, so both the cache path and the network
        // path must hide it.
        applyOpenShopActivity.showLoading();

        String sddressSelectorList = SPUtils.getInstance().getString("address_selector_list", "");
        // The empty-string default means nothing has been cached yet, for example on first use,
        // and that forces a server fetch.
        if (TextUtils.isEmpty(sddressSelectorList)){
            requestAddressSelectorList();
        }else{
            try {
                ArrayList<ProvinceBean> provinceBeanList = JacksonJsonUtil.<ProvinceBean>json2pojoList(sddressSelectorList, ProvinceBean.class);
                // A parsed list is delivered only when it is non-empty. An empty cached array
                // neither calls back nor starts a fetch.
                if (provinceBeanList != null && provinceBeanList.size() > 0){
                    applyOpenShopActivity.hideLoading();
                    applyOpenShopActivity.requestAddressSelectorListSuccess(provinceBeanList);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // A cache entry that cannot be parsed falls back to the server, and a successful
                // fetch then overwrites it.
                requestAddressSelectorList();
            }
        }
    }

        private void requestAddressSelectorList(){
        requestAddressCall = addressService.getAddressSelectorList();
        requestAddressCall.enqueue(new BaseCallback<AddressSelectorListResponse>() {
            @Override
            public void successful(Response<AddressSelectorListResponse> response, String msg) {
                // Drops the response if the view has detached, so the activity is not touched
                // after it is gone.
                if (!isActive()){
                    return;
                }
                applyOpenShopActivity.hideLoading();
                List<ProvinceBean> menuList = response.body().getData().menuList;
                // A missing or empty menu list counts as a failure and is shown with the
                // request_no_address_selector_list message. Nothing is cached in that case.
                if (menuList != null && menuList.size() != 0){
                    applyOpenShopActivity.requestAddressSelectorListSuccess(menuList);
                    try {
                        // Caches the list as JSON so the next getAddressSelectorList call is
                        // served from SPUtils without a request. A serialization error is only
                        // logged, because the list has already been delivered.
                        SPUtils.getInstance(null).put("address_selector_list", JacksonJsonUtil.pojo2json(menuList));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else {
                    applyOpenShopActivity.requestFailed(AppUtils.getAppContext().getString(R.string.request_no_address_selector_list));
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()){
                    return;
                }
                applyOpenShopActivity.hideLoading();
                applyOpenShopActivity.requestFailed(msg);
            }
        });
    }

    /**
     * The arguments are passed to shopService.applyOpenShop in the same order, and none is checked
     * here, so any validation happens in the caller.
     */
    public void requestApplyOpenShop(String shopName,String brandname, String shopAddress, String shopType, String provid, String cityid,
                                     String countryid, String detailaddr, String detailInfo, int onlypick,
                                     String mobile, String contacts, String level, String brandimgeurl) {
        applyOpenShopActivity.showLoading();
        // Stored in a field so detachView can cancel a submission that is still in flight.
        applyOpenShopCall = shopService.applyOpenShop(shopName, brandname,shopAddress, shopType, provid, cityid,
                countryid, detailaddr, detailInfo, onlypick,
                mobile, contacts,level,brandimgeurl);
        applyOpenShopCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                if (!isActive()){
                    return;
                }
                applyOpenShopActivity.hideLoading();
                // The whole response body goes to the activity, which interprets it.
                applyOpenShopActivity.requestApplyOpenShopSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()){
                    return;
                }
                applyOpenShopActivity.hideLoading();
                applyOpenShopActivity.requestFailed(msg);
            }
        });
    }
}
