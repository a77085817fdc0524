/*
 * Sends the credit goods requests (goods list, goods detail, order creation, order detail,
 * exchange log, order cancellation and bill) through a Retrofit service and reports each result to
 * the attached view. Each public method builds a Call from IntegralService, stores it in its own
 * field and enqueues it with a BaseCallback. Both callbacks return early when isActive() is false;
 * otherwise they cast getView() to that request's view interface and pass on the body or the error
 * code. Five methods call showLoading before enqueueing and hideLoading in either callback, while
 * the goods list and the exchange log do not. detachView ends the cycle by cancelling all seven
 * stored calls.
 */
package com.galtevia.yezonghui.main.integral.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.integral.request.IntegralService;
import com.galtevia.yezonghui.main.integral.response.CreateIntegralGoodsOrderResponse;
import com.galtevia.yezonghui.main.integral.response.IntegralBillResponse;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsDetailResponse;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsListResponse;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsOrderResponse;
import com.galtevia.yezonghui.main.integral.response.IntegralOrderDetailResponse;
import com.galtevia.yezonghui.main.integral.view.ICancelIntegralOrderView;
import com.galtevia.yezonghui.main.integral.view.ICreateIntegralGoodsOrderView;
import com.galtevia.yezonghui.main.integral.view.IGetIntegralBillView;
import com.galtevia.yezonghui.main.integral.view.IGetIntegralGoodsDetailView;
import com.galtevia.yezonghui.main.integral.view.IGetIntegralGoodsExchangeLogView;
import com.galtevia.yezonghui.main.integral.view.IGetIntegralGoodsListView;
import com.galtevia.yezonghui.main.integral.view.IGetIntegralGoodsOrderInfoView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One presenter serves several view interfaces, and each method casts getView() to its own one, so
 * the attached view must implement the interface of every method it triggers or the cast throws
 * ClassCastException.
 */
public class IntegralPresenter extends BasePresenter {
    /**
     * Built once in the constructor and shared by every request method; being public, it can also
     * issue calls that no field stores, and detachView cannot cancel those.
     */
    public IntegralService mIntegralService;
    /**
     * Each Call field keeps only the latest request of its kind: calling the same method again
     * replaces the reference, so detachView reaches only that newest call.
     */
    private Call<IntegralGoodsListResponse> getGoodsListCall;
    private Call<CreateIntegralGoodsOrderResponse> createIntegralGoodsOrderCall;
    private Call<IntegralGoodsDetailResponse> getIntegralGoodsDetailCall;
    private Call<IntegralOrderDetailResponse> getIntegralGoodsOrderInfoCall;
    private Call<IntegralGoodsOrderResponse> getIntegralGoodsExchangeLogCall;
    private Call<BaseResponse> cancelIntegralGoodsOrderCall;
    private Call<IntegralBillResponse> getIntegralBillCall;

    public IntegralPresenter() {
        // The request paths and the query or form encoding of every parameter come from the
        // annotations on IntegralService, not from this class.
        mIntegralService = ApiRetrofit.create(IntegralService.class);
    }

    /**
     * 获取积分商品列表
     *
     * @param pageNum     页号
     * @param pageSize    页总数
     * @param orderBy     排序字段
     * @param orderSort   排序方式
     * @param goodsStatus 商品状态
     */
    public void getGoodsList(int pageNum, int pageSize, String orderBy, String orderSort, int goodsStatus) {
        // Arguments map one-to-one onto query parameters of app/credit/goods/dataList, e.g.
        // getGoodsList(1, 10, ...) sends pageNum=1 and pageSize=10; paging values are not checked
        // here.
        getGoodsListCall = mIntegralService.getGoodsList(pageNum, pageSize, orderBy, orderSort, goodsStatus);
        // enqueue returns at once, and BaseCallback later invokes one of the two overrides below
        // when the response or failure arrives.
        getGoodsListCall.enqueue(new BaseCallback<IntegralGoodsListResponse>() {
            @Override
            public void successful(Response<IntegralGoodsListResponse> response, String desc) {
                // The view may have been detached while the request was in flight, so getView() is
                // only touched when isActive() holds.
                if (!isActive()) {
                    return;
                }
                ((IGetIntegralGoodsListView) getView()).getGoodsListSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String desc) {
                // The error code and description are forwarded unchanged, so the view decides how
                // to present them.
                if (!isActive()) {
                    return;
                }
                ((IGetIntegralGoodsListView) getView()).getGoodsListFailed(errorCode, desc);
            }
        });
    }

    /**
     * 获取积分商品详情
     *
     * @param id     要查询的商品编号
     * @param userId 用户id
     */
    public void getIntegralGoodsDetail(String id, String userId) {
        ((IGetIntegralGoodsDetailView) getView()).showLoading();
        // showLoading has already run before this call is built, so each active callback path
        // below calls hideLoading; when isActive() is false both return before hiding it.
        getIntegralGoodsDetailCall = mIntegralService.getIntegralGoodsDetail(id, userId);
        getIntegralGoodsDetailCall.enqueue(new BaseCallback<IntegralGoodsDetailResponse>() {
            @Override
            public void successful(Response<IntegralGoodsDetailResponse> response, String desc) {
                if (!isActive()) {
                    return;
                }
                ((IGetIntegralGoodsDetailView) getView()).hideLoading();
                ((IGetIntegralGoodsDetailView) getView()).getIntegralGoodsDetailSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String desc) {
                if (!isActive()) {
                    return;
                }
                ((IGetIntegralGoodsDetailView) getView()).hideLoading();
                ((IGetIntegralGoodsDetailView) getView()).getIntegralGoodsDetailFailed(errorCode, desc);
            }
        });
    }

    /**
     * 创建积分商品订单
     *
     * @param addressId    地址id
     * @param receipName   收货人姓名
     * @param receipAddress 收货地址
     * @param receipPhone  收货人手机
     * @param freightMoney 运费
     * @param goodsMoney   商品金额
     * @param totalMoney   订单金额
     * @param creditPrice  积分单价
     * @param totalCredit  总积分
     * @param remark       订单备注
     * @param goodsId      商品编号
     * @param amount       兑换数量
     */
    public void createIntegralGoodsOrder(String addressId, String receipName, String receipAddress, String receipPhone,
                                         double freightMoney, double goodsMoney, double totalMoney, double creditPrice,
                                         double totalCredit, String remark, String goodsId, int amount) {
        ((ICreateIntegralGoodsOrderView) getView()).showLoading();
        // All twelve arguments go out as form fields of app/credit/order/save exactly as passed;
        // nothing here derives totalMoney or totalCredit from creditPrice and amount, so the
        // caller supplies consistent totals.
        createIntegralGoodsOrderCall = mIntegralService.createIntegralGoodsOrder(addressId, receipName, receipAddress, receipPhone, freightMoney, goodsMoney, totalMoney, creditPrice, totalCredit, remark, goodsId, amount);
        createIntegralGoodsOrderCall.enqueue(new BaseCallback<CreateIntegralGoodsOrderResponse>() {
            @Override
            public void successful(Response<CreateIntegralGoodsOrderResponse> response, String desc) {
                if (!isActive()) {
                    return;
                }
                ((ICreateIntegralGoodsOrderView) getView()).hideLoading();
                ((ICreateIntegralGoodsOrderView) getView()).createIntegralGoodsOrderSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String desc) {
                // A failed order still hides the loading indicator before the failure is reported,
                // matching the success path.
                if (!isActive()) {
                    return;
                }
                ((ICreateIntegralGoodsOrderView) getView()).hideLoading();
                ((ICreateIntegralGoodsOrderView) getView()).createIntegralGoodsOrderFailed(errorCode, desc);
            }
        });
    }

    /**
     * 查看积分兑换订单详情
     *
     * @param orderNo 要查看的订单编号
     */
    public void getIntegralGoodsOrderInfo(String orderNo) {
        ((IGetIntegralGoodsOrderInfoView) getView()).showLoading();
        // Only the order number is sent, as a single form field of app/credit/order/getId.
        getIntegralGoodsOrderInfoCall = mIntegralService.getIntegralGoodsOrderInfo(orderNo);
        getIntegralGoodsOrderInfoCall.enqueue(new BaseCallback<IntegralOrderDetailResponse>() {
            @Override
            public void successful(Response<IntegralOrderDetailResponse> response, String desc) {
                if (!isActive()) {
                    return;
                }
                ((IGetIntegralGoodsOrderInfoView) getView()).hideLoading();
                ((IGetIntegralGoodsOrderInfoView) getView()).getIntegralGoodsOrderInfoSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String desc) {
                if (!isActive()) {
                    return;
                }
                ((IGetIntegralGoodsOrderInfoView) getView()).hideLoading();
                ((IGetIntegralGoodsOrderInfoView) getView()).getIntegralGoodsOrderInfoFailed(errorCode, desc);
            }
        });
    }

    /**
     * 获取积分兑换日志
     *
     * @param orderStatusList 订单状态列表
     * @param pageNum         页号
     * @param pageSize        页总数
     */
    public void getIntegralGoodsExchangeLog(String orderStatusList, int pageNum, int pageSize) {
        // orderStatusList is sent as one form field exactly as given, with no list encoding here;
        // pageNum and pageSize also travel as form fields, unlike the query parameters of
        // getGoodsList.
        getIntegralGoodsExchangeLogCall = mIntegralService.getIntegralGoodsExchangeLog(orderStatusList, pageNum, pageSize);
        // Like getGoodsList, no loading indicator is shown for this paged request, so the
        // callbacks only report the result.
        getIntegralGoodsExchangeLogCall.enqueue(new BaseCallback<IntegralGoodsOrderResponse>() {
            @Override
            public void successful(Response<IntegralGoodsOrderResponse> response, String desc) {
                if (!isActive()) {
                    return;
                }
                ((IGetIntegralGoodsExchangeLogView) getView()).getIntegralGoodsExchangeLogSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String desc) {
                if (!isActive()) {
                    return;
                }
                ((IGetIntegralGoodsExchangeLogView) getView()).getIntegralGoodsExchangeLogFailed(errorCode, desc);
            }
        });
    }

    /**
     * 取消积分兑换订单
     *
     * @param orderNo 要取消的订单编号
     */
    public void cancelIntegralGoodsOrder(String orderNo) {
        ((ICancelIntegralOrderView) getView()).showLoading();
        // Cancellation returns a plain BaseResponse, whose body is passed to the view without
        // further inspection.
        cancelIntegralGoodsOrderCall = mIntegralService.cancelIntegralGoodsOrder(orderNo);
        cancelIntegralGoodsOrderCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String desc) {
                if (!isActive()) {
                    return;
                }
                ((ICancelIntegralOrderView) getView()).hideLoading();
                ((ICancelIntegralOrderView) getView()).cancelIntegralOrderSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String desc) {
                // The inactive check also covers the hideLoading call, so a view detached during
                // cancellation receives no further calls.
                if (!isActive()) {
                    return;
                }
                ((ICancelIntegralOrderView) getView()).hideLoading();
                ((ICancelIntegralOrderView) getView()).cancelIntegralOrderFailed(errorCode, desc);
            }
        });
    }

    /**
     * 获取积分账单
     *
     * @param pageNum  页号
     * @param pageSize 页总数
     */
    public void getIntegralBill(int pageNum, int pageSize) {
        ((IGetIntegralBillView) getView()).showLoading();
        // The bill request posts pageNum and pageSize as form fields to
        // app/capital/credit/history/dataList, e.g. getIntegralBill(2, 20) sends pageNum=2 and
        // pageSize=20.
        getIntegralBillCall = mIntegralService.getIntegralBill(pageNum, pageSize);
        getIntegralBillCall.enqueue(new BaseCallback<IntegralBillResponse>() {
            @Override
            public void successful(Response<IntegralBillResponse> response, String desc) {
                if (!isActive()) {
                    return;
                }
                ((IGetIntegralBillView) getView()).hideLoading();
                ((IGetIntegralBillView) getView()).getIntegralBillSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String desc) {
                // Failure mirrors the success branch: hide loading first, then report the code and
                // description.
                if (!isActive()) {
                    return;
                }
                ((IGetIntegralBillView) getView()).hideLoading();
                ((IGetIntegralBillView) getView()).getIntegralBillFailed(errorCode, desc);
            }
        });
    }

    @Override
    public void detachView() {
        // The base detach runs first; any callback still delivered afterwards is filtered by its
        // own isActive() check.
        super.detachView();

        // Every stored Call goes through RequestUtils.cancelRequest, including fields whose
        // request was never made; each Retrofit Call is independent, so the order of these seven
        // cancellations does not affect the others.
        RequestUtils.cancelRequest(getIntegralBillCall);
        RequestUtils.cancelRequest(cancelIntegralGoodsOrderCall);
        RequestUtils.cancelRequest(getIntegralGoodsExchangeLogCall);
        RequestUtils.cancelRequest(getIntegralGoodsOrderInfoCall);
        RequestUtils.cancelRequest(createIntegralGoodsOrderCall);
        RequestUtils.cancelRequest(getGoodsListCall);
        RequestUtils.cancelRequest(getIntegralGoodsDetailCall);
    }
}
