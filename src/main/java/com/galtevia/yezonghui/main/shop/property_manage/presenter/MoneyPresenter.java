/*
 * Connects the money-management screens to the MoneyService HTTP endpoints. Each public request
 * method builds a Retrofit Call from the shared service, stores it in a field of its own kind and
 * enqueues it with a BaseCallback. The callback's two branches hide the view's loading indicator
 * and pass the parsed body, selected data or a failure message to the view. The one view from
 * getView() is cast to a different interface in each method, so the attached view must implement
 * the interface of every method it triggers. Every callback returns early when isActive() is
 * false, and detachView cancels the stored Calls.
 */
package com.galtevia.yezonghui.main.shop.property_manage.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.coupon.response.BalanceResponse;
import com.galtevia.yezonghui.main.shop.property_manage.request.MoneyService;
import com.galtevia.yezonghui.main.shop.property_manage.response.ALiPayAccountListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.BalanceLogListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.BankCardListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.BillingDetailsLogResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.BondMoneyListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.BrandBusinessWithdrawLogListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.CashLogListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetAgentProfitResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetDefaultBankCardResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetInvoiceBalanceResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetShopBalanceResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetSpecialFundBalanceResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.InTradingResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.InvoiceBalancePaymentTypeResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.LeadWarehouseProfitLogListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.MoneyHomeDataResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.ShopBalancePaymentTypeResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.ShopBillingInfoResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.ShoppingMoneyInOutResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.SignInResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.SpecialFundPaymentTypeResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.TechnologyMoneryResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.BillingDetailsLogBean;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.LeadWarehouseProfitLogBean;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.LeadWarehouseProfitLogListBean;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.PaymentTypeBean;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.ShopBillingInfoBean;
import com.galtevia.yezonghui.main.shop.property_manage.view.IAddALiPayAccountView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IDeleteALiPayAccountView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetALiPayAccountListView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetAgentProfitLogView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetAgentProfitView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetBillingDetailsLogView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetBondCashListView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetCashLogListView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetInvoiceBalancePaymentTypeView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetInvoiceBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetInvoiceLogListView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetLeadWarehouseProfitLogView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetMoneyInOutInfoListView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetShopBalancePaymentTypeView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetShopBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetShoppingMoneyInOutInfoListView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetSpecialFundBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetSpecialFundPaymentTypeView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetTechnologyListView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetTradingListView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRechargeShoppingMoneyByShopMoneyView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestAddBankCardView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestBankCardListView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestCashView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestDeleteBankCardView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestEarningsWithdrawView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestGetDefaultBankCardView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestMoneyHomeDataView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestSetDefaultBankCardView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestShopBillingInfoView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestSignInView;
import com.galtevia.yezonghui.main.shop.property_manage.view.ISetDefaultALiPayAccountView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 *  描述：处理业务逻辑   交互层
 */

public class MoneyPresenter extends BasePresenter {

    /**
     * Log tag passed to LogUtils by the two paged profit-log requests when they print their
     * arguments before sending.
     */
    private static final String TAG = "MoneyPresenter";

    /**
     * Service proxy built once in the constructor and never replaced; every request method creates
     * its Call from it, so it is non-null for the presenter's whole life.
     */
    private MoneyService moneyService;

    /**
     * Each field holds the most recently enqueued Call of one request kind so detachView can
     * cancel it. Starting the same request again overwrites the field, and from then on only the
     * newest Call of that kind can be reached for cancelling.
     */
    private Call<MoneyHomeDataResponse> requestMoneryHomeDataCall;
    private Call<BankCardListResponse> requestBankListCall;
    private Call<BaseResponse> requestAddBankCardCall;
    private Call<BaseResponse> requestDeleteBankCardCall;
    private Call<GetDefaultBankCardResponse> requestGetDefaultBankCardCall;
    private Call<BaseResponse> requestSetDefaultBankCardCall;
    private Call<BaseResponse> requestAddAliPayAccountCall;
    private Call<BaseResponse> requestSetDefaultAliPayAccountCall;
    private Call<BaseResponse> requestdeleteAliPayAccountCall;
    private Call<ALiPayAccountListResponse> requestALiPayAccountListCall;
    /**
     * Holds the platform balance Call from getBalance, whose result type comes from the coupon
     * package rather than the property_manage responses.
     */
    private Call<BalanceResponse> getBalanceCall;
    private Call<BondMoneyListResponse> requestBondCashedListCall;
    private Call<InTradingResponse> requestTradingListCall;
    private Call<CashLogListResponse> requestMoneyInOutInfoListCall;
    private Call<ShoppingMoneyInOutResponse> requestShoppingMoneyInOutInfoListCall;
    private Call<BaseResponse> rechargeShoppingMoneyByShopMoneyCall;
    /**
     * Written by both requestCash and requestBillBalanceCash, so it holds whichever withdrawal was
     * started last.
     */
    private Call<BaseResponse> requestCashCall;
    /**
     * Written by requestCashedList, requestBillCashedList and
     * requestInvoiceBalanceBillingDetailsList, so only the latest of those three list requests
     * stays referenced here.
     */
    private Call<CashLogListResponse> requestCashedListCall;
    private Call<TechnologyMoneryResponse> requestTechnologyListCall;
    private Call<SignInResponse> requestSignInCall;
    private Call<BrandBusinessWithdrawLogListResponse> getAgentProfitWithdrawLogCall;
    private Call<GetAgentProfitResponse> getAgentProfitCall;
    private Call<LeadWarehouseProfitLogListResponse> requestLeadWarehouseProfitLogCall;
    private Call<GetSpecialFundBalanceResponse> requestSpecialFundsBalanceCall;
    private Call<SpecialFundPaymentTypeResponse> requestSpecialFundPaymentTypeCall;
    private Call<BillingDetailsLogResponse> requestSpecialFundsDetailCall;
    private Call<ShopBalancePaymentTypeResponse> requestShopBalancePaymentTypeCall;
    private Call<BalanceLogListResponse> requestBalanceLogListCall;
    private Call<GetShopBalanceResponse> requestShopBalanceCall;
    private Call<BaseResponse> requestEarningsCashCall;
    private Call<ShopBillingInfoResponse> requestShopBillingInfoCall;   // 请求店铺开票信息
    private Call<GetInvoiceBalanceResponse> requestInvoiceBalanceCall;  //请求开票余额sum
    private Call<InvoiceBalancePaymentTypeResponse> requestInvoiceBalancePaymentTypeCall;//请求开票余额提现方式


    /**
     * Creates the MoneyService proxy through ApiRetrofit and does nothing else. A view must be
     * available from getView() before any request method runs, because most methods cast it and
     * call showLoading immediately.
     */
    public MoneyPresenter() {
        moneyService = ApiRetrofit.create(MoneyService.class);
    }

    /**
     * 请求资金统计主页面数据
     */
    public void requestMoneryHomeData() {
        // This method never calls showLoading, yet both outcomes call hideLoading, so whether an
        // indicator is visible is up to the caller.
        requestMoneryHomeDataCall = moneyService.getMoneyHomeData();
        // enqueue returns at once; the callback methods below run later, when the network result
        // arrives.
        requestMoneryHomeDataCall.enqueue(new BaseCallback<MoneyHomeDataResponse>() {

            @Override
            public void successful(Response<MoneyHomeDataResponse> response, String msg) {
                // Returns before touching the view when isActive() is false. Otherwise hideLoading
                // runs before the success call, so the view handles the data with the indicator
                // already gone.
                if (!isActive()) return;
                ((IRequestMoneyHomeDataView) getView()).hideLoading();
                ((IRequestMoneyHomeDataView) getView()).requestMoneyHomeDataSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                // Passes the numeric code and the message to the view exactly as BaseCallback
                // delivered them, so the view can branch on the code.
                if (!isActive()) return;
                ((IRequestMoneyHomeDataView) getView()).hideLoading();
                ((IRequestMoneyHomeDataView) getView()).requestMoneyHomeDataFailed(code, msg);
            }
        });
    }

    /**
     * 请求银行卡列表
     *
     * @param isDefault
     */
    public void requestBankList(int isDefault) {
        ((IRequestBankCardListView) getView()).showLoading();
        // isDefault goes to the endpoint unchanged and the presenter filters nothing; the whole
        // BankCardListResponse is handed to the view.
        requestBankListCall = moneyService.requestBankCardList(isDefault);
        requestBankListCall.enqueue(new BaseCallback<BankCardListResponse>() {

            @Override
            public void successful(Response<BankCardListResponse> response, String msg) {
                // The response body is passed without a null or content check, so the view must
                // handle an empty card list itself.
                if (!isActive()) return;
                ((IRequestBankCardListView) getView()).hideLoading();
                ((IRequestBankCardListView) getView()).requestBankCardListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                // Failure keeps the code alongside the message, matching the other bank-card
                // methods.
                if (!isActive()) return;
                ((IRequestBankCardListView) getView()).hideLoading();
                ((IRequestBankCardListView) getView()).requestBankCardListFailed(code, msg);
            }
        });
    }


    /**
     * 请求添加银行卡
     *
     * @param realName
     * @param cardNo
     * @param bank
     * @param openBankName
     */
    public void requestAddBankCard(String realName, String cardNo, int type, String bank, String openBankName) {
        ((IRequestAddBankCardView) getView()).showLoading();
        // All five arguments are sent as given, including the int type, which is not covered by
        // the javadoc; any checking of names or card number is left to the caller.
        requestAddBankCardCall = moneyService.requestAddBankCard(realName, cardNo, type, bank, openBankName);
        requestAddBankCardCall.enqueue(new BaseCallback<BaseResponse>() {

            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                // Success passes the raw BaseResponse, so any status or message inside it is read
                // by the view, not here.
                if (!isActive()) return;
                ((IRequestAddBankCardView) getView()).hideLoading();
                ((IRequestAddBankCardView) getView()).requestAddBankCardSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IRequestAddBankCardView) getView()).hideLoading();
                ((IRequestAddBankCardView) getView()).requestAddBankCardFailed(code, msg);
            }
        });
    }

    /**
     * 请求解绑银行卡
     *
     * @param id
     */
    public void requestDeleteBankCard(String id) {
        ((IRequestDeleteBankCardView) getView()).showLoading();
        // The card is identified by a String id here, while the default-card lookup below takes an
        // int shopId; neither value is converted.
        requestDeleteBankCardCall = moneyService.requestDeleteBankCard(id);
        requestDeleteBankCardCall.enqueue(new BaseCallback<BaseResponse>() {

            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                // The view gets the BaseResponse and decides on its own whether to reload the card
                // list.
                if (!isActive()) return;
                ((IRequestDeleteBankCardView) getView()).hideLoading();
                ((IRequestDeleteBankCardView) getView()).requestDeleteBankCardSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IRequestDeleteBankCardView) getView()).hideLoading();
                ((IRequestDeleteBankCardView) getView()).requestDeleteBankCardFailed(code, msg);
            }
        });
    }

    /**
     * 请求获取默认银行卡
     *
     * @param shopId
     */
    public void requestGetDefaultBankCard(int shopId) {
        ((IRequestGetDefaultBankCardView) getView()).showLoading();
        // The lookup is keyed by shop. Whatever the response holds, including a result with no
        // default card, is forwarded whole for the view to judge.
        requestGetDefaultBankCardCall = moneyService.getDefaultBankCard(shopId);
        requestGetDefaultBankCardCall.enqueue(new BaseCallback<GetDefaultBankCardResponse>() {

            @Override
            public void successful(Response<GetDefaultBankCardResponse> response, String msg) {
                // No branch depends on the body's content here; every successful response goes to
                // requestGetDefaultBankCardSuccess.
                if (!isActive()) return;
                ((IRequestGetDefaultBankCardView) getView()).hideLoading();
                ((IRequestGetDefaultBankCardView) getView()).requestGetDefaultBankCardSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IRequestGetDefaultBankCardView) getView()).hideLoading();
                ((IRequestGetDefaultBankCardView) getView()).requestGetDefaultBankCardFailed(code, msg);
            }
        });
    }

    /**
     * 请求设置为默认银行卡
     *
     * @param id
     */
    public void requestSetDefaultBankCard(String id) {
        ((IRequestSetDefaultBankCardView) getView()).showLoading();
        // Marks the card with this id as default; the presenter keeps no card state, so the view
        // must refresh any list it shows.
        requestSetDefaultBankCardCall = moneyService.setDefaultBankCard(id);
        requestSetDefaultBankCardCall.enqueue(new BaseCallback<BaseResponse>() {

            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                // Success carries the BaseResponse, and failure below carries code and message,
                // the same pattern used for the bank-card add and delete calls.
                if (!isActive()) return;
                ((IRequestSetDefaultBankCardView) getView()).hideLoading();
                ((IRequestSetDefaultBankCardView) getView()).requestSetDefaultBankCardSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IRequestSetDefaultBankCardView) getView()).hideLoading();
                ((IRequestSetDefaultBankCardView) getView()).requestSetDefaultBankCardFailed(code, msg);
            }
        });
    }

    /**
     * 请求添加支付宝账户
     *
     * @param realName
     * @param aliAccount
     */
    public void requestAddAliPayAccount(String realName, String aliAccount) {
        ((IAddALiPayAccountView) getView()).showLoading();
        // Only the real name and the account string are sent; there is no type argument, unlike
        // requestAddBankCard.
        requestAddAliPayAccountCall = moneyService.addAliPayAccount(realName, aliAccount);
        requestAddAliPayAccountCall.enqueue(new BaseCallback<BaseResponse>() {

            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                // The add result goes through IAddALiPayAccountView, a different interface from
                // the bank-card methods, so one screen handling both must implement both.
                if (!isActive()) return;
                ((IAddALiPayAccountView) getView()).hideLoading();
                ((IAddALiPayAccountView) getView()).addALiPayAccountSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IAddALiPayAccountView) getView()).hideLoading();
                ((IAddALiPayAccountView) getView()).addALiPayAccountFailed(code, msg);
            }
        });
    }

    /**
     * 请求设置默认支付宝账户
     *
     * @param id
     */
    public void requestSetDefaultAliPayAccount(String id) {
        ((ISetDefaultALiPayAccountView) getView()).showLoading();
        // Uses the same id-based pattern as requestSetDefaultBankCard but a separate endpoint and
        // view interface.
        requestSetDefaultAliPayAccountCall = moneyService.setDefaultAliPayAccount(id);
        requestSetDefaultAliPayAccountCall.enqueue(new BaseCallback<BaseResponse>() {

            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                if (!isActive()) return;
                ((ISetDefaultALiPayAccountView) getView()).hideLoading();
                ((ISetDefaultALiPayAccountView) getView()).setDefaultALiPayAccountSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((ISetDefaultALiPayAccountView) getView()).hideLoading();
                ((ISetDefaultALiPayAccountView) getView()).setDefaultALiPayAccountFailed(code, msg);
            }
        });
    }

    /**
     * 请求删除支付宝账户
     *
     * @param id
     */
    public void requestdeleteAliPayAccount(String id) {
        ((IDeleteALiPayAccountView) getView()).showLoading();
        // The field name keeps the lower-case "delete" of the method name; detachView cancels it
        // under that same name.
        requestdeleteAliPayAccountCall = moneyService.deleteAliPayAccount(id);
        requestdeleteAliPayAccountCall.enqueue(new BaseCallback<BaseResponse>() {

            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                // Hands the BaseResponse to the view; the presenter does not remove the account
                // from any local list.
                if (!isActive()) return;
                ((IDeleteALiPayAccountView) getView()).hideLoading();
                ((IDeleteALiPayAccountView) getView()).deleteALiPayAccountSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IDeleteALiPayAccountView) getView()).hideLoading();
                ((IDeleteALiPayAccountView) getView()).deleteALiPayAccountFailed(code, msg);
            }
        });
    }

    /**
     * 请求支付宝账户列表
     */
    public void requestALiPayAccountList() {
        ((IGetALiPayAccountListView) getView()).showLoading();
        // Takes no arguments, so the account list is chosen entirely by the endpoint.
        requestALiPayAccountListCall = moneyService.requestALiPayAccountList();
        requestALiPayAccountListCall.enqueue(new BaseCallback<ALiPayAccountListResponse>() {

            @Override
            public void successful(Response<ALiPayAccountListResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetALiPayAccountListView) getView()).hideLoading();
                ((IGetALiPayAccountListView) getView()).getALiPayAccountListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IGetALiPayAccountListView) getView()).hideLoading();
                ((IGetALiPayAccountListView) getView()).getALiPayAccountListFailed(code, msg);
            }
        });
    }

    /**
     * 平台金额查询
     */
    public void getBalance() {
        ((IBalanceView) getView()).showLoading();
        // The success branch passes response.body().getData(), so the view receives only the data
        // part, not the wrapper.
        getBalanceCall = moneyService.balance();
        getBalanceCall.enqueue(new BaseCallback<BalanceResponse>() {
            @Override
            public void successful(Response<BalanceResponse> response, String msg) {
                if (!isActive()) return;
                ((IBalanceView) getView()).hideLoading();
                ((IBalanceView) getView()).requestBalanceSuccess(response.body().getData());

            }

            @Override
            public void requestFail(int code, String msg) {
                // The failure branch calls requestFailed with the message alone; the numeric code
                // is not forwarded, unlike the bank-card methods.
                if (!isActive()) return;
                ((IBalanceView) getView()).hideLoading();
                ((IBalanceView) getView()).requestFailed(msg);

            }
        });
    }

    /**
     * 商家保障金列表
     */
    public void requestBondCashedList() {
        ((IGetBondCashListView) getView()).showLoading();
        // The endpoint takes no arguments; the whole BondMoneyListResponse reaches the view.
        requestBondCashedListCall = moneyService.getBondMoneyInfoList();
        requestBondCashedListCall.enqueue(new BaseCallback<BondMoneyListResponse>() {

            @Override
            public void successful(Response<BondMoneyListResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetBondCashListView) getView()).hideLoading();
                ((IGetBondCashListView) getView()).getBondCashListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IGetBondCashListView) getView()).hideLoading();
                ((IGetBondCashListView) getView()).getBondCashListFailed(code, msg);
            }
        });
    }


    /**
     * 进账列表
     *
     * @param type
     * @param pageNum     页数
     * @param pageSize    每页的数量
     */
    public void requestTradingList(int type, int pageNum, int pageSize) {
        // Only this method checks isActive() before starting. When it is false, no loading
        // indicator is shown and no request is sent.
        if (!isActive()) return;
        ((IGetTradingListView) getView()).showLoading();
        // type, pageNum and pageSize go to the endpoint unchanged. There is no empty-page handling
        // here, so the view must decide when paging ends.
        requestTradingListCall = moneyService.getTradingList(type, pageNum, pageSize);
        requestTradingListCall.enqueue(new BaseCallback<InTradingResponse>() {
            @Override
            public void successful(Response<InTradingResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetTradingListView) getView()).hideLoading();
                ((IGetTradingListView) getView()).getTradingListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                // Failure passes code and message to getTradingListFailed after hiding the
                // indicator.
                if (!isActive()) return;
                ((IGetTradingListView) getView()).hideLoading();
                ((IGetTradingListView) getView()).getTradingListFailed(code, msg);

            }
        });
    }

    /**
     * 门店账户进账列表
     *
     * @param shopId
     * @param pageNum
     * @param pageSize
     */
    public void requestMoneyInOutInfoList(String shopId, int pageNum, int pageSize) {
        ((IGetMoneyInOutInfoListView) getView()).showLoading();
        // shopId is a String here; paging values pass straight through, and the full body is
        // forwarded without page logic.
        requestMoneyInOutInfoListCall = moneyService.getMoneyInOutInfoList(shopId, pageNum, pageSize);
        requestMoneyInOutInfoListCall.enqueue(new BaseCallback<CashLogListResponse>() {
            @Override
            public void successful(Response<CashLogListResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetMoneyInOutInfoListView) getView()).hideLoading();
                ((IGetMoneyInOutInfoListView) getView()).getMoneyInOutInfoListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IGetMoneyInOutInfoListView) getView()).hideLoading();
                ((IGetMoneyInOutInfoListView) getView()).getMoneyInOutInfoListFailed(code, msg);
            }
        });
    }

    /**
     * 请求开票余额提现方式
     */
    public void requestInvoiceBalancePaymentType() {
        ((IGetInvoiceBalancePaymentTypeView) getView()).showLoading();
        // Fetches the withdrawal methods available for the invoice balance.
        requestInvoiceBalancePaymentTypeCall = moneyService.getInvoicePaymentType();
        requestInvoiceBalancePaymentTypeCall.enqueue(new BaseCallback<InvoiceBalancePaymentTypeResponse>() {

            @Override
            public void successful(Response<InvoiceBalancePaymentTypeResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetInvoiceBalancePaymentTypeView) getView()).hideLoading();
                // Only a body whose data list passes ArrayUtils.isAvailable reaches the success
                // call with that list.
                InvoiceBalancePaymentTypeResponse body = response.body();
                // A null body and a list that fails ArrayUtils.isAvailable end in the same fixed
                // no-data failure text, so the view cannot tell them apart.
                if (ObjectUtils.isObjectNotNull(body)) {
                    List<PaymentTypeBean> data = body.getData();
                    if (ArrayUtils.isAvailable(data)) {
                        ((IGetInvoiceBalancePaymentTypeView) getView()).getInvoiceBalancePaymentTypeSuccess(data);
                    } else {
                        ((IGetInvoiceBalancePaymentTypeView) getView()).getInvoiceBalancePaymentTypeFailed("暂无数据");
                    }
                } else {
                    ((IGetInvoiceBalancePaymentTypeView) getView()).getInvoiceBalancePaymentTypeFailed("暂无数据");
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                // Network or server failure goes to the generic requestFailed, not to
                // getInvoiceBalancePaymentTypeFailed, so the view sees two different failure
                // callbacks for this request.
                if (!isActive()) return;
                ((IGetInvoiceBalancePaymentTypeView) getView()).hideLoading();
                ((IGetInvoiceBalancePaymentTypeView) getView()).requestFailed(msg);
            }
        });
    }


    /**
     * 请求门店账户余额
     *
     * @param shopId
     */
    public void requestShopBalance(String shopId) {
        // No showLoading is called before this request, yet both outcomes call hideLoading.
        requestShopBalanceCall = moneyService.getShopBalanceSumMoney(shopId);
        requestShopBalanceCall.enqueue(new BaseCallback<GetShopBalanceResponse>() {

            @Override
            public void successful(Response<GetShopBalanceResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetShopBalanceView) getView()).hideLoading();
                // The body and then its DataBean are each checked. Either being null gives the
                // fixed no-data text; only a non-null DataBean is passed to getShopBalanceSuccess.
                GetShopBalanceResponse body = response.body();
                if (ObjectUtils.isObjectNotNull(body)) {
                    GetShopBalanceResponse.DataBean data = body.getData();
                    if (ObjectUtils.isObjectNotNull(data)) {
                        ((IGetShopBalanceView) getView()).getShopBalanceSuccess(data);
                    } else {
                        ((IGetShopBalanceView) getView()).getShopBalanceFailed("暂无数据");
                    }
                } else {
                    ((IGetShopBalanceView) getView()).getShopBalanceFailed("暂无数据");
                }
            }

            // Server or network failure uses the same getShopBalanceFailed callback as the no-data
            // cases, carrying the callback's msg instead of the fixed text.
            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IGetShopBalanceView) getView()).hideLoading();
                ((IGetShopBalanceView) getView()).getShopBalanceFailed(msg);
            }
        });

    }


    /**
     * 提余开票余额
     * @param shopId
     */
    public void requestInvoiceBalance(String shopId) {
        // Same shape as requestShopBalance: no showLoading, and null body or data gives the fixed
        // no-data text.
        requestInvoiceBalanceCall = moneyService.getInvoiceBalanceSumMoney(shopId);
        requestInvoiceBalanceCall.enqueue(new BaseCallback<GetInvoiceBalanceResponse>() {

            @Override
            public void successful(Response<GetInvoiceBalanceResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetInvoiceBalanceView) getView()).hideLoading();
                // A non-null DataBean is the only path to getInvoiceBalanceSuccess.
                GetInvoiceBalanceResponse body = response.body();
                if (ObjectUtils.isObjectNotNull(body)) {
                    GetInvoiceBalanceResponse.DataBean data = body.getData();
                    if (ObjectUtils.isObjectNotNull(data)) {
                        ((IGetInvoiceBalanceView) getView()).getInvoiceBalanceSuccess(data);
                    } else {
                        ((IGetInvoiceBalanceView) getView()).getInvoiceBalanceFailed("暂无数据");
                    }
                } else {
                    ((IGetInvoiceBalanceView) getView()).getInvoiceBalanceFailed("暂无数据");
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                // The message from BaseCallback replaces the fixed no-data text, but the view
                // callback is the same.
                if (!isActive()) return;
                ((IGetInvoiceBalanceView) getView()).hideLoading();
                ((IGetInvoiceBalanceView) getView()).getInvoiceBalanceFailed(msg);
            }
        });
    }


    /**
     * 提余开票明细列表
     *
     * @param shopId
     */
    public void requestInvoiceBalanceBillingDetailsList(String shopId, String stype, int pageNum, String startDate, String endDate) {
        // The page size is fixed at 10 here, not taken from the caller. stype, startDate and
        // endDate go to the endpoint as given. The Call is stored in requestCashedListCall, which
        // two other list methods also write.
        requestCashedListCall = moneyService.getInvoiceBalanceBillingDetailsList(shopId, stype, pageNum, 10, startDate, endDate);
        // The view is cast once and kept in a final local; both callback branches use this
        // reference instead of calling getView() again.
        final IGetInvoiceLogListView iGetInvoiceLogListView = (IGetInvoiceLogListView) getView();
        // showLoading runs after the Call is built but before it is enqueued, so the indicator is
        // up before any result can arrive.
        iGetInvoiceLogListView.showLoading();
        requestCashedListCall.enqueue(new BaseCallback<CashLogListResponse>() {
            @Override
            public void successful(Response<CashLogListResponse> response, String msg) {
                if (!isActive()) return;
                iGetInvoiceLogListView.hideLoading();
                // The DataBean of CashLogListResponse is read here. Its getList returns
                // BillingDetailsLogBean items, the same type as the special-fund and balance-log
                // lists.
                CashLogListResponse.DataBean data = response.body().getData();
                if (ObjectUtils.isObjectNotNull(data)) {
                    List<BillingDetailsLogBean> list = data.getList();
                    // A list that passes ArrayUtils.isAvailable is passed as one page for the view
                    // to show or append.
                    if (ArrayUtils.isAvailable(list)) {
                        iGetInvoiceLogListView.requestBillingDetailsLogSuccess(list);
                    } else {
                        // pageNum is captured by the anonymous callback without being declared
                        // final, which compiles because it is never reassigned in this method. For
                        // example, an empty page 1 means there are no records and gives NoData,
                        // while an empty page 3 gives NoMore.
                        if (pageNum == 1) {
                            iGetInvoiceLogListView.requestBillingDetailsLogNoData();
                        } else {
                            iGetInvoiceLogListView.requestBillingDetailsLogNoMore();
                        }
                    }
                } else {
                    // A null DataBean always reports NoData, even when pageNum is above 1, so it
                    // never yields NoMore.
                    iGetInvoiceLogListView.requestBillingDetailsLogNoData();
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                iGetInvoiceLogListView.hideLoading();
                // Failure calls the generic requestFailed with the message only.
                iGetInvoiceLogListView.requestFailed(msg);
            }
        });
    }

    /**
     * 购物账户进账列表
     *
     * @param shopId
     * @param pageNum
     * @param pageSize
     */
    public void requestShoppingMoneyInOutInfoList(String shopId, int pageNum, int pageSize) {
        ((IGetShoppingMoneyInOutInfoListView) getView()).showLoading();
        // Shopping-account records are paged by the caller's pageNum and pageSize and forwarded
        // whole; no NoData or NoMore logic applies here.
        requestShoppingMoneyInOutInfoListCall = moneyService.getShoppingMoneyInOutInfoList(shopId, pageNum, pageSize);
        requestShoppingMoneyInOutInfoListCall.enqueue(new BaseCallback<ShoppingMoneyInOutResponse>() {

            @Override
            public void successful(Response<ShoppingMoneyInOutResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetShoppingMoneyInOutInfoListView) getView()).hideLoading();
                ((IGetShoppingMoneyInOutInfoListView) getView()).getShoppingMoneyInOutInfoListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IGetShoppingMoneyInOutInfoListView) getView()).hideLoading();
                ((IGetShoppingMoneyInOutInfoListView) getView()).getShoppingMoneyInOutInfoListFailed(code, msg);
            }
        });
    }

    /**
     * 门店余额转购物资金
     *
     * @param shoppingMoney
     */
    public void rechargeShoppingMoneyByShopMoney(String shoppingMoney) {
        ((IRechargeShoppingMoneyByShopMoneyView) getView()).showLoading();
        // The amount is passed as a String without parsing or range checks, so the format the
        // endpoint accepts is the caller's concern.
        rechargeShoppingMoneyByShopMoneyCall = moneyService.rechargeShoppingMoneyByShopMoney(shoppingMoney);
        rechargeShoppingMoneyByShopMoneyCall.enqueue(new BaseCallback<BaseResponse>() {

            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                // Success hands over the BaseResponse; refreshing either balance afterwards is
                // left to the view.
                if (!isActive()) return;
                ((IRechargeShoppingMoneyByShopMoneyView) getView()).hideLoading();
                ((IRechargeShoppingMoneyByShopMoneyView) getView()).rechargeShoppingMoneyByShopMoneySuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IRechargeShoppingMoneyByShopMoneyView) getView()).hideLoading();
                ((IRechargeShoppingMoneyByShopMoneyView) getView()).rechargeShoppingMoneyByShopMoneyFailed(code, msg);
            }
        });
    }


    /**
     * 请求提现
     *
     * @param shopId    店铺id
     * @param bankId    被提现卡ID
     * @param amount    提现金额
     * @param type      提现方式 0：支付宝 1：银行卡 传数值
     * @param payPwdStr 支付密码
     */
    public void requestCash(String shopId, double amount, String bankId, int type, String payPwdStr) {
        ((IRequestCashView) getView()).showLoading();
        // The argument order is shopId, amount, bankId, type, payPwdStr, and it differs from the
        // method's own parameter order in the javadoc. type selects 0 for Alipay and 1 for bank
        // card, and bankId names the chosen account.
        requestCashCall = moneyService.requestCash(shopId, amount, bankId, type, payPwdStr);
        requestCashCall.enqueue(new BaseCallback<BaseResponse>() {

            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                // On success the view gets the BaseResponse. Failure below forwards errorCode, so
                // the view can react to specific codes such as a rejected password.
                if (!isActive()) return;
                ((IRequestCashView) getView()).hideLoading();
                ((IRequestCashView) getView()).requestCashSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String msg) {
                if (!isActive()) return;
                ((IRequestCashView) getView()).hideLoading();
                ((IRequestCashView) getView()).requestCashFailed(errorCode, msg);
            }
        });
    }

    /**
     * 开票余额提现
     *
     * @param shopId
     * @param amount
     * @param bankId
     * @param type
     * @param payPwdStr
     */
    public void requestBillBalanceCash(String shopId, double amount, String bankId, int type, String payPwdStr) {
        ((IRequestCashView) getView()).showLoading();
        // Uses the same IRequestCashView callbacks as requestCash, so one screen can drive both
        // withdrawals. The Call goes into requestCashCall, replacing any requestCash Call stored
        // there.
        requestCashCall = moneyService.requestBillBalanceCash(shopId, amount, bankId, type, payPwdStr);
        requestCashCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                // The success and failure handling is the same as in requestCash; only the
                // endpoint differs.
                if (!isActive()) return;
                ((IRequestCashView) getView()).hideLoading();
                ((IRequestCashView) getView()).requestCashSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String msg) {
                if (!isActive()) return;
                ((IRequestCashView) getView()).hideLoading();
                ((IRequestCashView) getView()).requestCashFailed(errorCode, msg);
            }
        });
    }

    /**
     * 提现记录
     *
     * @param type     提现类别 0：商家保障金 1：商家技术提成 2：商家公寓保底租金分成提现列表
     * @param pageNum  页数
     * @param pageSize 每页的数量
     */
    public void requestCashedList(String userId, int type, String shopId, int pageNum, int pageSize) {
        // No showLoading is called here, but both outcomes call hideLoading. type picks the record
        // category per the javadoc (0, 1 or 2), and userId and shopId are both sent.
        requestCashedListCall = moneyService.getCashedList(userId, type, shopId, pageNum, pageSize);
        requestCashedListCall.enqueue(new BaseCallback<CashLogListResponse>() {

            @Override
            public void successful(Response<CashLogListResponse> response, String msg) {
                // The whole CashLogListResponse reaches getCashLogListSuccess; paging ends are
                // decided by the view.
                if (!isActive()) return;
                ((IGetCashLogListView) getView()).hideLoading();
                ((IGetCashLogListView) getView()).getCashLogListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IGetCashLogListView) getView()).hideLoading();
                ((IGetCashLogListView) getView()).getCashLogListFailed(code, msg);
            }
        });
    }


    /**
     * 提余开票-提现记录
     *
     * @param userId
     * @param pageNum
     */
    public void requestBillCashedList(String userId, String stype, int pageNum, int pageSize) {
        // Shares IGetCashLogListView with requestCashedList, so the same list screen can show
        // either kind of record. stype is a String, not the int type used above.
        requestCashedListCall = moneyService.getBillCashedList(userId, stype, pageNum, pageSize);
        requestCashedListCall.enqueue(new BaseCallback<CashLogListResponse>() {

            @Override
            public void successful(Response<CashLogListResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetCashLogListView) getView()).hideLoading();
                ((IGetCashLogListView) getView()).getCashLogListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IGetCashLogListView) getView()).hideLoading();
                ((IGetCashLogListView) getView()).getCashLogListFailed(code, msg);
            }
        });
    }

    /**
     * 门店账户技术提成列表
     */
    public void requestTechnologyList() {
        ((IGetTechnologyListView) getView()).showLoading();
        // No arguments are sent; the endpoint decides which commission records are returned.
        requestTechnologyListCall = moneyService.getTechnologyMoneyInfoList();
        requestTechnologyListCall.enqueue(new BaseCallback<TechnologyMoneryResponse>() {

            @Override
            public void successful(Response<TechnologyMoneryResponse> response, String msg) {
                // The TechnologyMoneryResponse is forwarded whole after the indicator is hidden.
                if (!isActive()) return;
                ((IGetTechnologyListView) getView()).hideLoading();
                ((IGetTechnologyListView) getView()).getTechnologyListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IGetTechnologyListView) getView()).hideLoading();
                ((IGetTechnologyListView) getView()).getTechnologyListFailed(code, msg);
            }

        });
    }

    /**
     * 请求每日签到
     */
    public void requestSignIn() {
        ((IRequestSignInView) getView()).showLoading();
        // The sign-in request calls moneyService.reginGetCredit and returns a SignInResponse.
        requestSignInCall = moneyService.reginGetCredit();
        requestSignInCall.enqueue(new BaseCallback<SignInResponse>() {

            @Override
            public void successful(Response<SignInResponse> response, String msg) {
                // The whole SignInResponse goes to signInSuccess; failure below passes code and
                // message to signInFailed.
                if (!isActive()) return;
                ((IRequestSignInView) getView()).hideLoading();
                ((IRequestSignInView) getView()).signInSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IRequestSignInView) getView()).hideLoading();
                ((IRequestSignInView) getView()).signInFailed(code, msg);
            }
        });
    }

    /**
     * 请求代理商品/个人技佣
     *
     * @param userId
     */
    public void requestAgentProfit(String userId) {
        ((IGetAgentProfitView) getView()).showLoading();
        // Fetches the profit summary for userId; the Call is stored in getAgentProfitCall,
        // separate from the log request below.
        getAgentProfitCall = moneyService.getAgentProfit(userId);
        getAgentProfitCall.enqueue(new BaseCallback<GetAgentProfitResponse>() {

            @Override
            public void successful(Response<GetAgentProfitResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetAgentProfitView) getView()).hideLoading();
                // A null DataBean is reported through requestAgentProfitFailed using the msg that
                // BaseCallback supplied with the successful response, not a fixed text.
                GetAgentProfitResponse.DataBean data = response.body().getData();
                if (ObjectUtils.isObjectNotNull(data)) {
                    ((IGetAgentProfitView) getView()).requestAgentProfitSuccess(data);
                } else {
                    ((IGetAgentProfitView) getView()).requestAgentProfitFailed(msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                // Network or server failure uses the same requestAgentProfitFailed callback, so
                // the view handles both cases alike.
                if (!isActive()) return;
                ((IGetAgentProfitView) getView()).hideLoading();
                ((IGetAgentProfitView) getView()).requestAgentProfitFailed(msg);
            }
        });
    }

    /**
     * 请求代理商品/个人技佣提现日志
     *
     * @param userId
     * @param type     类型
     * @param pageNum
     * @param pageSize
     */
    public void requestAgentProfitLog(String userId, int type, final int pageNum, int pageSize) {
        // Logs all four arguments through LogUtils with TAG before anything else runs.
        LogUtils.e(TAG, "requestAgentProfit() called with: shopId = [" + userId + "], type = [" + type + "], pageNum = [" + pageNum + "], pageSize = [" + pageSize + "]");
        // The view is cast once and captured, and showLoading is called on it before the Call is
        // created.
        final IGetAgentProfitLogView iGetAgentProfitLogView = (IGetAgentProfitLogView) getView();
        iGetAgentProfitLogView.showLoading();
        // pageNum also chooses between NoData and NoMore when the list comes back empty.
        getAgentProfitWithdrawLogCall = moneyService.getAgentProfitLog(userId, type, pageNum, pageSize);
        // The callback reads pageNum, which is declared final in the signature.
        getAgentProfitWithdrawLogCall.enqueue(new BaseCallback<BrandBusinessWithdrawLogListResponse>() {
            @Override
            public void successful(Response<BrandBusinessWithdrawLogListResponse> response, String msg) {
                if (!isActive()) return;
                // A null DataBean gives NoData on any page, while a present but empty list depends
                // on pageNum.
                BrandBusinessWithdrawLogListResponse.DataBean data = response.body().getData();
                if (ObjectUtils.isObjectNotNull(data)) {
                    List<BrandBusinessWithdrawLogListResponse.DataBean.ListBean> list = data.getList();
                    // Items are BrandBusinessWithdrawLogListResponse.DataBean.ListBean entries and
                    // are passed as one page.
                    if (ArrayUtils.isAvailable(list)) {
                        iGetAgentProfitLogView.requestAgentProfitLogSuccess(list);
                    } else {
                        // pageNum 1 with an empty list gives NoData; for example, pageNum 2 with
                        // an empty list gives NoMore.
                        if (pageNum == 1) {
                            iGetAgentProfitLogView.requestAgentProfitLogNoData();
                        } else {
                            iGetAgentProfitLogView.requestAgentProfitLogNoMore();
                        }
                    }
                } else {
                    iGetAgentProfitLogView.requestAgentProfitLogNoData();
                }
                // hideLoading runs after the result callback here, the reverse of most methods, so
                // the view handles the data while the indicator is still up.
                iGetAgentProfitLogView.hideLoading();
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                // Failure hides the indicator first and then calls requestFailed with the message
                // alone.
                iGetAgentProfitLogView.hideLoading();
                iGetAgentProfitLogView.requestFailed(msg);
            }
        });
    }

    /**
     * 请求领仓/自建公寓/区代分成
     *
     * @param shopId
     * @param monthTime
     * @param pageNum
     * @param cashable
     */
    public void requestLeadWarehouseProfitLog(String shopId, String monthTime, int pageNum, int cashable) {
        // Logs all four arguments through LogUtils with TAG before the request.
        LogUtils.e(TAG, "requestLeadWarehouseProfitLog() called with: userId = [" + shopId + "], monthTime = [" + monthTime + "], pageNum = [" + pageNum + "], cashable = [" + cashable + "]");
        final IGetLeadWarehouseProfitLogView iGetLeadWarehouseProfitLogView = (IGetLeadWarehouseProfitLogView) getView();
        iGetLeadWarehouseProfitLogView.showLoading();

        // The page size is fixed at 10. shopId, monthTime and cashable go to the endpoint
        // unchanged.
        requestLeadWarehouseProfitLogCall = moneyService.getLeadWarehouseProfitLog(shopId, monthTime, pageNum, 10, cashable);
        requestLeadWarehouseProfitLogCall.enqueue(new BaseCallback<LeadWarehouseProfitLogListResponse>() {

            @Override
            public void successful(Response<LeadWarehouseProfitLogListResponse> response, String msg) {
                if (!isActive()) return;
                // The summary is sent only when the DataBean exists; a null DataBean skips both
                // summary and list and reports the fixed no-data text.
                LeadWarehouseProfitLogListBean data = response.body().getData();
                if (ObjectUtils.isObjectNotNull(data)) {
                    // The five totals (all money, income, cost, distributed and undistributed
                    // balance) each pass through DoubleUtil.transBigDecimal2Dobule. They are
                    // delivered before the list outcome, so the header updates even when the page
                    // list is empty or missing.
                    iGetLeadWarehouseProfitLogView.requestLeadWarehouseProfitSuccess(DoubleUtil.transBigDecimal2Dobule(data.getAllMoney()),
                            DoubleUtil.transBigDecimal2Dobule(data.getIncome()),
                            DoubleUtil.transBigDecimal2Dobule(data.getCost()),
                            DoubleUtil.transBigDecimal2Dobule(data.getDistributeBalance()),
                            DoubleUtil.transBigDecimal2Dobule(data.getUnDistributeBalance()));

                    // A null page list gives requestFailed with the fixed list-missing text, after
                    // the summary has already been delivered.
                    LeadWarehouseProfitLogListBean.PageListBean pageList = data.getPageList();
                    if (ObjectUtils.isObjectNotNull(pageList)) {
                        List<LeadWarehouseProfitLogBean> list = pageList.getList();
                        // Non-empty pages go to requestLeadWarehouseProfitLogSuccess as
                        // LeadWarehouseProfitLogBean items.
                        if (ArrayUtils.isAvailable(list)) {
                            iGetLeadWarehouseProfitLogView.requestLeadWarehouseProfitLogSuccess(list);
                        } else {
                            // pageNum 1 with an empty list gives NoData; any later page that comes
                            // back empty gives NoMore.
                            if (pageNum == 1) {
                                iGetLeadWarehouseProfitLogView.requestLeadWarehouseProfitLogNoData();
                            } else {
                                iGetLeadWarehouseProfitLogView.requestLeadWarehouseProfitLogNoMore();
                            }
                        }
                    } else {
                        iGetLeadWarehouseProfitLogView.requestFailed("暂无列表数据");
                    }
                } else {
                    iGetLeadWarehouseProfitLogView.requestFailed("暂无数据");
                }
                // hideLoading runs last, after both the summary and the list callbacks, on every
                // path through the success branch.
                iGetLeadWarehouseProfitLogView.hideLoading();
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                iGetLeadWarehouseProfitLogView.hideLoading();
                iGetLeadWarehouseProfitLogView.requestFailed(msg);
            }
        });
    }

    /**
     * 请求门店账户有限资金余额
     *
     * @param userId
     */
    public void requestSpecialFundBanance(String userId) {
        // No showLoading is called, but both outcomes call hideLoading; the balance is looked up
        // by userId.
        requestSpecialFundsBalanceCall = moneyService.getSpecialFundSumMoney(userId);
        requestSpecialFundsBalanceCall.enqueue(new BaseCallback<GetSpecialFundBalanceResponse>() {

            @Override
            public void successful(Response<GetSpecialFundBalanceResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetSpecialFundBalanceView) getView()).hideLoading();
                // The body and then its DataBean are checked, and either being null gives the
                // fixed no-data text.
                GetSpecialFundBalanceResponse body = response.body();
                if (ObjectUtils.isObjectNotNull(body)) {
                    GetSpecialFundBalanceResponse.DataBean data = body.getData();
                    if (ObjectUtils.isObjectNotNull(data)) {
                        ((IGetSpecialFundBalanceView) getView()).getSpecialFundBalanceSuccess(data);
                    } else {
                        ((IGetSpecialFundBalanceView) getView()).getSpecialFundBalanceFailed("暂无数据");
                    }
                } else {
                    ((IGetSpecialFundBalanceView) getView()).getSpecialFundBalanceFailed("暂无数据");
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                // The failure message goes to the same getSpecialFundBalanceFailed callback used
                // for the no-data cases.
                if (!isActive()) return;
                ((IGetSpecialFundBalanceView) getView()).hideLoading();
                ((IGetSpecialFundBalanceView) getView()).getSpecialFundBalanceFailed(msg);
            }
        });
    }

    /**
     * 请求拉取提现账户类型
     */
    public void requestSpecialFundPaymentType() {
        // No showLoading is called before this request either.
        requestSpecialFundPaymentTypeCall = moneyService.getSpecialFundPaymentType();
        requestSpecialFundPaymentTypeCall.enqueue(new BaseCallback<SpecialFundPaymentTypeResponse>() {

            @Override
            public void successful(Response<SpecialFundPaymentTypeResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetSpecialFundPaymentTypeView) getView()).hideLoading();
                // A null body or a list that fails ArrayUtils.isAvailable reports the fixed
                // no-data failure; otherwise the PaymentTypeBean list is passed on.
                SpecialFundPaymentTypeResponse body = response.body();
                if (ObjectUtils.isObjectNotNull(body)) {
                    List<PaymentTypeBean> data = body.getData();
                    if (ArrayUtils.isAvailable(data)) {
                        ((IGetSpecialFundPaymentTypeView) getView()).getSpecialFundPaymentTypeSuccess(data);
                    } else {
                        ((IGetSpecialFundPaymentTypeView) getView()).getSpecialFundPaymentTypeFailed("暂无数据");
                    }
                } else {
                    ((IGetSpecialFundPaymentTypeView) getView()).getSpecialFundPaymentTypeFailed("暂无数据");
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                // Unlike the invoice and shop-balance payment-type methods, failure here goes to
                // the type-specific getSpecialFundPaymentTypeFailed instead of requestFailed.
                if (!isActive()) return;
                ((IGetSpecialFundPaymentTypeView) getView()).hideLoading();
                ((IGetSpecialFundPaymentTypeView) getView()).getSpecialFundPaymentTypeFailed(msg);
            }
        });
    }

    /**
     * 请求门店账户有线资金服务费流水列表
     *
     * @param shopId
     * @param pageNum
     * @param monthTime
     */
    public void requestSpecialFundsDetail(String shopId, int pageNum, String monthTime) {
        // Uses IGetBillingDetailsLogView, the same interface as requestBalanceLogList, so one
        // detail screen can show either list.
        final IGetBillingDetailsLogView iGetBillingDetailsLogView = (IGetBillingDetailsLogView) getView();
        iGetBillingDetailsLogView.showLoading();
        // The page size is fixed at 10; monthTime is sent as the caller's string.
        requestSpecialFundsDetailCall = moneyService.getSpecialFundsDetailList(shopId, pageNum, 10, monthTime);
        requestSpecialFundsDetailCall.enqueue(new BaseCallback<BillingDetailsLogResponse>() {

            @Override
            public void successful(Response<BillingDetailsLogResponse> response, String msg) {
                if (!isActive()) return;
                iGetBillingDetailsLogView.hideLoading();
                // A null DataBean gives NoData on any page, and an empty list gives NoData only on
                // page 1.
                BillingDetailsLogResponse.DataBean data = response.body().getData();
                if (ObjectUtils.isObjectNotNull(data)) {
                    List<BillingDetailsLogBean> list = data.getList();
                    if (ArrayUtils.isAvailable(list)) {
                        iGetBillingDetailsLogView.requestBillingDetailsLogSuccess(list);
                    } else {
                        // For example, pageNum 1 with an empty list gives NoData, while pageNum 4
                        // with an empty list gives NoMore.
                        if (pageNum == 1) {
                            iGetBillingDetailsLogView.requestBillingDetailsLogNoData();
                        } else {
                            iGetBillingDetailsLogView.requestBillingDetailsLogNoMore();
                        }
                    }
                } else {
                    iGetBillingDetailsLogView.requestBillingDetailsLogNoData();
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                iGetBillingDetailsLogView.hideLoading();
                // Failure calls requestFailed with the message only, after hiding the indicator.
                iGetBillingDetailsLogView.requestFailed(msg);
            }
        });
    }

    /**
     * 请求拉去门店账户有限资金提现类型
     */
    public void requestShopBalancePaymentType() {
        ((IGetShopBalancePaymentTypeView) getView()).showLoading();
        // This payment-type fetch shows loading first, unlike requestSpecialFundPaymentType.
        requestShopBalancePaymentTypeCall = moneyService.getShopBalancePaymentType();
        requestShopBalancePaymentTypeCall.enqueue(new BaseCallback<ShopBalancePaymentTypeResponse>() {

            @Override
            public void successful(Response<ShopBalancePaymentTypeResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetShopBalancePaymentTypeView) getView()).hideLoading();
                // A null body or a list that fails ArrayUtils.isAvailable gives the fixed no-data
                // failure; otherwise the PaymentTypeBean list is passed on.
                ShopBalancePaymentTypeResponse body = response.body();
                if (ObjectUtils.isObjectNotNull(body)) {
                    List<PaymentTypeBean> data = body.getData();
                    if (ArrayUtils.isAvailable(data)) {
                        ((IGetShopBalancePaymentTypeView) getView()).getShopBalancePaymentTypeSuccess(data);
                    } else {
                        ((IGetShopBalancePaymentTypeView) getView()).getShopBalancePaymentTypeFailed("暂无数据");
                    }
                } else {
                    ((IGetShopBalancePaymentTypeView) getView()).getShopBalancePaymentTypeFailed("暂无数据");
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                // Network or server failure goes to requestFailed rather than
                // getShopBalancePaymentTypeFailed.
                if (!isActive()) return;
                ((IGetShopBalancePaymentTypeView) getView()).hideLoading();
                ((IGetShopBalancePaymentTypeView) getView()).requestFailed(msg);
            }
        });
    }

    /**
     * 请求门店账户资金提余日志
     *
     * @param userId
     * @param pageNum
     * @param monthTime
     */
    public void requestBalanceLogList(String userId, int pageNum, String monthTime) {
        // The view is captured once as IGetBillingDetailsLogView, and loading is shown before the
        // Call is built.
        final IGetBillingDetailsLogView iGetBillingDetailsLogView = (IGetBillingDetailsLogView) getView();
        iGetBillingDetailsLogView.showLoading();
        // The first endpoint argument is passed as null; userId fills the second. The page size is
        // fixed at 10, and monthTime is passed through.
        requestBalanceLogListCall = moneyService.getBillingDetailsList(null, userId, pageNum, 10, monthTime);
        requestBalanceLogListCall.enqueue(new BaseCallback<BalanceLogListResponse>() {

            @Override
            public void successful(Response<BalanceLogListResponse> response, String msg) {
                if (!isActive()) return;
                iGetBillingDetailsLogView.hideLoading();
                // Items of the BalanceLogListResponse DataBean are BillingDetailsLogBean entries,
                // so the view callbacks are shared with the special-fund detail list.
                BalanceLogListResponse.DataBean data = response.body().getData();
                if (ObjectUtils.isObjectNotNull(data)) {
                    List<BillingDetailsLogBean> list = data.getList();
                    if (ArrayUtils.isAvailable(list)) {
                        iGetBillingDetailsLogView.requestBillingDetailsLogSuccess(list);
                    } else {
                        // An empty list on page 1 gives NoData, and an empty list on any later
                        // page gives NoMore.
                        if (pageNum == 1) {
                            iGetBillingDetailsLogView.requestBillingDetailsLogNoData();
                        } else {
                            iGetBillingDetailsLogView.requestBillingDetailsLogNoMore();
                        }
                    }
                } else {
                    iGetBillingDetailsLogView.requestBillingDetailsLogNoData();
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                iGetBillingDetailsLogView.hideLoading();
                // Failure calls requestFailed with the message only, after hiding the indicator.
                iGetBillingDetailsLogView.requestFailed(msg);
            }
        });
    }

    /**
     * 门店账户领仓代理转区代手续费提余
     *
     * @param shopId
     * @param amount    提现金额
     * @param payType   提现方式 0：支付宝 1：银行卡 传数值
     */
    public void requestEarningsCash(String shopId, double amount, int payType) {
        // No showLoading is called. amount is a double, and payType uses 0 for Alipay and 1 for
        // bank card per the javadoc.
        requestEarningsCashCall = moneyService.requestEarningsCash(shopId, amount, payType);
        requestEarningsCashCall.enqueue(new BaseCallback<BaseResponse>() {

            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                // Success calls requestEarningsWithdrawSuccess with no arguments; the response
                // body is not passed to the view.
                if (!isActive()) return;
                ((IRequestEarningsWithdrawView) getView()).hideLoading();
                ((IRequestEarningsWithdrawView) getView()).requestEarningsWithdrawSuccess();
            }

            @Override
            public void requestFail(int code, String msg) {
                // Only the message is forwarded on failure; the code is dropped.
                if (!isActive()) return;
                ((IRequestEarningsWithdrawView) getView()).hideLoading();
                ((IRequestEarningsWithdrawView) getView()).requestEarningsWithdrawFailed(msg);
            }
        });
    }

    /**
     * 请求店铺开票信息
     *
     * @param shopId
     */
    public void requestShopBillingInfo(String shopId) {
        // No showLoading is called here; both outcomes call hideLoading.
        requestShopBillingInfoCall = moneyService.requestShopBillingInfo(shopId);
        requestShopBillingInfoCall.enqueue(new BaseCallback<ShopBillingInfoResponse>() {

            @Override
            public void successful(Response<ShopBillingInfoResponse> response, String msg) {
                if (!isActive()) return;
                ((IRequestShopBillingInfoView) getView()).hideLoading();
                // A null ShopBillingInfoBean is reported with a fixed failure text rather than the
                // callback's msg.
                ShopBillingInfoBean data = response.body().getData();
                if (ObjectUtils.isObjectNotNull(data)) {
                    ((IRequestShopBillingInfoView) getView()).requestShopBillingInfoSuccess(data);
                } else {
                    ((IRequestShopBillingInfoView) getView()).requestShopBillingInfoFailed("请求店铺开票信息失败");
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                // Network or server failure uses the same requestShopBillingInfoFailed callback as
                // the null-data case.
                if (!isActive()) return;
                ((IRequestShopBillingInfoView) getView()).hideLoading();
                ((IRequestShopBillingInfoView) getView()).requestShopBillingInfoFailed(msg);
            }
        });
    }


    @Override
    public void detachView() {
        // The base detach runs first, then each stored Call is cancelled.
        super.detachView();
        // Each line cancels only the Call currently held in its field. An earlier Call of the same
        // kind that is still in flight is not reached, and its callback depends on the isActive()
        // check alone.
        RequestUtils.cancelRequest(requestMoneryHomeDataCall);
        RequestUtils.cancelRequest(requestBankListCall);
        RequestUtils.cancelRequest(requestAddBankCardCall);
        RequestUtils.cancelRequest(requestDeleteBankCardCall);
        RequestUtils.cancelRequest(requestGetDefaultBankCardCall);
        RequestUtils.cancelRequest(requestSetDefaultBankCardCall);
        RequestUtils.cancelRequest(requestAddAliPayAccountCall);
        RequestUtils.cancelRequest(requestSetDefaultAliPayAccountCall);
        RequestUtils.cancelRequest(requestdeleteAliPayAccountCall);
        RequestUtils.cancelRequest(requestALiPayAccountListCall);
        RequestUtils.cancelRequest(getBalanceCall);
        RequestUtils.cancelRequest(requestBondCashedListCall);
        RequestUtils.cancelRequest(requestTradingListCall);
        RequestUtils.cancelRequest(requestMoneyInOutInfoListCall);
        RequestUtils.cancelRequest(requestShoppingMoneyInOutInfoListCall);
        RequestUtils.cancelRequest(rechargeShoppingMoneyByShopMoneyCall);
        // Covers whichever of requestCash and requestBillBalanceCash ran last.
        RequestUtils.cancelRequest(requestCashCall);
        // Covers whichever of the three list methods that write requestCashedListCall ran last.
        RequestUtils.cancelRequest(requestCashedListCall);
        RequestUtils.cancelRequest(requestTechnologyListCall);
        RequestUtils.cancelRequest(requestSignInCall);
        // This field belongs to requestAgentProfitLog, while the next line cancels the summary
        // request from requestAgentProfit.
        RequestUtils.cancelRequest(getAgentProfitWithdrawLogCall);
        RequestUtils.cancelRequest(getAgentProfitCall);
        RequestUtils.cancelRequest(requestLeadWarehouseProfitLogCall);
        RequestUtils.cancelRequest(requestSpecialFundsBalanceCall);
        RequestUtils.cancelRequest(requestSpecialFundPaymentTypeCall);
        RequestUtils.cancelRequest(requestSpecialFundsDetailCall);
        RequestUtils.cancelRequest(requestShopBalancePaymentTypeCall);
        RequestUtils.cancelRequest(requestBalanceLogListCall);
        RequestUtils.cancelRequest(requestShopBalanceCall);
        RequestUtils.cancelRequest(requestEarningsCashCall);
        RequestUtils.cancelRequest(requestShopBillingInfoCall);
        RequestUtils.cancelRequest(requestInvoiceBalanceCall);
        // The three invoice-related Calls are cancelled last; any request method added later needs
        // its field cancelled here too.
        RequestUtils.cancelRequest(requestInvoiceBalancePaymentTypeCall);
    }

}
