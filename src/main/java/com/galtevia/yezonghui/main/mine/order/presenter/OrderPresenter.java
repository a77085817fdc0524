/*
 * Drives the order screens: each public method casts the attached view to one callback interface,
 * shows loading, enqueues one OrderService call and, when it returns, hides loading and reports
 * success or failure to that interface. attachView and detachView are passed on to an address
 * presenter and an upload presenter, so all three report to the same view. Every success and
 * failure callback first checks isActive, so a result that arrives after detach is dropped. The
 * two express methods build their URL from a host that a saved setting can replace, take the raw
 * text body and parse it with Gson here. Only the goods snapshot call is kept in a field, so
 * detachView can cancel it.
 */
package com.galtevia.yezonghui.main.mine.order.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.address.presenter.AddressPresenter;
import com.galtevia.yezonghui.main.mine.order.bean.ChatOrderBean;
import com.galtevia.yezonghui.main.mine.order.bean.ExpressBean;
import com.galtevia.yezonghui.main.mine.order.bean.ExpressTraceBean;
import com.galtevia.yezonghui.main.mine.order.bean.InvoiceTypeBean;
import com.galtevia.yezonghui.main.mine.order.bean.OrderBean;
import com.galtevia.yezonghui.main.mine.order.bean.OrderRefundBean;
import com.galtevia.yezonghui.main.mine.order.bean.OrderRefundRequestBean;
import com.galtevia.yezonghui.main.mine.order.bean.RefundTraceBean;
import com.galtevia.yezonghui.main.mine.order.db.ExpressDBManager;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.response.ChatOrderListResponse;
import com.galtevia.yezonghui.main.mine.order.response.ExpressTraceResponse;
import com.galtevia.yezonghui.main.mine.order.response.InvoiceTypeListResponse;
import com.galtevia.yezonghui.main.mine.order.response.OrderCommentResponse;
import com.galtevia.yezonghui.main.mine.order.response.OrderDetailResponse;
import com.galtevia.yezonghui.main.mine.order.response.OrderGoodsSnapshotResponse;
import com.galtevia.yezonghui.main.mine.order.response.OrderListResponse;
import com.galtevia.yezonghui.main.mine.order.response.OrderNumResponse;
import com.galtevia.yezonghui.main.mine.order.response.OrderRefundListResponse;
import com.galtevia.yezonghui.main.mine.order.response.RefundOrderInfoResponse;
import com.galtevia.yezonghui.main.mine.order.response.RefundTraceResponse;
import com.galtevia.yezonghui.main.mine.order.view.IAgreeRefundReturnView;
import com.galtevia.yezonghui.main.mine.order.view.IAgreeRefundView;
import com.galtevia.yezonghui.main.mine.order.view.ICancleOrderView;
import com.galtevia.yezonghui.main.mine.order.view.ICancleRefundOrderView;
import com.galtevia.yezonghui.main.mine.order.view.IConfirmDeliveryView;
import com.galtevia.yezonghui.main.mine.order.view.IConfirmReceivingView;
import com.galtevia.yezonghui.main.mine.order.view.IDeleteOrderView;
import com.galtevia.yezonghui.main.mine.order.view.IGetChatOrderListView;
import com.galtevia.yezonghui.main.mine.order.view.IGetExpressInfoView;
import com.galtevia.yezonghui.main.mine.order.view.IGetExpressTraceView;
import com.galtevia.yezonghui.main.mine.order.view.IGetInvoiceTypeListView;
import com.galtevia.yezonghui.main.mine.order.view.IGetOrderCommentView;
import com.galtevia.yezonghui.main.mine.order.view.IGetOrderDetailView;
import com.galtevia.yezonghui.main.mine.order.view.IGetOrderGoodsSnapshotView;
import com.galtevia.yezonghui.main.mine.order.view.IGetOrderListView;
import com.galtevia.yezonghui.main.mine.order.view.IGetOrderRefundListView;
import com.galtevia.yezonghui.main.mine.order.view.IGetOrderUnHandleView;
import com.galtevia.yezonghui.main.mine.order.view.IGetRefundTraceListView;
import com.galtevia.yezonghui.main.mine.order.view.IGetRequestRefundOrderInfoView;
import com.galtevia.yezonghui.main.mine.order.view.IPostCommentsView;
import com.galtevia.yezonghui.main.mine.order.view.IReceiveReturnView;
import com.galtevia.yezonghui.main.mine.order.view.IRefuseRefundView;
import com.galtevia.yezonghui.main.mine.order.view.IRequestOrModifyRefundOrderView;
import com.galtevia.yezonghui.main.mine.order.view.IRequestPlatformInterventionSellerView;
import com.galtevia.yezonghui.main.mine.order.view.IRequestPlatformInterventionView;
import com.galtevia.yezonghui.main.mine.order.view.IRequestSellerReplyCommentView;
import com.galtevia.yezonghui.main.mine.order.view.ISetExpressView;
import com.galtevia.yezonghui.main.mine.order.view.ISubCancleOrderView;
import com.galtevia.yezonghui.main.mine.order.view.IUpdateOrderView;
import com.galtevia.yezonghui.main.presenter.UploadPresenter;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.callback.BaseOriginalCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.SPUtils;
import com.galtevia.yezonghui.utils.MD5Util;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.OrderUtil;
import com.galtevia.yezonghui.utils.RSAEncryptor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Methods cast getView() to the interface they report to, so the view attached before a call must
 * implement that method's interface, or the cast throws ClassCastException.
 */
public class OrderPresenter extends BasePresenter {

    private static final String TAG = "OrderPresenter";

    /**
     * Created in both constructors and attached and detached together with this presenter, so
     * address requests made through it report to the same view.
     */
    public AddressPresenter mAddressPresenter;
    /**
     * Initialized with the field, before either constructor body runs, so it exists whichever
     * constructor is used.
     */
    public UploadPresenter mUploadPresenter = new UploadPresenter();

    /**
     * Every order request goes through this instance; the second constructor lets a caller supply
     * it instead of having ApiRetrofit build it.
     */
    OrderService mOrderService;
    /**
     * Holds only the most recent snapshot call: each requestOrderGoodsSnapshotInfo overwrites it,
     * so an earlier snapshot request that is still pending is no longer reachable for cancelling.
     * It stays null until that method first runs.
     */
    private Call<OrderGoodsSnapshotResponse> requestOrderGoodsSnapshotInfoCall;

    public OrderPresenter() {
        // Builds the service from the OrderService interface through ApiRetrofit.
        mOrderService = ApiRetrofit.create(OrderService.class);
        mAddressPresenter = new AddressPresenter();
    }

    public OrderPresenter(OrderService orderService) {
        // Uses the given OrderService as is; no request here checks it for null, so a null service
        // fails at the first call.
        mOrderService = orderService;
        mAddressPresenter = new AddressPresenter();
    }

    @Override
    public void attachView(Object mRootView) {
        super.attachView(mRootView);
        // Passes the same root view to both sub-presenters, so their results reach this view as
        // well.
        mUploadPresenter.attachView(mRootView);
        mAddressPresenter.attachView(mRootView);
    }

    @Override
    public void detachView() {
        // Pending requests other than the snapshot call are not cancelled here; their callbacks
        // still run and rely on the isActive check to return early.
        super.detachView();
        mUploadPresenter.detachView();
        mAddressPresenter.detachView();
        // Cancels the stored snapshot call so its result is not delivered after the view is gone.
        RequestUtils.cancelRequest(requestOrderGoodsSnapshotInfoCall);
    }

    /**
     * The page size is fixed at 20. Result rules: a non-empty list goes to
     * requestOrderListSuccess; an empty or null list gives requestOrderListNoData on page 1 and
     * requestOrderListNoMore on later pages; if data itself is null, only hideLoading runs and the
     * view gets no result callback. Example: pageNum 3 returning an empty list reports NoMore.
     */
    public void getOrderList(String type, String status, final int pageNum, String searchValue) {
        LogUtils.e(TAG, "getOrderList() called with: orderType = [" + type + "], orderStatusList = [" + status + "], pageNum = [" + pageNum + "], keyword = [" + searchValue + "]");
        // Returns before the cast and showLoading, so no loading indicator is started when no view
        // is attached.
        if (!isActive()) return;
        final IGetOrderListView iGetOrderListView = (IGetOrderListView) getView();
        iGetOrderListView.showLoading();
        mOrderService.getOrderList(type, status, pageNum, 20, searchValue).enqueue(new BaseCallback<OrderListResponse>() {
            @Override
            public void successful(Response<OrderListResponse> response, String msg) {
                if (!isActive()) return;
                OrderListResponse.DataBean data = response.body().getData();
                if (data != null) {
                    List<OrderBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        iGetOrderListView.requestOrderListSuccess(list);
                    } else {
                        // Page 1 being empty means the query has no matches at all, so the status
                        // filter that was used is passed back with the no-data callback.
                        if (pageNum == 1) {
                            iGetOrderListView.requestOrderListNoData(status);
                        } else {
                            iGetOrderListView.requestOrderListNoMore();
                        }
                    }
                }
                // Runs after every branch above, including the null data case that reports nothing
                // else.
                iGetOrderListView.hideLoading();
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) return;
                // Loading is hidden before the server message is handed to the view.
                iGetOrderListView.hideLoading();
                iGetOrderListView.requestFailed(msg);
            }
        });
    }

    /**
     * Unlike getOrderList there is no isActive check before showLoading, so this must only be
     * called while a view is attached.
     */
    public void getOrderDetail(String orderId) {
        LogUtils.e(TAG, "getOrderDetail() called with: orderNo = [" + orderId + "]");
        ((IGetOrderDetailView) getView()).showLoading();
        mOrderService.getOrderDetail(orderId).enqueue(new BaseCallback<OrderDetailResponse>() {
            @Override
            public void successful(Response<OrderDetailResponse> response, String msg) {
                if (!isActive()) return;
                OrderDetailResponse orderDetailResponse = response.body();
                OrderBean orderBean = orderDetailResponse.getData();
                if (orderBean != null) {
                    // Copies the response-level sysTime onto the bean, so the view receives the
                    // server time together with the order.
                    orderBean.setSysTime(orderDetailResponse.sysTime);
                }
                ((IGetOrderDetailView) getView()).hideLoading();
                // A missing order is reported through requestFailed with a fixed message instead
                // of a success with null.
                if (ObjectUtils.isObjectNotNull(orderBean)) {
                    ((IGetOrderDetailView) getView()).requestOrderDetailSuccess(orderBean);
                } else {
                    ((IGetOrderDetailView) getView()).requestFailed("获取失败");
                }
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) return;
                ((IGetOrderDetailView) getView()).hideLoading();
                ((IGetOrderDetailView) getView()).requestFailed(msg);
            }
        });
    }

    public void cancleOrder(String orderId) {
        ((ICancleOrderView) getView()).showLoading();
        // Both failure and success drop errCode and msg; the view learns only which of the two
        // happened.
        mOrderService.cancleOrder(orderId).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                if (!isActive()) return;
                ((ICancleOrderView) getView()).hideLoading();
                ((ICancleOrderView) getView()).requestCancleOrderSuccess();
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) return;
                ((ICancleOrderView) getView()).hideLoading();
                ((ICancleOrderView) getView()).requestCancleOrderFailed();
            }
        });
    }

    public void deleteOrder(String orderId, String sellerId) {
        ((IDeleteOrderView) getView()).showLoading();
        // Sends the seller id along with the order id; on failure the server message is passed to
        // requestFailed.
        mOrderService.delOrder(orderId, sellerId).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                if (!isActive()) return;
                ((IDeleteOrderView) getView()).hideLoading();
                ((IDeleteOrderView) getView()).requestDeleteOrderSuccess();
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) return;
                ((IDeleteOrderView) getView()).hideLoading();
                ((IDeleteOrderView) getView()).requestFailed(msg);
            }
        });
    }

    public void confirmReceiving(String orderId) {
        LogUtils.e(TAG, "confirmReceiving() called with: data = [" + orderId + "]");
        ((IConfirmReceivingView) getView()).showLoading();
        // Like the other methods the view is cast again inside each callback instead of being
        // captured once.
        mOrderService.subReceiveOrder(orderId).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                if (!isActive()) return;
                ((IConfirmReceivingView) getView()).hideLoading();
                ((IConfirmReceivingView) getView()).requestConfirmReceivingSuccess();
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) return;
                ((IConfirmReceivingView) getView()).hideLoading();
                // Only this code goes to the password-error callback; every other error code goes
                // to requestConfirmReceivingFailed.
                if (errCode == 111) {//支付密码错误
                    ((IConfirmReceivingView) getView()).requestConfirmReceivingPwdError();
                } else {
                    ((IConfirmReceivingView) getView()).requestConfirmReceivingFailed();
                }
            }
        });
    }

    public void getOrderUnHandle(String buyerId, String shopId) {
        ((IGetOrderUnHandleView) getView()).showLoading();
        // The success path passes getData() through without a null check, so the view must handle
        // a null count object.
        mOrderService.orderUnHandle(buyerId, shopId).enqueue(new BaseCallback<OrderNumResponse>() {
            @Override
            public void successful(Response<OrderNumResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetOrderUnHandleView) getView()).hideLoading();
                ((IGetOrderUnHandleView) getView()).requestGetOrderUnHandleSuccess(response.body().getData());
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) return;
                ((IGetOrderUnHandleView) getView()).hideLoading();
                ((IGetOrderUnHandleView) getView()).requestGetOrderUnHandleFailed();
            }
        });
    }

    public void getInvoiceTypeList(String buyerId) {
        ((IGetInvoiceTypeListView) getView()).showLoading();
        mOrderService.getInvoiceTypeList(buyerId).enqueue(new BaseCallback<InvoiceTypeListResponse>() {
            @Override
            public void successful(Response<InvoiceTypeListResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetInvoiceTypeListView) getView()).hideLoading();
                // A null or empty list is reported through the same failed callback as a failed
                // request, so the view can't tell an empty result from an error.
                List<InvoiceTypeBean> data = response.body().getData();
                if (data != null && data.size() > 0) {
                    ((IGetInvoiceTypeListView) getView()).requestGetInvoiceTypeListSuccess(data);
                } else {
                    ((IGetInvoiceTypeListView) getView()).requestGetInvoiceTypeListFailed();
                }
            }

            @Override
            public void requestFail(int errCode, String errMsg) {
                if (!isActive()) return;
                ((IGetInvoiceTypeListView) getView()).hideLoading();
                ((IGetInvoiceTypeListView) getView()).requestGetInvoiceTypeListFailed();
            }
        });
    }

    public void postComments(String orderId, String orderInfoId, String goodsGrade,
                             int evaluateGrade, int serviceGrade, int logisticsGrade) {
        ((IPostCommentsView) getView()).showLoading();
        // goodsGrade is sent as a String and the other three grades as ints, all unchanged; no
        // range check is made here.
        mOrderService.comment(orderId, orderInfoId, goodsGrade, evaluateGrade, serviceGrade, logisticsGrade)
                .enqueue(new BaseCallback<BaseResponse>() {
                    @Override
                    public void successful(Response<BaseResponse> response, String msg) {
                        if (!isActive()) return;
                        ((IPostCommentsView) getView()).hideLoading();
                        ((IPostCommentsView) getView()).requestPostCommentsSuccess();
                    }

                    @Override
                    public void requestFail(int errCode, String msg) {
                        if (!isActive()) return;
                        ((IPostCommentsView) getView()).hideLoading();
                        ((IPostCommentsView) getView()).requestPostCommentsFailed();
                    }
                });
    }

    public void setExpress(String orderId, String expressCompany, String expressCode, String expressName,
                           String expressNo) {
        // The view is captured once before the request and both callbacks use this reference
        // instead of calling getView again.
        final ISetExpressView iSetExpressView = (ISetExpressView) getView();
        iSetExpressView.showLoading();
        mOrderService.setExpress(orderId, expressCompany, expressCode, expressName, expressNo)
                .enqueue(new BaseCallback<BaseResponse>() {
                    @Override
                    public void successful(Response<BaseResponse> response, String msg) {
                        if (!isActive()) return;
                        iSetExpressView.hideLoading();
                        iSetExpressView.requestSetExpressSuccess();
                    }

                    @Override
                    public void requestFail(int errCode, String msg) {
                        if (!isActive()) return;
                        iSetExpressView.hideLoading();
                        iSetExpressView.requestSetExpressFailed();
                    }
                });
    }

    /**
     * Unlike getOrderList the caller supplies the page size. The view is cast before the isActive
     * check, so the cast runs even when that check then returns.
     */
    public void getRefundOrderList(String refundStatus, final int pageNum, int pageSize) {
        final IGetOrderRefundListView iGetOrderRefundListView = (IGetOrderRefundListView) getView();
        if (!isActive()) return;
        iGetOrderRefundListView.showLoading();
        mOrderService.getRefundOrderList(refundStatus, pageNum, pageSize).enqueue(new BaseCallback<OrderRefundListResponse>() {
            @Override
            public void successful(Response<OrderRefundListResponse> response, String msg) {
                if (!isActive()) return;
                OrderRefundListResponse.DataBean data = response.body().getData();
                if (data != null) {
                    List<OrderRefundBean> list = data.getList();
                    // Same paging rule as getOrderList: an empty or null list gives NoData on page
                    // 1 and NoMore on later pages; null data reports nothing but hideLoading.
                    if (list != null && list.size() > 0) {
                        iGetOrderRefundListView.requestOrderRefundListSuccess(list);
                    } else {
                        if (pageNum == 1) {
                            iGetOrderRefundListView.requestOrderRefundListNoData();
                        } else {
                            iGetOrderRefundListView.requestOrderRefundListNoMore();
                        }
                    }
                }
                iGetOrderRefundListView.hideLoading();
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) return;
                iGetOrderRefundListView.hideLoading();
                iGetOrderRefundListView.requestFailed(msg);
            }
        });
    }

    //查看售后进度
    public void getRefundTrace(String refundNo) {
        // Captures the view once for both callbacks; no isActive check precedes showLoading here.
        final IGetRefundTraceListView iGetRefundTraceListView = (IGetRefundTraceListView) getView();
        iGetRefundTraceListView.showLoading();
        mOrderService.getRefundTrace(refundNo).enqueue(new BaseCallback<RefundTraceResponse>() {
            @Override
            public void successful(Response<RefundTraceResponse> response, String msg) {
                if (!isActive()) return;
                List<RefundTraceBean> data = response.body().getData();
                // A null or empty trace list counts as failure, reported through the same callback
                // as a failed request; hideLoading then runs after either result.
                if (ArrayUtils.isAvailable(data)) {
                    iGetRefundTraceListView.requestRefundTraceListSuccess(data);
                } else {
                    iGetRefundTraceListView.requestRefundTraceListFailed();
                }
                iGetRefundTraceListView.hideLoading();
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) return;
                iGetRefundTraceListView.hideLoading();
                iGetRefundTraceListView.requestRefundTraceListFailed();
            }
        });
    }

    //发起/修改退款
    public void requestOrModifyRefundOrder(OrderRefundRequestBean refundBean) {
        ((IRequestOrModifyRefundOrderView) getView()).showLoading();
        // Passes eight fields of the bean positionally, so this order must match the parameter
        // order of OrderService.requestOrModifyRefundOrder.
        mOrderService.requestOrModifyRefundOrder(refundBean.getId(),
                refundBean.getOrderInfoId(),
                refundBean.getRefundMoney(),
                refundBean.getRefundType(),
                refundBean.getRefundNum(),
                refundBean.getRefundReason(),
                refundBean.getRefundExplain(),
                refundBean.getRefundProof())
                .enqueue(new BaseCallback<BaseResponse>() {
                    @Override
                    public void successful(Response<BaseResponse> response, String msg) {
                        if (!isActive()) return;
                        ((IRequestOrModifyRefundOrderView) getView()).hideLoading();
                        ((IRequestOrModifyRefundOrderView) getView()).requestOrModifyRefundOrderSuccess();
                    }

                    @Override
                    public void requestFail(int errCode, String msg) {
                        if (!isActive()) return;
                        ((IRequestOrModifyRefundOrderView) getView()).hideLoading();
                        ((IRequestOrModifyRefundOrderView) getView()).requestOrModifyRefundOrderFailed();
                    }
                });
    }

    //买家取消退款
    public void cancelRefundOrder(String refundNo) {
        ((ICancleRefundOrderView) getView()).showLoading();
        // Both outcomes are reported without the server message.
        mOrderService.cancelRefundOrder(refundNo)
                .enqueue(new BaseCallback<BaseResponse>() {
                    @Override
                    public void successful(Response<BaseResponse> response, String msg) {
                        if (!isActive()) return;
                        ((ICancleRefundOrderView) getView()).hideLoading();
                        ((ICancleRefundOrderView) getView()).requestCancleRefundOrderSuccess();
                    }

                    @Override
                    public void requestFail(int errCode, String msg) {
                        if (!isActive()) return;
                        ((ICancleRefundOrderView) getView()).hideLoading();
                        ((ICancleRefundOrderView) getView()).requestCancleRefundOrderFailed();
                    }
                });
    }

    //买家发起退款前请求订单信息
    public void requestRefundOrderInfo(String orderInfoId) {
        ((IGetRequestRefundOrderInfoView) getView()).showLoading();
        // Used before a refund is started, to fetch the order data the refund form is filled from.
        mOrderService.requestRefundOrderInfo(orderInfoId)
                .enqueue(new BaseCallback<RefundOrderInfoResponse>() {
                    @Override
                    public void successful(Response<RefundOrderInfoResponse> response, String msg) {
                        if (!isActive()) return;
                        OrderRefundRequestBean refundOrderInfoBean = response.body().getData();
                        ((IGetRequestRefundOrderInfoView) getView()).hideLoading();
                        // Null data goes to the generic requestFailed with a fixed message, while
                        // a failed request goes to requestRefundOrderInfoFailed, so the two cases
                        // reach different callbacks.
                        if (ObjectUtils.isObjectNotNull(refundOrderInfoBean)) {
                            ((IGetRequestRefundOrderInfoView) getView()).requestRefundOrderInfoSuccess(refundOrderInfoBean);
                        } else {
                            ((IGetRequestRefundOrderInfoView) getView()).requestFailed("获取失败");
                        }
                    }

                    @Override
                    public void requestFail(int errCode, String msg) {
                        if (!isActive()) return;
                        ((IGetRequestRefundOrderInfoView) getView()).hideLoading();
                        ((IGetRequestRefundOrderInfoView) getView()).requestRefundOrderInfoFailed();
                    }
                });
    }

    //买家申请平台介入
    public void requestPlatformIntervention(String orderInfoId) {
        ((IRequestPlatformInterventionView) getView()).showLoading();
        // Sends only the order item id; success and failure carry no data back.
        mOrderService.requestPlatformIntervention(orderInfoId)
                .enqueue(new BaseCallback<BaseResponse>() {
                    @Override
                    public void successful(Response<BaseResponse> response, String msg) {
                        if (!isActive()) return;
                        ((IRequestPlatformInterventionView) getView()).hideLoading();
                        ((IRequestPlatformInterventionView) getView()).requestPlatformInterventionSuccess();
                    }

                    @Override
                    public void requestFail(int errCode, String msg) {
                        if (!isActive()) return;
                        ((IRequestPlatformInterventionView) getView()).hideLoading();
                        ((IRequestPlatformInterventionView) getView()).requestPlatformInterventionFailed();
                    }
                });
    }

    //卖家议价修改运费
    public void updateOrder(String orderId, BigDecimal totalPrice, BigDecimal totalFreight) {
        ((IUpdateOrderView) getView()).showLoading();
        // Both amounts are BigDecimal and are sent unchanged; no rounding or scale is applied
        // here.
        mOrderService.updateOrder(orderId, totalPrice, totalFreight)
                .enqueue(new BaseCallback<BaseResponse>() {
                    @Override
                    public void successful(Response<BaseResponse> response, String msg) {
                        if (!isActive()) return;
                        ((IUpdateOrderView) getView()).hideLoading();
                        ((IUpdateOrderView) getView()).requestUpdateOrderSuccess();
                    }

                    @Override
                    public void requestFail(int errCode, String msg) {
                        if (!isActive()) return;
                        ((IUpdateOrderView) getView()).hideLoading();
                        ((IUpdateOrderView) getView()).requestUpdateOrderFailed();
                    }
                });
    }

    //同意/拒绝取消订单
    public void subCancleOrder(String orderId, int cancleType, String cancelReason) {
        ((ISubCancleOrderView) getView()).showLoading();
        // cancleType is both sent to the server and read again in the success callback to choose
        // which success to report.
        mOrderService.subCancelOrder(orderId, cancleType, cancelReason)
                .enqueue(new BaseCallback<BaseResponse>() {
                    @Override
                    public void successful(Response<BaseResponse> response, String msg) {
                        if (!isActive()) return;
                        ((ISubCancleOrderView) getView()).hideLoading();
                        // Any cancleType other than 20 reports the agree-cancel success; failures
                        // of either kind share requestSubCancleOrderFailed.
                        if (cancleType == 20) {//拒绝取消
                            ((ISubCancleOrderView) getView()).requestRefuseCancleOrderSuccess();
                        } else {//同意取消
                            ((ISubCancleOrderView) getView()).requestAgreeCancleOrderSuccess();
                        }
                    }

                    @Override
                    public void requestFail(int errCode, String msg) {
                        if (!isActive()) return;
                        ((ISubCancleOrderView) getView()).hideLoading();
                        ((ISubCancleOrderView) getView()).requestSubCancleOrderFailed();
                    }
                });
    }

    public void confirmDelivery(String orderNo, String expressNo, String expressCompany, String expressCode,
                                String expressTel, String expressImg) {
        ((IConfirmDeliveryView) getView()).showLoading();
        // Logs every delivery field, including the image value, before the request is sent.
        LogUtils.e(TAG, "confirmDelivery() called with: orderNo = ["
                + orderNo + "], expressNo = [" + expressNo + "], expressCompany = ["
                + expressCompany + "], expressCode = [" + expressCode + "], expressTel = [" + expressTel + "]" +
                ", expressImg = [" + expressImg + "]");
        // On failure the server message is passed to requestFailed, so the view can show why
        // shipping was rejected.
        mOrderService
                .sendOrder(orderNo, expressNo, expressCompany, expressCode, expressTel, expressImg)
                .enqueue(new BaseCallback<BaseResponse>() {
                    @Override
                    public void successful(Response<BaseResponse> response, String msg) {
                        if (!isActive()) return;
                        ((IConfirmDeliveryView) getView()).hideLoading();
                        ((IConfirmDeliveryView) getView()).requestConfirmDeliverySuccess();
                    }

                    @Override
                    public void requestFail(int errCode, String msg) {
                        if (!isActive()) return;
                        ((IConfirmDeliveryView) getView()).hideLoading();
                        ((IConfirmDeliveryView) getView()).requestFailed(msg);
                    }
                });
    }

    //确认收到退货
    public void receiveReturn(String orderId) {
        ((IReceiveReturnView) getView()).showLoading();
        // Both outcomes are reported without the server message.
        mOrderService.receiveReturn(orderId).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                if (!isActive()) return;
                ((IReceiveReturnView) getView()).hideLoading();
                ((IReceiveReturnView) getView()).requestReceiveReturnSuccess();
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) return;
                ((IReceiveReturnView) getView()).hideLoading();
                ((IReceiveReturnView) getView()).requestReceiveReturnFailed();
            }
        });
    }

    //同意售后之退货（退货退款/仅退货）
    public void agreeRefundReturn(String id, String needReceive, String remark) {
        ((IAgreeRefundReturnView) getView()).showLoading();
        // On success the refund id is passed back, so the view knows which refund was accepted.
        mOrderService.agreeRefundReturn(id, needReceive, remark).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                if (!isActive()) return;
                ((IAgreeRefundReturnView) getView()).hideLoading();
                ((IAgreeRefundReturnView) getView()).requestAgreeRefundReturnSuccess(id);
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) return;
                ((IAgreeRefundReturnView) getView()).hideLoading();
                ((IAgreeRefundReturnView) getView()).requestAgreeRefundReturnFailed();
            }
        });
    }

    //同意售后之仅退款
    public void agreeRefund(String id, String payPwd) {
        ((IAgreeRefundView) getView()).showLoading();
        // The id and payment password are put in a map, turned into JSON and encrypted with RSA to
        // a Base64 string, which is sent as the single request argument.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("payPassword", payPwd);
        String paramJson = null;
        try {
            // Encryption can throw; the catch block also covers building and enqueueing the call,
            // and on any exception the view gets hideLoading and the failed callback, so loading
            // does not stay shown.
            paramJson = RSAEncryptor.getInstance().encryptWithBase64(JacksonJsonUtil.pojo2json(map));
            mOrderService.agreeRefund(paramJson).enqueue(new BaseCallback<BaseResponse>() {
                @Override
                public void successful(Response<BaseResponse> response, String msg) {
                    if (!isActive()) return;
                    ((IAgreeRefundView) getView()).hideLoading();
                    ((IAgreeRefundView) getView()).requestAgreeRefundSuccess(id);
                }

                @Override
                public void requestFail(int errCode, String msg) {
                    if (!isActive()) return;
                    ((IAgreeRefundView) getView()).hideLoading();
                    ((IAgreeRefundView) getView()).requestAgreeRefundFailed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ((IAgreeRefundView) getView()).hideLoading();
            ((IAgreeRefundView) getView()).requestAgreeRefundFailed();
        }
    }

    //拒绝退款
    public void refuseRefund(String orderId, String refuseReason, String refuseDesc) {
        ((IRefuseRefundView) getView()).showLoading();
        // Unlike most failures here, the server message is passed to requestRefuseRefundFailed.
        mOrderService.refuseRefund(orderId, refuseReason, refuseDesc)
                .enqueue(new BaseCallback<BaseResponse>() {
                    @Override
                    public void successful(Response<BaseResponse> response, String msg) {
                        if (!isActive()) return;
                        ((IRefuseRefundView) getView()).hideLoading();
                        ((IRefuseRefundView) getView()).requestRefuseRefundSuccess();
                    }

                    @Override
                    public void requestFail(int errCode, String msg) {
                        if (!isActive()) return;
                        ((IRefuseRefundView) getView()).hideLoading();
                        ((IRefuseRefundView) getView()).requestRefuseRefundFailed(msg);
                    }
                });
    }

    //卖家发起平台介入
    public void requestPlatformInterventionSeller(String orderInfoId) {
        ((IRequestPlatformInterventionSellerView) getView()).showLoading();
        // Seller-side counterpart of requestPlatformIntervention; it uses its own endpoint and
        // view interface.
        mOrderService.requestPlatformInterventionSeller(orderInfoId)
                .enqueue(new BaseCallback<BaseResponse>() {
                    @Override
                    public void successful(Response<BaseResponse> response, String msg) {
                        if (!isActive()) return;
                        ((IRequestPlatformInterventionSellerView) getView()).hideLoading();
                        ((IRequestPlatformInterventionSellerView) getView()).requestPlatformInterventionSellerSuccess();
                    }

                    @Override
                    public void requestFail(int errCode, String msg) {
                        if (!isActive()) return;
                        ((IRequestPlatformInterventionSellerView) getView()).hideLoading();
                        ((IRequestPlatformInterventionSellerView) getView()).requestPlatformInterventionSellerFailed();
                    }
                });
    }

    //卖家查看评论详情
    public void getOrderCommentDetail(String orderId) {
        ((IGetOrderCommentView) getView()).showLoading();
        // The whole response body, not just its data, is passed to the view on success.
        mOrderService.getOrderCommentDetail(orderId).enqueue(new BaseCallback<OrderCommentResponse>() {
            @Override
            public void successful(Response<OrderCommentResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetOrderCommentView) getView()).hideLoading();
                ((IGetOrderCommentView) getView()).requestOrderCommentSuccess(response.body());
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) return;
                ((IGetOrderCommentView) getView()).hideLoading();
                ((IGetOrderCommentView) getView()).requestOrderCommentFailed();
            }
        });
    }

    //卖家对买家评论的回复
    public void sellerReplyComment(OrderCommentResponse.DataBean.GoodsCommentBean commentBean, String sellerReply) {
        ((IRequestSellerReplyCommentView) getView()).showLoading();
        // Sends the comment's id with the reply text; the bean itself is captured for the success
        // callback.
        mOrderService.sellerReplyComment(commentBean.getId(), sellerReply).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                if (!isActive()) return;
                ((IRequestSellerReplyCommentView) getView()).hideLoading();
                // The reply is written into the caller's bean only after the server accepts it, so
                // on failure the bean is left unchanged and the list it belongs to shows no reply.
                commentBean.setSellerReply(sellerReply);
                ((IRequestSellerReplyCommentView) getView()).requestSellerReplyCommentSuccess();
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) return;
                ((IRequestSellerReplyCommentView) getView()).hideLoading();
                ((IRequestSellerReplyCommentView) getView()).requestSellerReplyCommentFailed();
            }
        });
    }

    /** kuaidi100's address: a setting saved under this key (a base URL) replaces its host. */
    public static final String SP_EXPRESS_BASE_URL_KEY = "sp_express_base_url_key";

    /**
     * Returns the base saved under SP_EXPRESS_BASE_URL_KEY, or the given host when nothing is
     * saved, with the path appended by plain concatenation; since paths start without a slash, a
     * saved base must end with one. Both express methods read this one key, so one saved value
     * replaces both of their hosts. Example: nothing saved, host H, path "poll/query.do" gives H
     * followed by "poll/query.do".
     */
    private static String expressUrl(String host, String path) {
        return SPUtils.getInstance().getString(SP_EXPRESS_BASE_URL_KEY, host) + path;
    }

    // 获取快递公司信息
    public void getExpressInfo(String code) {
        // Captures the view once; both callbacks use this reference.
        final IGetExpressInfoView iGetExpressInfoView = (IGetExpressInfoView) getView();
        iGetExpressInfoView.showLoading();
        // Sends the code with a fixed key string; BaseOriginalCallback returns the raw String
        // body, so parsing happens below rather than through a response class.
        mOrderService.getExpressInfo(expressUrl("http://www.kuaidi100.com/", "autonumber/auto"), code, "EXPRESS_KEY_PLACEHOLDER").enqueue(new BaseOriginalCallback<String>() {
            @Override
            public void successful(Response<String> response) {
                if (!isActive()) return;
                String jsonString = response.body();
                LogUtils.e(TAG, "successful: jsonString " + jsonString);
                List<ExpressBean> dataList = new ArrayList<>();
                JsonParser jsonParser = new JsonParser();
                try {
                    // The body must be a JSON array. A null body or one that is not an array
                    // throws, the exception is caught and the list stays empty. If one element
                    // fails after earlier ones parsed, those earlier beans stay in the list: three
                    // elements with a bad third give two beans.
                    JsonArray jsonArray = jsonParser.parse(jsonString.toString()).getAsJsonArray();
                    Gson gson = new Gson();
                    for (JsonElement obj : jsonArray) {
                        ExpressBean expressBean = gson.fromJson(obj, ExpressBean.class);
                        dataList.add(expressBean);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty list, whatever the cause, is reported as failure; any parsed beans
                // count as success.
                if (dataList.size() > 0) {
                    iGetExpressInfoView.requestGetExpressBeanSuccess(dataList);
                } else {
                    iGetExpressInfoView.requestGetExpressBeanFailed();
                }
                // Loading is hidden only after the result callback has run.
                iGetExpressInfoView.hideLoading();
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) return;
                iGetExpressInfoView.hideLoading();
                // A failed request shows a fixed message; the server message is dropped.
                iGetExpressInfoView.requestFailed("失败");
            }
        });
    }

    //快递100  获取物流跟踪信息
    public void getExpressTrace(Context context, String com, String num) {
        // Captures the view once for both callbacks.
        final IGetExpressTraceView iGetExpressTraceView = (IGetExpressTraceView) getView();
        iGetExpressTraceView.showLoading();
        // A JSONException from put is only printed; the request still goes out with whatever keys
        // were added before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("com", com);
            jsonObject.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same string is both signed and sent, so the server can recompute the digest over
        // exactly what it receives; changing param after this line would break the signature.
        String param = jsonObject.toString();
        // 签名 = MD5(参数 + key + customer)，转大写后提交
        String sign = MD5Util.md5(param + "EXPRESS_KEY_PLACEHOLDER" + "EXPRESS_CUSTOMER_PLACEHOLDER");
        LogUtils.e(TAG, "getExpressTrace: param: " + param + " sign: " + sign + "uperCase: " + sign.toUpperCase());
        // Sends the customer string, the uppercase digest and param to the host chosen by
        // expressUrl.
        mOrderService.getExpressTrace(expressUrl("http://poll.kuaidi100.com/", "poll/query.do"), "EXPRESS_CUSTOMER_PLACEHOLDER", sign.toUpperCase(), param).enqueue(new BaseOriginalCallback<String>() {
            @Override
            public void successful(Response<String> response) {
                if (!isActive()) return;
                String jsonString = response.body();
                LogUtils.e(TAG, "successful: jsonString " + jsonString);
                Gson gson = new Gson();
                // The body is checked as text before parsing, so a failure reply never reaches
                // Gson and is reported with the fixed failure message.
                if (jsonString.contains("查询失败")) {
                    iGetExpressTraceView.requestetExpressTraceFailed("查询失败");
                } else {
                    try {
                        // Any parse or later exception, including one from the database lookup, is
                        // caught below and reported as failure.
                        ExpressTraceResponse expressTraceResponse = gson.fromJson(jsonString, ExpressTraceResponse.class);
                        List<ExpressTraceBean> data = expressTraceResponse.getData();
                        if (ArrayUtils.isAvailable(data)) {
                            // This com comes from the response and hides the method's com
                            // parameter, so the name lookup uses the company the server returned.
                            String com = expressTraceResponse.getCom();
                            String status = expressTraceResponse.getState();
                            // A new manager is created on each success, and copyDBFile runs before
                            // searchExpressCompanyName, which reads that database.
                            ExpressDBManager expressDBManager = new ExpressDBManager(context);
                            expressDBManager.copyDBFile();
                            String expressComName = expressDBManager.searchExpressCompanyName(com);
                            // The raw state is mapped by OrderUtil.getExpressStatus before it
                            // reaches the view.
                            iGetExpressTraceView.requestetExpressTraceSuccess(data, expressComName, OrderUtil.getExpressStatus(status));
                        } else {
                            // A parsed reply with no trace entries is reported through the
                            // no-result callback, separate from failure.
                            iGetExpressTraceView.requestetExpressTraceNoResult("暂无查询结果");
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        iGetExpressTraceView.requestetExpressTraceFailed("查询失败");
                    } catch (Exception e) {
                        e.printStackTrace();
                        iGetExpressTraceView.requestetExpressTraceFailed("查询失败");
                    }
                }
                // Runs after every branch above, so loading is hidden whatever the result.
                iGetExpressTraceView.hideLoading();
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) return;
                iGetExpressTraceView.hideLoading();
                iGetExpressTraceView.requestFailed("失败");
            }
        });
    }

    //查看别人的订单,目前只看与我聊天的订单列表
    public void getBoughtOrderList(String shopId, int pageNum, int pageSize) {
        // The caller supplies the page size; paging follows the getOrderList rule of NoData on
        // page 1 and NoMore later, with null data reporting only hideLoading.
        LogUtils.e(TAG, "getBoughtOrderList() called with: shopId = [" + shopId + "], pageNum = [" + pageNum + "], pageSize = [" + pageSize + "]");
        final IGetChatOrderListView iGetChatOrderListView = (IGetChatOrderListView) getView();
        iGetChatOrderListView.showLoading();
        mOrderService.getBoughtOrderList(shopId, pageNum, pageSize).enqueue(new BaseCallback<ChatOrderListResponse>() {
            @Override
            public void successful(Response<ChatOrderListResponse> response, String msg) {
                if (!isActive()) return;
                ChatOrderListResponse.DataBean data = response.body().getData();
                if (data != null) {
                    List<ChatOrderBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        iGetChatOrderListView.requestChatOrderListSuccess(list);
                    } else {
                        if (pageNum == 1) {
                            iGetChatOrderListView.requestChatOrderListNoData();
                        } else {
                            iGetChatOrderListView.requestChatOrderListNoMore();
                        }
                    }
                }
                iGetChatOrderListView.hideLoading();
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) return;
                iGetChatOrderListView.hideLoading();
                iGetChatOrderListView.requestFailed(msg);
            }
        });
    }

    //查看别人的订单,目前只看与我聊天的订单列表
    public void getSoldOrderList(String sellerId, int pageNum, int pageSize) {
        // Same flow and view interface as getBoughtOrderList, but it queries by seller id through
        // the sold-order endpoint.
        final IGetChatOrderListView iGetChatOrderListView = (IGetChatOrderListView) getView();
        iGetChatOrderListView.showLoading();
        mOrderService.getSoldOrderList(sellerId, pageNum, pageSize).enqueue(new BaseCallback<ChatOrderListResponse>() {
            @Override
            public void successful(Response<ChatOrderListResponse> response, String msg) {
                if (!isActive()) return;
                ChatOrderListResponse.DataBean data = response.body().getData();
                if (data != null) {
                    List<ChatOrderBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        iGetChatOrderListView.requestChatOrderListSuccess(list);
                    } else {
                        if (pageNum == 1) {
                            iGetChatOrderListView.requestChatOrderListNoData();
                        } else {
                            iGetChatOrderListView.requestChatOrderListNoMore();
                        }
                    }
                }
                iGetChatOrderListView.hideLoading();
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) return;
                iGetChatOrderListView.hideLoading();
                iGetChatOrderListView.requestFailed(msg);
            }
        });
    }

    //获取订单商品快照
    public void requestOrderGoodsSnapshotInfo(String orderInfoId) {
        ((IGetOrderGoodsSnapshotView) getView()).showLoading();
        // The call is stored before enqueue, so detachView can cancel it while it is still
        // pending.
        requestOrderGoodsSnapshotInfoCall = mOrderService.getOrderGoodsSnapshot(orderInfoId);
        requestOrderGoodsSnapshotInfoCall.enqueue(new BaseCallback<OrderGoodsSnapshotResponse>() {
            @Override
            public void successful(Response<OrderGoodsSnapshotResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetOrderGoodsSnapshotView) getView()).hideLoading();
                ((IGetOrderGoodsSnapshotView) getView()).requestOrderGoodsSnapshotSuccess(response.body());
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) return;
                ((IGetOrderGoodsSnapshotView) getView()).hideLoading();
                ((IGetOrderGoodsSnapshotView) getView()).requestOrderGoodsSnapshotFailed(errCode, msg);
            }
        });
    }

}
