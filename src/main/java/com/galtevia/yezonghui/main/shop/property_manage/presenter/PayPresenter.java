/*
 * Sends payment requests for coupons, recharge orders, ad and promotion applications and balance
 * payments through a PayService, then reports each outcome to the attached view. Every public
 * request method casts getView() to its own view interface, shows loading and enqueues a Retrofit
 * call. In both callbacks it returns early when isActive() is false; otherwise it hides loading
 * and calls a success or failure method. Two methods build a four-field map, serialize it to JSON
 * and RSA-encrypt it to Base64 before sending. Some calls are kept in fields so detachView can
 * cancel them, and attachView must have set a view implementing every interface a called method
 * casts to.
 */
package com.galtevia.yezonghui.main.shop.property_manage.presenter;

import android.text.TextUtils;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.property_manage.request.PayService;
import com.galtevia.yezonghui.main.shop.property_manage.response.CreateRechargeOrderResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetChargeResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.PayCouponResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.ICheckPayPasswordView;
import com.galtevia.yezonghui.main.shop.property_manage.view.ICreateOrderView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetChargeView;
import com.galtevia.yezonghui.main.shop.property_manage.view.INotifyServerPaySuccessView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayByShoppingMoneyView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayBySpecialBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayByUnlineView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayCouponView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayMarketingADByShopBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayMarketingRecommendByShopBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayMarketingRushByShopBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayPublishAdApplyView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayPublishRecommendGoodsApplyView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayPublishRushGoodsApplyView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IPayPublishedRushGoodsByIntegalAndShopBalanceView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.RSAEncryptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/*
 * 支付业务逻辑处理类
 * */
public class PayPresenter extends BasePresenter {
    private static final String TAG = "PayPresenter";
    /**
     * This is the service every request goes through; it is public and not final, so code outside
     * can read or replace it after construction.
     */
    public PayService mPayService;

    /**
     * Each field holds the most recent call of one request kind so detachView can cancel it. A
     * second request of the same kind overwrites the field, leaving only the newer call
     * cancellable. Fields stay null until their method first runs.
     */
    private Call<BaseResponse> payMarketingADByShopBalanceCall, payMarketingRushByShopBalanceCall, payMarketingRecommendByShopBalanceCall, checkPayPasswordCall, payPublishedRushGoodsByIntegralAndShopBalacneCall;
    private Call<BaseResponse> payPublishAdApplyCall,payBySpecialBalanceCall;
    private Call<BaseResponse> payPublishRecommendGoodsApplyCall;

    //对公支付
    private Call<BaseResponse> payByUnlineCall;

    private Call<BaseResponse> payPublishRushGoodsApplyCall;

    /**
     * Uses the given service as is, so a caller can supply any PayService implementation instead
     * of the Retrofit-built one.
     */
    public PayPresenter(PayService payService) {
        mPayService = payService;
    }

    /**
     * Default path: builds the PayService proxy from the interface through ApiRetrofit.create.
     */
    public PayPresenter() {
        mPayService = ApiRetrofit.create(PayService.class);
    }

    /*
     * 支付优惠券
     * */
    public void payCoupon(String couponId, int couponType, int payType, double payMoney, String chargePassword, int couponQuantity, String couponRemark) {
        ((IPayCouponView) getView()).showLoading();

        // All seven arguments go straight to the service without checks. This call is not stored
        // in a field, so detachView does not cancel it; only the isActive checks keep its
        // callbacks away from a detached view.
        mPayService.payCoupon(couponId, couponType, payType, payMoney, chargePassword, couponQuantity, couponRemark).enqueue(new BaseCallback<PayCouponResponse>() {
            @Override
            public void successful(Response<PayCouponResponse> response, String statusDesc) {
                // Returning before any getView() use means a response that arrives after the view
                // is gone neither hides loading nor reports a result.
                if (!isActive()) {
                    return;
                }

                // response.body() from Retrofit can be null, which the check below turns into a
                // success call with null.
                PayCouponResponse body = response.body();
                // The inner payload is turned into a JSON string only when both the body and its
                // data object exist. Otherwise the view still gets a success call, with null, so
                // the view must treat null as success without payment data.
                if (ObjectUtils.isObjectNotNull(body) && ObjectUtils.isObjectNotNull(body.getData())) {
                    try {
                        // getData().getData() is the nested payload object; an IOException while
                        // serializing it is reported as a failure instead of a success.
                        String infoToJson = JacksonJsonUtil.pojo2json(body.getData().getData());
                        ((IPayCouponView) getView()).requestPayCouponSuccess(infoToJson);
                    } catch (IOException e) {
                        // After this failure report, control still falls through to hideLoading
                        // below, so loading is hidden on every success-callback path.
                        e.printStackTrace();
                        ((IPayCouponView) getView()).requestPayCouponFailed("支付数据序列化失败,请联系客服");
                    }
                } else {
                    ((IPayCouponView) getView()).requestPayCouponSuccess(null);
                }

                ((IPayCouponView) getView()).hideLoading();
            }

            // The failure path hides loading before reporting, while the success path reports
            // first and hides loading afterwards.
            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) {
                    return;
                }

                ((IPayCouponView) getView()).hideLoading();
                ((IPayCouponView) getView()).requestPayCouponFailed(msg);
            }
        });
    }

    /**
     * Two integer codes for coupon payment kinds, 0 and 1; fields in an interface are implicitly
     * public static final.
     */
    public interface PAY_COUPON {
        int TYPE_INTEGRAL = 0;//积分
        int TYPE_MONEY = 1;//金钱
    }

    /*
     * 支付之前,调用该接口获取支付订单号
     * */
    public void createOrder(int monetType, double payMoney, String payPassword) {
        ((ICreateOrderView) getView()).showLoading();

        // The success callback hands the view the whole data object, whose orderNo is the kind of
        // value the order-based methods below (payChargeOrder, payByShippingMoney,
        // payBySpecialBalance, notifyServerPaySuccess) take as input. The call is not stored, so
        // detachView does not cancel it.
        mPayService.createOrder(monetType, payMoney, payPassword).enqueue(new BaseCallback<CreateRechargeOrderResponse>() {
            @Override
            public void successful(Response<CreateRechargeOrderResponse> response, String statusDesc) {
                if (!isActive()) {
                    return;
                }

                ((ICreateOrderView) getView()).hideLoading();

                // A missing body, missing data or empty orderNo counts as failure. The failure
                // code is body.status converted through Integer.valueOf when a body exists, else
                // the HTTP status; for example, a 200 reply with no body reports 200 with the
                // fixed message.
                CreateRechargeOrderResponse body = response.body();
                if (!ObjectUtils.isObjectNotNull(body)
                        || !ObjectUtils.isObjectNotNull(body.getData())
                        || TextUtils.isEmpty(body.getData().getOrderNo())) {
                    ((ICreateOrderView) getView()).requestCreateOrderFailed(ObjectUtils.isObjectNotNull(body) ? Integer.valueOf(body.status) : response.code(), "创建订单失败,请联系客服人员");
                    // This return keeps the success callback from also running after a failure has
                    // been reported.
                    return;
                }

                //创建订单成功
                ((ICreateOrderView) getView()).requestCreateOrderSuccess(body.getData());
            }

            // Network or server failures reach the view with the code and message passed through
            // unchanged.
            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) {
                    return;
                }

                ((ICreateOrderView) getView()).hideLoading();
                ((ICreateOrderView) getView()).requestCreateOrderFailed(code, msg);
            }
        });
    }

    /*
     * 选取某种方式支付某个订单
     * */
    public void payChargeOrder(String orderNo, double totalMoney, int getChargeChannelType, int payType, String payPassword, String totalCredit) {
        ((IGetChargeView) getView()).showLoading();

        // Pays an existing order through the chosen channel and pay type; totalCredit travels as a
        // string next to the double totalMoney. The call is not stored, so detachView does not
        // cancel it.
        mPayService.payChargeOrder(orderNo, totalMoney, getChargeChannelType, payType, payPassword, totalCredit).enqueue(new BaseCallback<GetChargeResponse>() {
            @Override
            public void successful(Response<GetChargeResponse> response, String statusDesc) {
                // Loading is hidden right after this guard, before the body is examined, so every
                // branch below runs with loading already hidden.
                if (!isActive()) {
                    return;
                }

                ((IGetChargeView) getView()).hideLoading();

                GetChargeResponse body = response.body();
                // Success needs both body and data. If either is missing, the failure carries the
                // HTTP status from response.code(), which can be a 2xx value because this is the
                // success callback.
                if (ObjectUtils.isObjectNotNull(body) && ObjectUtils.isObjectNotNull(body.getData())) {
                    try {
                        // A serialization IOException is reported with code 101. That value is
                        // fixed here rather than taken from the response.
                        String payOrderInfoToJson = JacksonJsonUtil.pojo2json(body.getData().getData());
                        ((IGetChargeView) getView()).requestChargeSuccess(payOrderInfoToJson);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ((IGetChargeView) getView()).requestChargeFailed(101, "支付数据序列化失败,请联系客服");
                    }

                } else {
                    ((IGetChargeView) getView()).requestChargeFailed(response.code(), "支付数据为空,请联系客服");
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) {
                    return;
                }

                ((IGetChargeView) getView()).hideLoading();
                ((IGetChargeView) getView()).requestChargeFailed(code, msg);
            }
        });
    }

    /*
     * 支付购物金订单
     * */
    public void payByShippingMoney(String orderNo, double totalMoney, String payPassword, String totalCredit) {
        ((IPayByShoppingMoneyView) getView()).showLoading();


        // Collects the four payment fields under fixed key names; the double totalMoney is boxed
        // to a Double in the map.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("totalMoney", totalMoney);
        map.put("payPassword", payPassword);
        map.put("totalCredit", totalCredit);

        /*
         * 加密报文
         * */
        try {
            // Serializes the map to a JSON string, then RSA-encrypts and Base64-encodes it through
            // the RSAEncryptor singleton. The service receives only that single string, so the key
            // names above are visible only after decryption.
            String requestToJson = JacksonJsonUtil.pojo2json(map);
            String encryptedBase64Str = RSAEncryptor.getInstance().encryptWithBase64(requestToJson);

            // This call is not kept in a field, so detachView cannot cancel it. On success the
            // view is told only that the request succeeded, with no response data.
            mPayService.payByShoppingMoney(encryptedBase64Str).enqueue(new BaseCallback<BaseResponse>() {
                @Override
                public void successful(Response<BaseResponse> response, String statusDesc) {
                    if (!isActive()) {
                        return;
                    }

                    ((IPayByShoppingMoneyView) getView()).hideLoading();
                    ((IPayByShoppingMoneyView) getView()).requestPayByShoppingMoneySuccess();
                }

                @Override
                public void requestFail(int code, String msg) {
                    if (!isActive()) {
                        return;
                    }

                    ((IPayByShoppingMoneyView) getView()).hideLoading();
                    ((IPayByShoppingMoneyView) getView()).requestPayByShoppingMoneyFailed(code, msg);
                }
            });
        } catch (Exception e) {
            // Catches any exception thrown while serializing, encrypting or enqueueing, and only
            // prints its stack trace.
            e.printStackTrace();
        }
    }

    /*
     * 支付成功通知服务器
     * [orderNo]:订单号
     * [paymentsType]:支付类型
     * */
    public void notifyServerPaySuccess(String orderNo, int paymentsType) {
        // Short form for payments without trade details: the four trade and buyer arguments are
        // sent as null.
        notifyServerPaySuccess(orderNo, paymentsType, null, null, null, null);
    }

    /*
     * 支付成功通知服务器
     * [orderNo]:订单号
     * [paymentsType]:支付类型
     * */
    public void notifyServerPaySuccess(String orderNo, int paymentsType, String tradeNo, String outTradeNo, String buyerLogonId, String buyerId) {
        ((INotifyServerPaySuccessView) getView()).showLoading();

        // Reports a completed payment with the order number, payment type and the optional trade
        // and buyer identifiers. This call is not stored, so detachView does not cancel it.
        mPayService.orderPaySuccessNotifyServer(orderNo, paymentsType, tradeNo, outTradeNo, buyerLogonId, buyerId).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String statusDesc) {
                if (!isActive()) {
                    return;
                }

                ((INotifyServerPaySuccessView) getView()).hideLoading();
                ((INotifyServerPaySuccessView) getView()).requestNotifyServerPaySuccessSuccess();
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) {
                    return;
                }

                ((INotifyServerPaySuccessView) getView()).hideLoading();
                ((INotifyServerPaySuccessView) getView()).requestNotifyServerPaySuccessFailed(code, msg);
            }
        });
    }

    /*
     * 支付发布广告申请
     * */
    public void payPublishAdApply(String adName, int adImg, int adType, double totalPrice, String payPassword, int period) {
        ((IPayPublishAdApplyView) getView()).showLoading();

        // The call is stored before enqueue so detachView can cancel it. The raw response body
        // goes to the view as is and can be null.
        payPublishAdApplyCall = mPayService.payPublishAdApply(adName, adImg, adType, totalPrice, payPassword, period);
        payPublishAdApplyCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String statusDesc) {
                if (!isActive()) {
                    return;
                }

                ((IPayPublishAdApplyView) getView()).hideLoading();
                ((IPayPublishAdApplyView) getView()).requestPayPublishAdApplySuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) {
                    return;
                }

                ((IPayPublishAdApplyView) getView()).hideLoading();
                ((IPayPublishAdApplyView) getView()).requestPayPublishAdApplyFailed(code, msg);
            }
        });
    }

    /*
     * 支付推荐商品申请
     * */
    public void payPublishRecommendGoodsApply(String requestBody) {
        ((IPayPublishRecommendGoodsApplyView) getView()).showLoading();

        // requestBody is a ready-made string sent unchanged; unlike payByShippingMoney, this
        // method builds and encrypts nothing itself.
        payPublishRecommendGoodsApplyCall = mPayService.payPublishRecommendApply(requestBody);
        payPublishRecommendGoodsApplyCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String statusDesc) {
                if (!isActive()) {
                    return;
                }

                ((IPayPublishRecommendGoodsApplyView) getView()).hideLoading();
                ((IPayPublishRecommendGoodsApplyView) getView()).requestPayPublishRecommendGoodsApplySuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) {
                    return;
                }

                ((IPayPublishRecommendGoodsApplyView) getView()).hideLoading();
                ((IPayPublishRecommendGoodsApplyView) getView()).requestPayPublishRecommendGoodsApplyFailed(code, msg);
            }
        });
    }

    /*
     * 支付限时抢购商品申请
     * */
    public void payPublishRushGoodsApply(String requestBody) {
        ((IPayPublishRushGoodsApplyView) getView()).showLoading();

        // Same store, enqueue and guard steps as the recommended-goods application, with its own
        // field, service method and view interface.
        payPublishRushGoodsApplyCall = mPayService.payPublishRushGoodsApply(requestBody);
        payPublishRushGoodsApplyCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String statusDesc) {
                if (!isActive()) {
                    return;
                }

                ((IPayPublishRushGoodsApplyView) getView()).hideLoading();
                ((IPayPublishRushGoodsApplyView) getView()).requestPayPublishRushGoodsApplySuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) {
                    return;
                }

                ((IPayPublishRushGoodsApplyView) getView()).hideLoading();
                ((IPayPublishRushGoodsApplyView) getView()).requestPayPublishRushGoodsApplyFailed(code, msg);
            }
        });
    }

    /*
     * 可发布限时抢购商品支付接口
     * */
    public void payPublishedRushGoodsByIntegralAndShopBalacne(String requestBody) {
        ((IPayPublishedRushGoodsByIntegalAndShopBalanceView) getView()).showLoading();

        // The stored field is cancelled in detachView. The view callbacks used here are named
        // requestPayPublishRushGoods rather than after this method.
        payPublishedRushGoodsByIntegralAndShopBalacneCall = mPayService.payPublishedRushGoodsByIntegralAndShopBalacne(requestBody);
        payPublishedRushGoodsByIntegralAndShopBalacneCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String statusDesc) {
                if (!isActive()) {
                    return;
                }

                ((IPayPublishedRushGoodsByIntegalAndShopBalanceView) getView()).hideLoading();
                ((IPayPublishedRushGoodsByIntegalAndShopBalanceView) getView()).requestPayPublishRushGoodsSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) {
                    return;
                }

                ((IPayPublishedRushGoodsByIntegalAndShopBalanceView) getView()).hideLoading();
                ((IPayPublishedRushGoodsByIntegalAndShopBalanceView) getView()).requestPayPublishRushGoodsFailed(code, msg);
            }
        });
    }

    /*
     * 检测支付密码
     * */
    public void checkPayPassword(String requestBody) {
        ((ICheckPayPasswordView) getView()).showLoading();

        // The caller's string goes to the service unchanged, with no encryption here. This
        // presenter does not inspect the returned body, so anything beyond success or failure has
        // to be read by the view from that body.
        checkPayPasswordCall = mPayService.checkPayPassword(requestBody);
        checkPayPasswordCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String statusDesc) {
                if (!isActive()) {
                    return;
                }

                ((ICheckPayPasswordView) getView()).hideLoading();
                ((ICheckPayPasswordView) getView()).requestCheckPayPasswordSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) {
                    return;
                }

                ((ICheckPayPasswordView) getView()).hideLoading();
                ((ICheckPayPasswordView) getView()).requestCheckPayPasswordFailed(code, msg);
            }
        });
    }

    /*
     * 推荐商品-余额支付
     * */
    public void payMarketingRecommendByShopBalance(String requestBody) {
        ((IPayMarketingRecommendByShopBalanceView) getView()).showLoading();

        // Balance payment for recommended goods follows the same flow, and its raw body is passed
        // to the view unchecked.
        payMarketingRecommendByShopBalanceCall = mPayService.payMarketingRecommendByShopBalance(requestBody);
        payMarketingRecommendByShopBalanceCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String statusDesc) {
                if (!isActive()) {
                    return;
                }

                ((IPayMarketingRecommendByShopBalanceView) getView()).hideLoading();
                ((IPayMarketingRecommendByShopBalanceView) getView()).requestPayMarketingRecommendByShopBalanceSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) {
                    return;
                }

                ((IPayMarketingRecommendByShopBalanceView) getView()).hideLoading();
                ((IPayMarketingRecommendByShopBalanceView) getView()).requestPayMarketingRecommendByShopBalanceFailed(code, msg);
            }
        });
    }

    /*
     * 限时抢购-余额支付
     * */
    public void payMarketingRushByShopBalance(String requestBody) {
        ((IPayMarketingRushByShopBalanceView) getView()).showLoading();

        // Balance payment for a flash-sale promotion; the stored call is one of those cancelled in
        // detachView.
        payMarketingRushByShopBalanceCall = mPayService.payMarketingRushByShopBalance(requestBody);
        payMarketingRushByShopBalanceCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String statusDesc) {
                if (!isActive()) {
                    return;
                }

                ((IPayMarketingRushByShopBalanceView) getView()).hideLoading();
                ((IPayMarketingRushByShopBalanceView) getView()).requestPayMarketingRushByShopBalanceSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) {
                    return;
                }

                ((IPayMarketingRushByShopBalanceView) getView()).hideLoading();
                ((IPayMarketingRushByShopBalanceView) getView()).requestPayMarketingRushByShopBalanceFailed(code, msg);
            }
        });
    }

    /*
     * 广告-余额支付
     * */
    public void payMarketingADByShopBalance(String requestBody) {
        ((IPayMarketingADByShopBalanceView) getView()).showLoading();

        // Balance payment for an ad; as in the other string-body methods, success means only that
        // the callback's success path ran, since the body is not checked here.
        payMarketingADByShopBalanceCall = mPayService.payMarketingADByShopBalance(requestBody);
        payMarketingADByShopBalanceCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String statusDesc) {
                if (!isActive()) {
                    return;
                }

                ((IPayMarketingADByShopBalanceView) getView()).hideLoading();
                ((IPayMarketingADByShopBalanceView) getView()).requestPayMarketingADByShopBalanceSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) {
                    return;
                }

                ((IPayMarketingADByShopBalanceView) getView()).hideLoading();
                ((IPayMarketingADByShopBalanceView) getView()).requestPayMarketingADByShopBalanceFailed(code, msg);
            }
        });
    }

    /*
     * 订单支付-对公转账
     * */
    public void payByUnline(String requestBody) {
        ((IPayByUnlineView) getView()).showLoading();

        // Corporate transfer payment; its call is stored so detachView cancels it along with the
        // others.
        payByUnlineCall = mPayService.payByUnline(requestBody);
        payByUnlineCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String statusDesc) {
                if (!isActive()) {
                    return;
                }

                ((IPayByUnlineView) getView()).hideLoading();
                ((IPayByUnlineView) getView()).requestPayByUnlineSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) {
                    return;
                }

                ((IPayByUnlineView) getView()).hideLoading();
                ((IPayByUnlineView) getView()).requestPayByUnlineFailed(code, msg);
            }
        });
    }

    /*
     * 特殊余额支付
     * */
    public void payBySpecialBalance(String orderNo, double totalMoney,String payPassword,String totalCredit) {
        ((IPayBySpecialBalanceView)getView()).showLoading();

        // Uses the same four keys and the same encryption as payByShippingMoney, so both send
        // identically shaped payloads. The differences are the service method, the view interface,
        // and that this call is stored for cancellation.
        Map<String,Object>map = new HashMap<>();
        map.put("orderNo",orderNo);
        map.put("totalMoney",totalMoney);
        map.put("payPassword",payPassword);
        map.put("totalCredit",totalCredit);

        /*
         * 加密报文
         * */
        try {
            String requestToJson = JacksonJsonUtil.pojo2json(map);
            String encryptedBase64Str = RSAEncryptor.getInstance().encryptWithBase64(requestToJson);

            // Storing the call here lets detachView cancel it, which payByShippingMoney's call
            // does not allow.
            payBySpecialBalanceCall = mPayService.payBySpecialBalance(encryptedBase64Str);
            payBySpecialBalanceCall.enqueue(new BaseCallback<BaseResponse>() {
                @Override
                public void successful(Response<BaseResponse> response, String statusDesc) {
                    if (!isActive()) {
                        return;
                    }

                    ((IPayBySpecialBalanceView)getView()).hideLoading();
                    ((IPayBySpecialBalanceView)getView()).requestPayBySpecialBalanceSuccess();
                }

                @Override
                public void requestFail(int code, String msg) {
                    if (!isActive()) {
                        return;
                    }

                    ((IPayBySpecialBalanceView)getView()).hideLoading();
                    ((IPayBySpecialBalanceView)getView()).requestPayBySpecialBalanceFailed(code,msg);
                }
            });
        } catch (Exception e) {
            // Errors before or during enqueue are only printed, as in payByShippingMoney.
            e.printStackTrace();
        }
    }

    /**
     * Runs the base detach first, then cancels each of the ten stored calls. Requests without a
     * field (payCoupon, createOrder, payChargeOrder, payByShippingMoney, notifyServerPaySuccess)
     * are not cancelled here; their callbacks are stopped only by the isActive check.
     */
    @Override
    public void detachView() {
        super.detachView();

        //广告费余额支付
        RequestUtils.cancelRequest(payMarketingADByShopBalanceCall);

        //限时抢购余额支付
        RequestUtils.cancelRequest(payMarketingRushByShopBalanceCall);

        //推荐商品余额支付
        RequestUtils.cancelRequest(payMarketingRecommendByShopBalanceCall);

        //检测支付密码
        RequestUtils.cancelRequest(checkPayPasswordCall);

        //支付可发布商品
        RequestUtils.cancelRequest(payPublishedRushGoodsByIntegralAndShopBalacneCall);

        //提交发布广告的申请
        RequestUtils.cancelRequest(payPublishAdApplyCall);

        //提交发布推荐商品的申请
        RequestUtils.cancelRequest(payPublishRecommendGoodsApplyCall);

        //提交发布限时抢购的申请
        RequestUtils.cancelRequest(payPublishRushGoodsApplyCall);

        //特殊余额支付
        RequestUtils.cancelRequest(payBySpecialBalanceCall);

        //对公支付
        RequestUtils.cancelRequest(payByUnlineCall);
    }

}
