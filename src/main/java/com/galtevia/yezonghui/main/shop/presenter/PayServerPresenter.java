/*
 * Adds one payment request to ShopPresenter: payTechnologyMoney is called with a server-money id,
 * and its progress and outcome go to an IPayServerMoneyView. All three services come in through
 * the constructor; the shop and pay services are passed up to ShopPresenter. The caller therefore
 * picks the implementations. Detach cancels the pending payment after the parent's own detach
 * work.
 */
package com.galtevia.yezonghui.main.shop.presenter;

import com.galtevia.yezonghui.main.shop.property_manage.request.MoneyService;
import com.galtevia.yezonghui.main.shop.property_manage.request.PayService;
import com.galtevia.yezonghui.main.shop.request.ShopService;
import com.galtevia.yezonghui.main.shop.view.IPayServerMoneyView;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

public class PayServerPresenter extends ShopPresenter {
    MoneyService moneyService;

    public PayServerPresenter(MoneyService moneyService, ShopService shopService, PayService payService) {
        super(shopService, payService);
        this.moneyService = moneyService;
    }

    @Override
    public void attachView(Object view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        // requestPayMoneryCall is null until requestPayMonery has run once.
        RequestUtils.cancelRequest(requestPayMoneryCall);
    }

    /**
     * Only the most recent call is kept. Two quick requests leave the first one uncancellable from
     * here.
     */
    private Call<BaseResponse> requestPayMoneryCall;

    /**
     * The attached view must implement IPayServerMoneyView, or the cast throws. Loading shows
     * before enqueue, and each callback hides it.
     */
    public void requestPayMonery(String serverMoneyId) {
        ((IPayServerMoneyView) getView()).showLoading();
        requestPayMoneryCall = moneyService.payTechnologyMoney(serverMoneyId);
        requestPayMoneryCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String infoMsg) {
                // Skips all view updates once the presenter is inactive, so late replies after
                // detach are dropped.
                if (!isActive())return;

                ((IPayServerMoneyView) getView()).hideLoading();
                ((IPayServerMoneyView) getView()).requestPayServerMoneySuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (!isActive())return;

                ((IPayServerMoneyView) getView()).hideLoading();
                ((IPayServerMoneyView) getView()).requestPayServerMoneyFailed(errorCode, errorMsg);
            }
        });
    }
}
