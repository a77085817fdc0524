/*
 * Sends one bond-payment request through MoneyService and reports loading, success and failure to
 * a view that must implement IPayBondMoneyView. Attach and detach come from ShopPresenter, and
 * detach also cancels this class's pending call.
 */
package com.galtevia.yezonghui.main.shop.presenter;

import com.galtevia.yezonghui.main.shop.property_manage.request.MoneyService;
import com.galtevia.yezonghui.main.shop.view.IPayBondMoneyView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

public class PayBondPresenter extends ShopPresenter{
    MoneyService moneyService ;

    public PayBondPresenter() {
        moneyService = ApiRetrofit.create(MoneyService.class);
    }

    @Override
    public void attachView(Object view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        // call is still null if requestPayMonery never ran.
        RequestUtils.cancelRequest(call);
    }

    /**
     * Holds only the latest request, because each requestPayMonery overwrites it. Detach therefore
     * cancels only that latest one.
     */
    private Call<BaseResponse> call ;

    /**
     * The cast throws ClassCastException if the attached view is not an IPayBondMoneyView. Loading
     * is shown before enqueue and hidden in both callbacks.
     */
    public void requestPayMonery(String bondMoney) {
        ((IPayBondMoneyView) getView()).showLoading();
        call = moneyService.payBondMoney(bondMoney);
        call.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String infoMsg) {
                // When isActive() is false, returns without touching the view, so a reply that
                // arrives after the screen has gone never reaches it.
                if (!isActive())return;

                ((IPayBondMoneyView) getView()).hideLoading();
                ((IPayBondMoneyView) getView()).requestPayBondMoneySuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (!isActive())return;

                ((IPayBondMoneyView) getView()).hideLoading();
                ((IPayBondMoneyView) getView()).requestPayBondMoneyFailed(errorCode, errorMsg);
            }
        });
    }
}
