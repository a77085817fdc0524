/*
 * Drives the coupon screens by turning view actions into asynchronous CouponService requests and
 * mapping each reply onto a view interface cast from getView(). Each request method stores its
 * Call in a field of its own, shows loading and enqueues a BaseCallback; getShopCouponList skips
 * all of this when isActive() is false. The callbacks check isActive() first, then hide loading
 * and report success or a message. attachView() and detachView() forward to a companion
 * MoneyPresenter bound to the same view, and detachView() also cancels the stored Calls. The paged
 * list replies share one rule: missing data, an empty first page and an empty later page each give
 * a different failure message.
 */
package com.galtevia.yezonghui.main.mine.coupon.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.coupon.bean.CouponBean;
import com.galtevia.yezonghui.main.mine.coupon.request.CouponService;
import com.galtevia.yezonghui.main.mine.coupon.response.CouponConfResponse;
import com.galtevia.yezonghui.main.mine.coupon.response.CouponListResponse;
import com.galtevia.yezonghui.main.mine.coupon.response.HomeCouponListResponse;
import com.galtevia.yezonghui.main.mine.coupon.response.UnreceivedCouponListResponse;
import com.galtevia.yezonghui.main.mine.coupon.view.ICouponAddView;
import com.galtevia.yezonghui.main.mine.coupon.view.ICouponDeleteView;
import com.galtevia.yezonghui.main.mine.coupon.view.ICouponGetConfView;
import com.galtevia.yezonghui.main.mine.coupon.view.ICouponGetView;
import com.galtevia.yezonghui.main.mine.coupon.view.ICouponListView;
import com.galtevia.yezonghui.main.mine.coupon.view.ICouponSpreadView;
import com.galtevia.yezonghui.main.mine.coupon.view.ICouponUseView;
import com.galtevia.yezonghui.main.mine.coupon.view.IGetCenterCouponGoodsDetailView;
import com.galtevia.yezonghui.main.mine.coupon.view.IGetCenterCouponView;
import com.galtevia.yezonghui.main.mine.coupon.view.IHomeCouponListView;
import com.galtevia.yezonghui.main.mine.coupon.view.IUnreceiveCouponListView;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CouponPresenter extends BasePresenter {

    // 优惠券类型：0—店铺优惠券 1—平台优惠券
    public final static String TYPE_SHOP = "0";
    /**
     * Unlike the other type constants this one is null, so a comparison such as
     * TYPE_SELLER.equals(x) would throw; compare with the constant as the argument, or with a
     * null-safe check.
     */
    public final static String TYPE_SELLER = null;
    /**
     * TYPE_SELLER_HOME and TYPE_HOME both hold "1", which the comment above maps to platform
     * coupons, so passing either sends the same value.
     */
    public final static String TYPE_SELLER_HOME = "1";
    public final static String TYPE_HOME = "1";

    /**
     * These status codes match the type parameter of getMyCouponList: 0 is invalid or expired, 1
     * is released but unused, 2 is used.
     */
    public static final int COUPON_EXPIRED = 0;
    public static final int COUPON_RELEASED = 1;
    public static final int COUPON_USED = 2;

    /**
     * Every Call below comes from this service. The field is package-private and set only by the
     * second constructor.
     */
    CouponService mCouponService;

    /**
     * Each Call field keeps only the latest request of its kind. Issuing the same request again
     * overwrites the field, so detachView() can cancel only the most recent one.
     */
    private Call<CouponListResponse> requestMyCouponListCall;
    private Call<CouponListResponse> requestShopCouponListCall;

    private Call<BaseResponse> requestGetShopCouponCall;
    private Call<BaseResponse> requestUseCouponCall;
    private Call<CouponConfResponse> requestGetCouponConfCall;
    private Call<BaseResponse> requestAddCouponCall;
    private Call<BaseResponse> requestDeleteCouponCall;
    private Call<BaseResponse> requestSpreadCouponCall;
    private Call<CouponListResponse> requestInvalidShopCouponListCall;
    private Call<HomeCouponListResponse> requestHomeCouponListCall;
    private Call<UnreceivedCouponListResponse> requestUnreceivedCouponListCall;
    private Call<BaseResponse> requestGetCenterCouponCall;
    private Call<BaseResponse> requestGetCenterCouponGoodsDetailCall;
    private Call<CouponListResponse> requestGoodsCouponListCall;

    /**
     * This second presenter shares this one's view and lifecycle. It is created in the
     * constructor, so attachView() and detachView() can forward to it without a null check.
     */
    public MoneyPresenter moneyPresenter;

    /**
     * Builds the service through ApiRetrofit and delegates, so both constructors share the
     * MoneyPresenter setup.
     */
    public CouponPresenter() {
        this(ApiRetrofit.create(CouponService.class));
    }

    /**
     * Accepts any CouponService implementation, so a substitute can be supplied. The
     * MoneyPresenter is created here on every path.
     */
    public CouponPresenter(CouponService service) {
        this.mCouponService = service;
        moneyPresenter = new MoneyPresenter();
    }

    @Override
    public void attachView(Object view) {
        // The same view object is attached to both presenters. It must therefore satisfy whatever
        // MoneyPresenter expects as well as the coupon view interfaces this class casts to.
        super.attachView(view);
        moneyPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        // Both presenters are detached before the outstanding Calls are cancelled. A field stays
        // null until its request has been issued once, and it is passed to
        // RequestUtils.cancelRequest as it stands.
        super.detachView();
        moneyPresenter.detachView();
        RequestUtils.cancelRequest(requestMyCouponListCall);
        RequestUtils.cancelRequest(requestShopCouponListCall);

        RequestUtils.cancelRequest(requestGetShopCouponCall);
        RequestUtils.cancelRequest(requestUseCouponCall);
        RequestUtils.cancelRequest(requestGetCouponConfCall);
        RequestUtils.cancelRequest(requestAddCouponCall);
        RequestUtils.cancelRequest(requestDeleteCouponCall);
        RequestUtils.cancelRequest(requestSpreadCouponCall);
        RequestUtils.cancelRequest(requestInvalidShopCouponListCall);
        RequestUtils.cancelRequest(requestHomeCouponListCall);
        RequestUtils.cancelRequest(requestUnreceivedCouponListCall);
        RequestUtils.cancelRequest(requestGetCenterCouponCall);
        RequestUtils.cancelRequest(requestGetCenterCouponGoodsDetailCall);
        RequestUtils.cancelRequest(requestGoodsCouponListCall);
    }

    /**
     * @param type:      优惠卷状态：0—失效 1—未使用 2—已使用
     * @param pageNumber 第几页
     * @param pageSize   每页数量
     */
    public void getMyCouponList(String token, String shopId, int type,
                                final int pageNumber, int pageSize) {
        ((ICouponListView) getView()).showLoading();
        // There is no isActive() guard before the cast and showLoading above, so call this only
        // while an ICouponListView is attached. The token, shop, status type and page values go to
        // the service unchanged.
        requestMyCouponListCall = mCouponService.getMyCouponList(
                token, shopId, type, pageNumber, pageSize);
        // enqueue returns at once and the callback runs later. pageNumber is final so the
        // anonymous callback can read it to choose the empty-page message.
        requestMyCouponListCall.enqueue(new BaseCallback<CouponListResponse>() {

            public void successful(Response<CouponListResponse> response, String msg) {
                // A reply can arrive after the view is gone. Returning here skips every view call,
                // including hideLoading.
                if (!isActive()) {
                    return;
                }
                ((ICouponListView) getView()).hideLoading();
                // There are three outcomes. Data whose list ArrayUtils.isAvailable accepts goes to
                // requestCouponListSuccess; data with a rejected list gives a page-dependent
                // message; missing data gives "暂无数据".
                CouponListResponse.Data data = response.body().getData();
                if (ObjectUtils.isObjectNotNull(data)) {
                    if (ArrayUtils.isAvailable(data.getList())) {
                        ((ICouponListView) getView()).requestCouponListSuccess(data);
                    } else {
                        // For example, an empty list on pageNumber 1 reports "暂无优惠券" (no coupons),
                        // while on pageNumber 3 it reports "已无更多优惠券" (no more coupons). This lets
                        // the view tell an empty screen apart from the end of paging.
                        if (pageNumber == 1) {//第一页
                            ((ICouponListView) getView()).requestFailed("暂无优惠券");
                        } else {
                            ((ICouponListView) getView()).requestFailed("已无更多优惠券");
                        }
                    }
                } else {
                    ((ICouponListView) getView()).requestFailed("暂无数据");
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                // On a failed request, loading is hidden and the message from BaseCallback is
                // shown as it arrives; the code argument is not used.
                if (!isActive()) {
                    return;
                }
                ((ICouponListView) getView()).hideLoading();
                ((ICouponListView) getView()).requestFailed(msg);
            }
        });
    }

    /**
     * @param pageNum  第几页
     * @param pageSize 每页数量
     */
    public void getShopCouponList(String token, String shopId, final int pageNum, int pageSize) {
        // Unlike getMyCouponList, this returns early when isActive() is false, so no loading state
        // is shown and no request is sent.
        if (!isActive()) return;
        ((ICouponListView) getView()).showLoading();
        requestShopCouponListCall = mCouponService.getShopCouponList(token, shopId, pageNum, pageSize);
        requestShopCouponListCall.enqueue(new BaseCallback<CouponListResponse>() {
            public void successful(Response<CouponListResponse> response, String msg) {
                if (!isActive()) return;
                ((ICouponListView) getView()).hideLoading();
                CouponListResponse.Data data = response.body().getData();
                // A plain null check stands in for ObjectUtils.isObjectNotNull here. The branches
                // and messages match getMyCouponList.
                if (data != null) {
                    if (ArrayUtils.isAvailable(data.getList())) {
                        ((ICouponListView) getView()).requestCouponListSuccess(data);
                    } else {
                        // The page rule is the same: pageNum 1 with no items means the shop has
                        // none, and a later page with no items means paging is exhausted.
                        if (pageNum == 1) {//第一页
                            ((ICouponListView) getView()).requestFailed("暂无优惠券");
                        } else {
                            ((ICouponListView) getView()).requestFailed("已无更多优惠券");
                        }
                    }
                } else {
                    ((ICouponListView) getView()).requestFailed("暂无数据");
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((ICouponListView) getView()).hideLoading();
                ((ICouponListView) getView()).requestFailed(msg);
            }
        });
    }

    /**
     * 获取优惠劵
     */
    public void getShopCoupon(String shopId, String couponId) {
        ((ICouponGetView) getView()).showLoading();
        // Claims one coupon of a shop. Unlike the list requests, no token is passed.
        requestGetShopCouponCall = mCouponService.getShopCoupon(shopId, couponId);
        requestGetShopCouponCall.enqueue(new BaseCallback<BaseResponse>() {
            // The body is not read; the view learns only that the claim succeeded.
            public void successful(Response<BaseResponse> response, String msg) {
                if (!isActive()) return;
                ((ICouponGetView) getView()).hideLoading();
                ((ICouponGetView) getView()).requestGetCouponSuccess();
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((ICouponGetView) getView()).hideLoading();
                ((ICouponGetView) getView()).requestFailed(msg);
            }
        });
    }

    /**
     * 使用优惠劵
     */
    public void useCoupon(String couponId) {
        ((ICouponUseView) getView()).showLoading();
        // The service method is getUserMyCoupon. ICouponUseView hears only success or a failure
        // message.
        requestUseCouponCall = mCouponService.getUserMyCoupon(couponId);
        requestUseCouponCall.enqueue(new BaseCallback<BaseResponse>() {
            public void successful(Response<BaseResponse> response, String msg) {
                if (!isActive()) return;
                ((ICouponUseView) getView()).hideLoading();
                ((ICouponUseView) getView()).requestUseCouponSuccess();
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((ICouponUseView) getView()).hideLoading();
                ((ICouponUseView) getView()).requestFailed(msg);
            }
        });
    }

    /**
     * 获取优惠劵配置
     */
    public void getCouponConf() {
        ((ICouponGetConfView) getView()).showLoading();
        requestGetCouponConfCall = mCouponService.getCouponConf();
        requestGetCouponConfCall.enqueue(new BaseCallback<CouponConfResponse>() {
            public void successful(Response<CouponConfResponse> response, String msg) {
                // The configuration from the body goes to the view without the null check that the
                // list methods apply, so requestCouponConfSuccess receives whatever getData()
                // returns.
                if (!isActive()) return;
                ((ICouponGetConfView) getView()).hideLoading();
                ((ICouponGetConfView) getView()).requestCouponConfSuccess(response.body().getData());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((ICouponGetConfView) getView()).hideLoading();
                ((ICouponGetConfView) getView()).requestFailed(msg);
            }
        });
    }

    /**
     * 添加优惠劵
     *
     * @param needAmount 需要多少钱可领优惠劵
     * @param amount     优惠劵金额
     * @param num        优惠劵总发布数量
     * @param setMode    是否设置领取上限
     * @param getLimit   领取限制数量
     * @param vipGetType 会员是否可领取
     */
    public void addCoupon(double needAmount, double amount, int num, int setMode,
                          String startTime, String endTime, int getLimit, int vipGetType, String token) {
        ((ICouponAddView) getView()).showLoading();
        // All nine arguments are forwarded in the order received. setMode and vipGetType are raw
        // ints whose meanings are given only in the Javadoc above.
        requestAddCouponCall = mCouponService.addCoupon(needAmount, amount, num, setMode, startTime, endTime, getLimit, vipGetType, token);
        requestAddCouponCall.enqueue(new BaseCallback<BaseResponse>() {
            public void successful(Response<BaseResponse> response, String msg) {
                // Success carries no payload; the view is told only that the coupon was added.
                if (!isActive()) return;
                ((ICouponAddView) getView()).hideLoading();
                ((ICouponAddView) getView()).requestAddCouponSuccess();
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((ICouponAddView) getView()).hideLoading();
                ((ICouponAddView) getView()).requestFailed(msg);
            }
        });
    }

    /**
     * 删除优惠劵
     */
    public void deleteCoupon(String couponId) {
        ((ICouponDeleteView) getView()).showLoading();
        // Deletes by coupon id alone, with no token or shop id. ICouponDeleteView hears only
        // success or the failure message.
        requestDeleteCouponCall = mCouponService.deleteCoupon(couponId);
        requestDeleteCouponCall.enqueue(new BaseCallback<BaseResponse>() {
            public void successful(Response<BaseResponse> response, String msg) {
                if (!isActive()) return;
                ((ICouponDeleteView) getView()).hideLoading();
                ((ICouponDeleteView) getView()).requestDeleteCouponSuccess();
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((ICouponDeleteView) getView()).hideLoading();
                ((ICouponDeleteView) getView()).requestFailed(msg);
            }
        });
    }

    /**
     * 推广优惠劵
     *
     * @param couponId  优惠券id
     * @param shareType 分享类型
     * @param title     优惠券标题
     * @param des       优惠券内容
     */
    public void spreadCoupon(String couponId, int shareType, String title, String des) {
        ((ICouponSpreadView) getView()).showLoading();
        // shareType, title and des are passed through unchecked. The reply body is ignored on
        // success.
        requestSpreadCouponCall = mCouponService.spreadCoupon(couponId, shareType, title, des);
        requestSpreadCouponCall.enqueue(new BaseCallback<BaseResponse>() {
            public void successful(Response<BaseResponse> response, String msg) {
                if (!isActive()) return;
                ((ICouponSpreadView) getView()).hideLoading();
                ((ICouponSpreadView) getView()).requestSpreadCouponSuccess();
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((ICouponSpreadView) getView()).hideLoading();
                ((ICouponSpreadView) getView()).requestFailed(msg);
            }
        });
    }

    /**
     * 获取无效优惠券
     *
     * @param pageNum  第几页
     * @param pageSize 每页数量
     */
    public void getInvalidShopCouponList(String shopId, final int pageNum, int pageSize) {
        ((ICouponListView) getView()).showLoading();
        // Unlike getShopCouponList, no token is sent for the invalid list. The reply handling
        // follows the same paged rule and messages.
        requestInvalidShopCouponListCall = mCouponService.getInvalidShopCouponList(shopId, pageNum, pageSize);
        requestInvalidShopCouponListCall.enqueue(new BaseCallback<CouponListResponse>() {
            public void successful(Response<CouponListResponse> response, String msg) {
                if (!isActive()) return;
                ((ICouponListView) getView()).hideLoading();
                CouponListResponse.Data data = response.body().getData();
                if (data != null) {
                    if (ArrayUtils.isAvailable(data.getList())) {
                        ((ICouponListView) getView()).requestCouponListSuccess(data);
                    } else {
                        if (pageNum == 1) {//第一页
                            ((ICouponListView) getView()).requestFailed("暂无优惠券");
                        } else {
                            ((ICouponListView) getView()).requestFailed("已无更多优惠券");
                        }
                    }
                } else {
                    ((ICouponListView) getView()).requestFailed("暂无数据");
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((ICouponListView) getView()).hideLoading();
                ((ICouponListView) getView()).requestFailed(msg);
            }
        });
    }


    /**
     * 获取平台首页优惠券列表
     */
    public void getHomeCouponList(String access_token) {
        ((IHomeCouponListView) getView()).showLoading();
        // The reply holds a bare list rather than a paged Data block, so there is no
        // page-dependent message.
        requestHomeCouponListCall = mCouponService.getHomePageCouponList(access_token);
        requestHomeCouponListCall.enqueue(new BaseCallback<HomeCouponListResponse>() {
            public void successful(Response<HomeCouponListResponse> response, String msg) {
                if (!isActive()) return;
                ((IHomeCouponListView) getView()).hideLoading();
                List<CouponBean> couponList = response.body().getData();
                // A list that ArrayUtils.isAvailable rejects is not treated as an error. The view
                // gets requestHomeCouponListNoCoupon, and requestFailed is kept for failed
                // requests.
                if (ArrayUtils.isAvailable(couponList)) {
                    ((IHomeCouponListView) getView()).requestHomeCouponListSuccess(couponList);
                } else {
                    ((IHomeCouponListView) getView()).requestHomeCouponListNoCoupon();
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IHomeCouponListView) getView()).hideLoading();
                ((IHomeCouponListView) getView()).requestFailed(msg);
            }
        });
    }

    /**
     * 获取平台未领取优惠券列表
     */
    public void getUnreceiveCouponList(String access_token,String sellerId,String sellerType) {
        ((IUnreceiveCouponListView) getView()).showLoading();
        // sellerId and sellerType go straight to the service; the TYPE_ constants above are the
        // type values this class defines. The reply is a bare list, handled like the home list.
        requestUnreceivedCouponListCall = mCouponService.getUnreceiveCouponList(access_token,sellerId,sellerType);
        requestUnreceivedCouponListCall.enqueue(new BaseCallback<UnreceivedCouponListResponse>() {
            public void successful(Response<UnreceivedCouponListResponse> response, String msg) {
                if (!isActive()) return;
                ((IUnreceiveCouponListView) getView()).hideLoading();
                List<CouponBean> couponList = response.body().getData();
                // As with the home list, an unavailable list calls the dedicated no-coupon method
                // instead of requestFailed.
                if (ArrayUtils.isAvailable(couponList)) {
                    ((IUnreceiveCouponListView) getView()).requestUnreceiveCouponListSuccess(couponList);
                } else {
                    ((IUnreceiveCouponListView) getView()).requestUnreceiveCouponListNoCoupon();
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) return;
                ((IUnreceiveCouponListView) getView()).hideLoading();
                ((IUnreceiveCouponListView) getView()).requestFailed(msg);
            }
        });
    }

    /**
     * 点击优惠券领取
     */
    public void getCenterCoupon(String access_token, String couponId) {
        ((IGetCenterCouponView) getView()).showLoading();
        // Claims a coupon from the centre by id.
        requestGetCenterCouponCall = mCouponService.getCenterCoupon(access_token,couponId);
        requestGetCenterCouponCall.enqueue(new BaseCallback<BaseResponse>() {
            public void successful(Response<BaseResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetCenterCouponView) getView()).hideLoading();
                ((IGetCenterCouponView) getView()).requestGetCenterCouponSuccess();
            }

            @Override
            public void requestFail(int code, String msg) {
                // On failure the server message is dropped; the view learns only that the claim
                // failed.
                if (!isActive()) return;
                ((IGetCenterCouponView) getView()).hideLoading();
                ((IGetCenterCouponView) getView()).requestGetCenterCouponFailed();
            }
        });
    }

    /**
     * 点击商品跳转使用优惠券
     */
    public void getCenterCouponGoodsDetail(String access_token, CouponBean couponBean) {
        ((IGetCenterCouponGoodsDetailView) getView()).showLoading();
        // This uses the same service method as getCenterCoupon but stores the Call in its own
        // field. A claim started here and one started by getCenterCoupon therefore neither
        // overwrite nor cancel each other.
        requestGetCenterCouponGoodsDetailCall = mCouponService.getCenterCoupon(access_token,couponBean.getId());
        requestGetCenterCouponGoodsDetailCall.enqueue(new BaseCallback<BaseResponse>() {
            // On success the CouponBean from the argument is handed back, so the view can act on
            // the coupon just claimed without keeping its own copy.
            public void successful(Response<BaseResponse> response, String msg) {
                if (!isActive()) return;
                ((IGetCenterCouponGoodsDetailView) getView()).hideLoading();
                ((IGetCenterCouponGoodsDetailView) getView()).requestGetCenterCouponGoodsDetailSuccess(couponBean);
            }

            @Override
            public void requestFail(int code, String msg) {
                // As in getCenterCoupon, the failure message is not passed on.
                if (!isActive()) return;
                ((IGetCenterCouponGoodsDetailView) getView()).hideLoading();
                ((IGetCenterCouponGoodsDetailView) getView()).requestGetCenterCouponGoodsDetailFailed();
            }
        });
    }

    /**
     * 获取商品下优惠券
     */
    public void getGoodsCouponList(String token, String shopId, String goodsId, String storeId, int type, int pageNumber, int pageSize) {
        ((ICouponListView) getView()).showLoading();
        // Goods and store ids narrow the list to one product. pageNumber is not declared final,
        // but the callback can read it because it is never reassigned.
        requestGoodsCouponListCall = mCouponService.getGoodsCoupon(token,shopId,goodsId,storeId,type,pageNumber,pageSize);
        requestGoodsCouponListCall.enqueue(new BaseCallback<CouponListResponse>() {
            public void successful(Response<CouponListResponse> response, String msg) {
                if (!isActive()) return;
                ((ICouponListView) getView()).hideLoading();
                CouponListResponse.Data data = response.body().getData();
                // This uses the same three-way rule as getMyCouponList: missing data, an available
                // list, or an empty list whose message depends on the page.
                if (ObjectUtils.isObjectNotNull(data)) {
                    if (ArrayUtils.isAvailable(data.getList())) {
                        ((ICouponListView) getView()).requestCouponListSuccess(data);
                    } else {
                        // For example, requesting page 2 of a product's coupons and getting no
                        // items reports "已无更多优惠券" rather than "暂无优惠券".
                        if (pageNumber == 1) {//第一页
                            ((ICouponListView) getView()).requestFailed("暂无优惠券");
                        } else {
                            ((ICouponListView) getView()).requestFailed("已无更多优惠券");
                        }
                    }
                } else {
                    ((ICouponListView) getView()).requestFailed("暂无数据");
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                // Failures hide loading and forward the message, the same as the other paged
                // lists.
                if (!isActive()) return;
                ((ICouponListView) getView()).hideLoading();
                ((ICouponListView) getView()).requestFailed(msg);
            }
        });
    }
}
