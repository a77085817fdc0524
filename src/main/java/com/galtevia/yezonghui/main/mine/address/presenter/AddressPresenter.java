/*
 * Drives the shipping-address screens: each public method shows loading on the attached view,
 * enqueues one AddressService call, and in the callback hides loading and reports either the
 * result or the error message. Every callback first checks isActive() and returns early when it is
 * false, so results that arrive late do not reach the view. getView() is cast to a different view
 * interface in each method, so the attached view must implement the interface of every method it
 * triggers. The region-selector list is read from SPUtils under the key address_selector_list and
 * fetched over HTTP only when that cache is empty or cannot be parsed; a successful fetch refills
 * the cache. The default-address call is kept in a field so that detachView can cancel it.
 */
package com.galtevia.yezonghui.main.mine.address.presenter;

import android.text.TextUtils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.address.bean.ProvinceBean;
import com.galtevia.yezonghui.main.mine.address.bean.ShippingAddressBean;
import com.galtevia.yezonghui.main.mine.address.request.AddressService;
import com.galtevia.yezonghui.main.mine.address.response.AddressDetailResponse;
import com.galtevia.yezonghui.main.mine.address.response.AddressListResponse;
import com.galtevia.yezonghui.main.mine.address.response.AddressSelectorListResponse;
import com.galtevia.yezonghui.main.mine.address.view.IAddOrEditAddressView;
import com.galtevia.yezonghui.main.mine.address.view.IAddressDetailView;
import com.galtevia.yezonghui.main.mine.address.view.IAddressListView;
import com.galtevia.yezonghui.main.mine.address.view.IAddressSelectorListView;
import com.galtevia.yezonghui.main.mine.address.view.IDelAddressView;
import com.galtevia.yezonghui.main.mine.address.view.IGetDefaultAddressView;
import com.galtevia.yezonghui.main.mine.address.view.ISetDefaultAddressView;
import com.galtevia.yezonghui.main.shopping_cart.bean.DefaultAddressResponse;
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

/**
 * Both constructors only set mAddressService; the only other state is the stored default-address
 * call.
 */
public class AddressPresenter extends BasePresenter {

    /**
     * Service that all requests go through; package-private and assigned once, in a constructor.
     */
    AddressService mAddressService;

    /**
     * Passed as isType to myAddressList, where the service uses the number to choose between the
     * two kinds of address.
     */
    public static final int ADDRESS_TYPE_RECEIVING = 0;//收货地址
    public static final int ADDRESS_TYPE_RETURN = 1; //退货地址

    /**
     * Builds the service from the app-wide Retrofit setup.
     */
    public AddressPresenter() {
        mAddressService = ApiRetrofit.create(AddressService.class);
    }

    /**
     * Takes a ready service instead, so any AddressService implementation can be used in place of
     * the Retrofit one.
     */
    public AddressPresenter(AddressService addressService) {
        mAddressService = addressService;
    }

    /**
     * Loads the user's addresses of one type (ADDRESS_TYPE_RECEIVING or ADDRESS_TYPE_RETURN); the
     * view must implement IAddressListView, or the cast throws ClassCastException.
     */
    public void myAddressList(String userId, int isType) {
        ((IAddressListView) getView()).showLoading();

        mAddressService.myAddressList(userId, isType).enqueue(new BaseCallback<AddressListResponse>() {
            @Override
            public void successful(Response<AddressListResponse> response, String showMessage) {
                // Inactive presenters drop the response without touching getView().
                if (!isActive()) {
                    return;
                }
                ((IAddressListView) getView()).hideLoading();

                List<ShippingAddressBean> data = response.body().data;
                // A null list is passed on as an empty one, so the view always learns the
                // current contents, even when nothing is left.
                ((IAddressListView) getView()).requestAddressListSuccess(data != null ? data : new ArrayList<ShippingAddressBean>());
            }

            @Override
            public void requestFail(int errorType, String errorMessage) {
                // Loading is hidden on failure too, so the spinner comes down in either outcome.
                if (!isActive()) {
                    return;
                }

                ((IAddressListView) getView()).hideLoading();
                ((IAddressListView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * Add and edit share one call: the bean's id goes in the id field and the other getters follow
     * in the order AddressService.newEditAddress declares its parameters, so the two lists must
     * stay aligned, because the values are matched by position.
     */
    public void addOrEditAddress(ShippingAddressBean addressBean) {
        ((IAddOrEditAddressView) getView()).showLoading();

        mAddressService.newEditAddress(addressBean.getId(), addressBean.getName(), addressBean.getPhone(),
                addressBean.getProvinceCode(), addressBean.getFullAreaName(), addressBean.getAddress(),
                addressBean.getIsdefault(), addressBean.getIsType(), addressBean.getUserId(),
                addressBean.getLng(), addressBean.getLat(), addressBean.getRegionCode())
                .enqueue(new BaseCallback<BaseResponse>() {
                    // Unlike delete and set-default, which pass the callback's showMessage, this
                    // success hands the view the showMessage field read directly from the response
                    // body.
                    @Override
                    public void successful(Response<BaseResponse> response, String showMessage) {
                        if (!isActive()) {
                            return;
                        }
                        ((IAddOrEditAddressView) getView()).hideLoading();
                        ((IAddOrEditAddressView) getView()).requestAddOrEditAddressSuccess(response.body().showMessage);
                    }

                    @Override
                    public void requestFail(int errorType, String errorMessage) {
                        if (!isActive()) {
                            return;
                        }
                        ((IAddOrEditAddressView) getView()).hideLoading();
                        ((IAddOrEditAddressView) getView()).requestFailed(errorMessage);
                    }
                });
    }

    /**
     * Fetches one address by id; the view must implement IAddressDetailView.
     */
    public void showDetailAddress(String addressId) {
        ((IAddressDetailView) getView()).showLoading();

        mAddressService.showDetailAddress(addressId).enqueue(new BaseCallback<AddressDetailResponse>() {
            @Override
            public void successful(Response<AddressDetailResponse> response, String showMessage) {
                if (!isActive()) {
                    return;
                }
                // The data is passed on as received, null included; only the list call replaces a
                // missing value with an empty one.
                ShippingAddressBean shippingAddressBean = response.body().data;
                ((IAddressDetailView) getView()).hideLoading();
                ((IAddressDetailView) getView()).requestAddressDetailSuccess(shippingAddressBean);
            }

            @Override
            public void requestFail(int errorType, String errorMessage) {
                if (!isActive()) {
                    return;
                }
                ((IAddressDetailView) getView()).hideLoading();
                ((IAddressDetailView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * Deletes one address by id and reports the callback's showMessage; nothing here refreshes the
     * list, so the view must reload it itself.
     */
    public void deleteAddress(String addressId) {
        ((IDelAddressView) getView()).showLoading();

        mAddressService.delAddress(addressId).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String showMessage) {
                if (!isActive()) {
                    return;
                }
                ((IDelAddressView) getView()).hideLoading();
                ((IDelAddressView) getView()).requestDelAddressSuccess(showMessage);
            }

            @Override
            public void requestFail(int errorType, String errorMessage) {
                if (!isActive()) {
                    return;
                }
                ((IDelAddressView) getView()).hideLoading();
                ((IDelAddressView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * Marks addressId as the default for userId; the view must implement ISetDefaultAddressView.
     */
    public void setDefAddress(String addressId, String userId) {
        ((ISetDefaultAddressView) getView()).showLoading();

        mAddressService.setDefAddress(addressId, userId).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String showMessage) {
                if (!isActive()) {
                    return;
                }
                ((ISetDefaultAddressView) getView()).hideLoading();
                ((ISetDefaultAddressView) getView()).requestSetDefaultAddressSuccess(showMessage);
            }

            @Override
            public void requestFail(int errorType, String errorMessage) {
                if (!isActive()) {
                    return;
                }
                ((ISetDefaultAddressView) getView()).hideLoading();
                ((ISetDefaultAddressView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /*****************     AddressSelector     *************************/


    public void getAddressSelectorList() {
        ((IAddressSelectorListView) getView()).showLoading();
        // get data from cache
        String addressSelectorListCache = SPUtils.getInstance().getString("address_selector_list", "");

        //get data from HTTP
        if (TextUtils.isEmpty(addressSelectorListCache)) {
            //cache is empty, request data from HTTP
            requestAddressSelectorList();
        } else { //cache has data, load data from cache
            // The cached list is used only when it parses into a non-empty list; loading is hidden
            // here because no network call follows.
            try {
                // The cache holds the JSON that requestAddressSelectorList wrote with pojo2json,
                // so the element type read here must match the type written there.
                List<ProvinceBean> provinceBeanList = JacksonJsonUtil.json2pojoList(addressSelectorListCache, ProvinceBean.class);
                if (provinceBeanList != null && provinceBeanList.size() > 0) {
                    ((IAddressSelectorListView) getView()).hideLoading();
                    ((IAddressSelectorListView) getView()).requestAddressSelectorListSuccess(provinceBeanList);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A cache that cannot be parsed falls back to the network, and that request's
                // callbacks hide the loading shown above.
                requestAddressSelectorList();
            }
        }
    }

    /**
     * Shows no loading itself, because its callers call showLoading first; each branch of both
     * callbacks hides it.
     */
    private void requestAddressSelectorList() {
        mAddressService.getAddressSelectorList().enqueue(new BaseCallback<AddressSelectorListResponse>() {
            @Override
            public void successful(Response<AddressSelectorListResponse> response, String showMessage) {
                if (!isActive()) {
                    return;
                }
                ((IAddressSelectorListView) getView()).hideLoading();

                // The provinces sit in menuList inside the response's data wrapper; a null or
                // empty list is reported as a failure with a fixed string resource instead of the
                // server's message.
                List<ProvinceBean> provinceBeanList = response.body().getData().menuList;
                if (provinceBeanList != null && provinceBeanList.size() != 0) {
                    ((IAddressSelectorListView) getView()).requestAddressSelectorListSuccess(provinceBeanList);
                    //cache data
                    try {
                        // The view already has the data before caching, so a serialization error
                        // only skips the cache write, and the next getAddressSelectorList goes to
                        // the network again.
                        SPUtils.getInstance(null).put("address_selector_list", JacksonJsonUtil.pojo2json(provinceBeanList));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    ((IAddressSelectorListView) getView()).requestFailed(AppUtils.getAppContext().getString(R.string.request_no_address_selector_list));
                }
            }

            @Override
            public void requestFail(int errorType, String errorMessage) {
                if (!isActive()) {
                    return;
                }
                ((IAddressSelectorListView) getView()).hideLoading();
                ((IAddressSelectorListView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /***************************   Define the default address    **********************/
    private Call<DefaultAddressResponse> requestDefaultAddressCall;

    /**
     * Stores the call in requestDefaultAddressCall so detachView can cancel it; a second call
     * before the first finishes overwrites the field, and only the latest call can then be
     * cancelled.
     */
    public void requestDefaultAddress(int type) {
        ((IGetDefaultAddressView) getView()).showLoading();

        requestDefaultAddressCall = mAddressService.getUserDefaultAddress(type);
        requestDefaultAddressCall.enqueue(new BaseCallback<DefaultAddressResponse>() {
            @Override
            public void successful(Response<DefaultAddressResponse> response, String showMessage) {
                if (!isActive()) {
                    return;
                }
                ((IGetDefaultAddressView) getView()).hideLoading();

                ((IGetDefaultAddressView) getView()).requestDefaultAddressSuccess(response.body());
            }

            // Failure passes errorType as well as the message, unlike the other methods, so
            // IGetDefaultAddressView also receives the kind of error.
            @Override
            public void requestFail(int errorType, String errorMessage) {
                if (!isActive()) {
                    return;
                }
                ((IGetDefaultAddressView) getView()).hideLoading();

                ((IGetDefaultAddressView) getView()).requestDefaultAddressFailed(errorType, errorMessage);
            }
        });
    }

    /**
     * Runs the base detach, then cancels only the stored default-address call; the other requests
     * keep running, and their callbacks rely on the isActive() checks.
     */
    @Override
    public void detachView() {
        super.detachView();
        RequestUtils.cancelRequest(requestDefaultAddressCall);
    }
}
