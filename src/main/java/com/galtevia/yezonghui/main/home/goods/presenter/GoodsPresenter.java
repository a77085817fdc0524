/*
 * Drives the goods screens by turning view actions into Retrofit requests through a goods service
 * and sending the results back to whichever view interface each method casts getView() to. Most
 * methods show loading, build a call, keep it in a per-request field and enqueue it. The callback
 * then hides loading and hands over either the response or the error. Every callback first checks
 * isActive(), so a view that has left gets no updates. Paged lists use the page number to pick
 * between first-load, no-data, load-more and no-more results, and detachView passes the stored
 * calls to cancelRequest once the base class has detached.
 */
package com.galtevia.yezonghui.main.home.goods.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.HomeFragment;
import com.galtevia.yezonghui.main.home.goods.bean.ActiveGoodsBean;
import com.galtevia.yezonghui.main.home.goods.request.GoodsService;
import com.galtevia.yezonghui.main.home.goods.response.ActiveGoodsDetailResponse;
import com.galtevia.yezonghui.main.home.goods.response.ActiveGoodsResponse;
import com.galtevia.yezonghui.main.home.goods.response.GoodsDetailResponse;
import com.galtevia.yezonghui.main.home.goods.response.RecommendGoodsResponse;
import com.galtevia.yezonghui.main.home.goods.view.IActiveGoodsListView;
import com.galtevia.yezonghui.main.home.goods.view.IGetActiveGoodsInfoView;
import com.galtevia.yezonghui.main.home.goods.view.IGetGoodsInfoView;
import com.galtevia.yezonghui.main.home.goods.view.IGetRecommendGoodsView;
import com.galtevia.yezonghui.main.home.goods.view.IRequestGoodsListView;
import com.galtevia.yezonghui.main.home.search.goods.response.GoodsListResponse;
import com.galtevia.yezonghui.main.shop.supplier.view.IRequestSupplierGoodsListView;
import com.galtevia.yezonghui.main.shop.supplier.view.IRequestToSyncAgentView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.StringUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsPresenter extends BasePresenter {
    /**
     * Builds every request; set once by whichever constructor runs and never replaced afterwards.
     */
    private GoodsService mGoodsService;
    /**
     * Each field holds the most recent call of one request kind so it can later be handed to
     * cancelRequest; starting a newer request of the same kind overwrites the reference.
     */
    private Call<ActiveGoodsDetailResponse> requestActiveGoodsInfoCall;
    private Call<RecommendGoodsResponse> requestRecommendGoodsListCall;
    private Call<GoodsDetailResponse> requestGoodsInfoCall;
    private Call<GoodsListResponse> requestSupplierManageGoodsListCall;
    private Call<GoodsListResponse> requestSupplierGoodsListCall;
    /**
     * Shared by getActiveGoodsList and getActiveGoodsListNew, so only the call started last stays
     * referenced here.
     */
    private Call<ActiveGoodsResponse> getActiveGoodsListCall;
    private Call<GoodsListResponse> requestGoodsListCall;
    private Call<BaseResponse> requestToSyncAgentCall;

    /**
     * Creates the service from the app's ApiRetrofit setup.
     */
    public GoodsPresenter() {
        mGoodsService = ApiRetrofit.create(GoodsService.class);
    }

    /**
     * Uses a caller-supplied service instead, so any GoodsService implementation can back the
     * requests.
     */
    public GoodsPresenter(GoodsService goodsService) {
        mGoodsService = goodsService;
    }

    /**
     * Loads one page of active goods; pageNum is final because the callback reads it later to tell
     * a first page from a later one.
     */
    public void getActiveGoodsList(String keyword, String categoryId,
                                   String cycle, final int pageNum, final int pageSize) {
        // Returns before showing loading when no view is active, so no request is made at all.
        if (!isActive()) {
            return;
        }

        ((IActiveGoodsListView) getView()).showLoading();

        // Stored so detachView can cancel it if the view leaves mid-request.
        getActiveGoodsListCall = mGoodsService.getActiveGoodsList(keyword, categoryId, cycle, pageNum,
                pageSize);

        // Both callback methods run after the reply arrives, by which time the view may already
        // have detached.
        getActiveGoodsListCall.enqueue(new BaseCallback<ActiveGoodsResponse>() {
            @Override
            public void successful(Response<ActiveGoodsResponse> response, String msg) {
                // A reply that arrives after the view has gone is dropped without touching the UI.
                if (!isActive()) {
                    return;
                }

                ((IActiveGoodsListView) getView()).hideLoading();

                // A missing data block is reported as no data whatever the page number.
                ActiveGoodsResponse.DataBean responseData = response.body().getData();
                if (responseData == null) {
                    ((IActiveGoodsListView) getView()).requestActiveGoodsListNoData();
                } else {
                    List<ActiveGoodsBean> activeGoodsBeans = responseData.getList();
                    // A null or empty list means different things by page: on page 1 nothing
                    // exists, while on a later page the earlier pages were the last, e.g. pageNum
                    // 3 returning an empty list gives no-more, not an empty screen.
                    if (activeGoodsBeans == null || activeGoodsBeans.size() == 0) {
                        //提示加载完成
                        if (pageNum == 1) {
                            ((IActiveGoodsListView) getView()).requestActiveGoodsListNoData();
                        } else {
                            ((IActiveGoodsListView) getView()).requestNoMoreActiveGoodsListSuccess();
                        }
                    } else {
                        // Page 1 results go to the first-load callback and later pages to the
                        // load-more callback, so the view can tell a fresh list from an extra
                        // page.
                        if (pageNum == 1) {
                            ((IActiveGoodsListView) getView()).requestActiveGoodsListSuccess(activeGoodsBeans);
                        } else {
                            ((IActiveGoodsListView) getView()).requestMoreActiveGoodsListSuccess(activeGoodsBeans);
                        }
                    }
                }
            }

            // On failure only the message reaches this view; the numeric code is not forwarded.
            @Override
            public void requestFail(int code, String errorString) {
                if (!isActive()) {
                    return;
                }

                ((IActiveGoodsListView) getView()).hideLoading();

                ((IActiveGoodsListView) getView()).requestFailed(errorString);
            }
        });
    }

    /**
     * Same flow, paging rules and view callbacks as getActiveGoodsList, but the call comes from
     * the service's getActiveGoodsListNew.
     */
    public void getActiveGoodsListNew(String keyword, String categoryId,
                                      String cycle, final int pageNum, final int pageSize) {
        if (!isActive()) {
            return;
        }

        ((IActiveGoodsListView) getView()).showLoading();

        // Overwrites the field shared with getActiveGoodsList, so running both variants back to
        // back leaves only the newer call for detachView.
        getActiveGoodsListCall = mGoodsService.getActiveGoodsListNew(keyword, categoryId, cycle, pageNum,
                pageSize);

        getActiveGoodsListCall.enqueue(new BaseCallback<ActiveGoodsResponse>() {
            @Override
            public void successful(Response<ActiveGoodsResponse> response, String msg) {
                if (!isActive()) {
                    return;
                }

                ((IActiveGoodsListView) getView()).hideLoading();

                ActiveGoodsResponse.DataBean responseData = response.body().getData();
                if (responseData == null) {
                    ((IActiveGoodsListView) getView()).requestActiveGoodsListNoData();
                } else {
                    List<ActiveGoodsBean> activeGoodsBeans = responseData.getList();
                    if (activeGoodsBeans == null || activeGoodsBeans.size() == 0) {
                        //提示加载完成
                        if (pageNum == 1) {
                            ((IActiveGoodsListView) getView()).requestActiveGoodsListNoData();
                        } else {
                            ((IActiveGoodsListView) getView()).requestNoMoreActiveGoodsListSuccess();
                        }
                    } else {
                        if (pageNum == 1) {
                            ((IActiveGoodsListView) getView()).requestActiveGoodsListSuccess(activeGoodsBeans);
                        } else {
                            ((IActiveGoodsListView) getView()).requestMoreActiveGoodsListSuccess(activeGoodsBeans);
                        }
                    }
                }
            }

            @Override
            public void requestFail(int code, String errorString) {
                if (!isActive()) {
                    return;
                }

                ((IActiveGoodsListView) getView()).hideLoading();

                ((IActiveGoodsListView) getView()).requestFailed(errorString);
            }
        });
    }

    /**
     * Shows loading without an isActive check, so the caller needs an attached view that
     * implements IGetRecommendGoodsView or the cast fails.
     */
    public void requestRecommendGoodsList(int pageNumber, String categoryId, String categoryParentId) {
        ((IGetRecommendGoodsView) getView()).showLoading();

        // Page size is always HomeFragment.PAGE_SIZE; only the page number and the two category
        // ids vary.
        requestRecommendGoodsListCall = mGoodsService.getRecommendGoodsList(pageNumber, HomeFragment.PAGE_SIZE,
                categoryId, categoryParentId);

        // The whole response body is passed on without unpacking, so any empty-page handling is
        // left to the view.
        requestRecommendGoodsListCall.enqueue(new BaseCallback<RecommendGoodsResponse>() {
            @Override
            public void successful(Response<RecommendGoodsResponse> response, String msg) {
                if (!isActive()) {
                    return;
                }

                ((IGetRecommendGoodsView) getView()).hideLoading();

                ((IGetRecommendGoodsView) getView()).requestRecommendGoodsSuccess(response.body());
            }

            // Both the code and the message are forwarded, letting the view react to specific
            // codes.
            @Override
            public void requestFail(int code, String errorString) {
                if (!isActive()) {
                    return;
                }

                ((IGetRecommendGoodsView) getView()).hideLoading();

                ((IGetRecommendGoodsView) getView()).requestRecommendGoodsFailed(code, errorString);
            }
        });
    }

    /**
     * Fetches one goods item's detail for a user and a location string, following the same show,
     * call, hide, deliver pattern with no isActive check before the cast.
     */
    public void requestGoodsInfo(String goodsId, String userId, String latLng) {
        ((IGetGoodsInfoView) getView()).showLoading();

        // Stored so detachView can cancel it.
        requestGoodsInfoCall = mGoodsService.getGoodsInfo(goodsId, userId, latLng);

        requestGoodsInfoCall.enqueue(new BaseCallback<GoodsDetailResponse>() {
            @Override
            public void successful(Response<GoodsDetailResponse> response, String msg) {
                if (!isActive()) {
                    return;
                }

                ((IGetGoodsInfoView) getView()).hideLoading();

                ((IGetGoodsInfoView) getView()).requestGoodsInfoSuccess(response.body());
            }

            // Loading is hidden before the failure is reported, so the view does not stay in its
            // loading state.
            @Override
            public void requestFail(int code, String errorString) {
                if (!isActive()) {
                    return;
                }

                ((IGetGoodsInfoView) getView()).hideLoading();

                ((IGetGoodsInfoView) getView()).requestGoodsInfoFailed(code, errorString);
            }
        });
    }

    /**
     * Fetches active-goods detail; its results go to IGetActiveGoodsInfoView through methods named
     * like the plain goods detail ones, so the two view types must not be mixed up.
     */
    public void requestActiveGoodsInfo(String activeId, String useId, String mapDotSite, String companyId) {
        ((IGetActiveGoodsInfoView) getView()).showLoading();

        // Stored so detachView can cancel it.
        requestActiveGoodsInfoCall = mGoodsService.getActiveGoodsInfo(activeId, useId, mapDotSite, companyId);

        requestActiveGoodsInfoCall.enqueue(new BaseCallback<ActiveGoodsDetailResponse>() {
            @Override
            public void successful(Response<ActiveGoodsDetailResponse> response, String msg) {
                if (!isActive()) {
                    return;
                }

                ((IGetActiveGoodsInfoView) getView()).hideLoading();

                ((IGetActiveGoodsInfoView) getView()).requestGoodsInfoSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String errorString) {
                if (!isActive()) {
                    return;
                }

                ((IGetActiveGoodsInfoView) getView()).hideLoading();

                ((IGetActiveGoodsInfoView) getView()).requestGoodsInfoFailed(code, errorString);
            }
        });
    }

    /**
     * Loads a page of the general goods list, or of goods that match a coupon when couponId is not
     * empty; page is read later inside the callbacks, so it must stay effectively final.
     */
    public void requestGoodsList(int page, int size, String title, String supplyChainId, String secondCategory,
                                 String firstCategory, String idName, String firstLetter, String brandId,
                                 String areaId, String mapDotSite, String sortOrder, String sortProperty, String couponId) {

        // Loading is shown only for page 1, so fetching further pages shows no spinner; both
        // callbacks hide it under the same check, keeping show and hide paired.
        if (page == 1) {
            ((IRequestGoodsListView) getView()).showLoading();
        }
        //取消上一次的请求
        RequestUtils.cancelRequest(requestGoodsListCall);

        // A non-empty couponId selects the coupon endpoint, which takes the same filters plus the
        // coupon id; otherwise couponId is not sent. In both branches most text values pass
        // through filterRequestParameters, while supplyChainId and secondCategory are sent as
        // given.
        if (StringUtils.isTextNotEmpty(couponId)) {
            //根据优惠券ID获取符合条件的商品列表
            requestGoodsListCall = mGoodsService.getCouponGoodsList(page, size, StringUtils.filterRequestParameters(title),
                    supplyChainId, secondCategory, StringUtils.filterRequestParameters(firstCategory),
                    StringUtils.filterRequestParameters(idName), StringUtils.filterRequestParameters(firstLetter),
                    StringUtils.filterRequestParameters(brandId), StringUtils.filterRequestParameters(areaId), StringUtils.filterRequestParameters(mapDotSite),
                    StringUtils.filterRequestParameters(sortOrder), StringUtils.filterRequestParameters(sortProperty), StringUtils.filterRequestParameters(couponId));

        } else {
            requestGoodsListCall = mGoodsService.getGoodsList(page, size, StringUtils.filterRequestParameters(title),
                    supplyChainId, secondCategory, StringUtils.filterRequestParameters(firstCategory),
                    StringUtils.filterRequestParameters(idName), StringUtils.filterRequestParameters(firstLetter),
                    StringUtils.filterRequestParameters(brandId), StringUtils.filterRequestParameters(areaId), StringUtils.filterRequestParameters(mapDotSite),
                    StringUtils.filterRequestParameters(sortOrder), StringUtils.filterRequestParameters(sortProperty));
        }

        // The previous call was handed to cancelRequest just before this one replaced it in the
        // field, so only the latest search should reach the view.
        requestGoodsListCall.enqueue(new BaseCallback<GoodsListResponse>() {
            @Override
            public void successful(Response<GoodsListResponse> response, String msg) {
                if (!isActive()) {
                    return;
                }

                // Hides loading only for page 1, matching where showLoading ran.
                if (page == 1) {
                    ((IRequestGoodsListView) getView()).hideLoading();
                }

                ((IRequestGoodsListView) getView()).requestGoodsListSuccess(response.body());
            }

            // Failure forwards both the code and the message, again hiding loading only on page 1.
            @Override
            public void requestFail(int code, String errorString) {
                if (!isActive()) {
                    return;
                }

                if (page == 1) {
                    ((IRequestGoodsListView) getView()).hideLoading();
                }

                ((IRequestGoodsListView) getView()).requestGoodsListFailed(code, errorString);
            }
        });
    }


    /**
     * Paged supplier goods list; FIRST_CATEGORY and SECOND_CATEGORY are sent unchanged while
     * title, idName, firstLetter, latLng and sortOrder are filtered first.
     */
    public void requestSupplierGoodsList(int page, int size, String title, String FIRST_CATEGORY,
                                         String SECOND_CATEGORY, String idName, String firstLetter,
                                         String latLng, String sortOrder, String sortProperty) {

        // As in requestGoodsList, loading appears only on the first page.
        if (page == 1) {
            ((IRequestSupplierGoodsListView) getView()).showLoading();
        }
        //取消上一次的请求
        RequestUtils.cancelRequest(requestSupplierGoodsListCall);

        // The previous supplier call goes to cancelRequest just before this one replaces it.
        requestSupplierGoodsListCall = mGoodsService.getSupplierGoodsList(page, size, StringUtils.filterRequestParameters(title),
                FIRST_CATEGORY, SECOND_CATEGORY, StringUtils.filterRequestParameters(idName)
                , StringUtils.filterRequestParameters(firstLetter), StringUtils.filterRequestParameters(latLng), StringUtils.filterRequestParameters(sortOrder));

        // Unlike requestGoodsList, the body is unpacked here: null data, or an empty page 1, means
        // no data; an empty later page means no more; any non-empty page goes to
        // requestGoodsListSuccess whatever its number.
        requestSupplierGoodsListCall.enqueue(new BaseCallback<GoodsListResponse>() {
            @Override
            public void successful(Response<GoodsListResponse> response, String msg) {
                if (!isActive()) {
                    return;
                }

                ((IRequestSupplierGoodsListView) getView()).hideLoading();

                GoodsListResponse.DataBean responseData = response.body().getData();
                if (responseData == null) {
                    ((IRequestSupplierGoodsListView) getView()).requestGoodsListNoData();
                } else {
                    List<GoodsListResponse.DataBean.ListBean> goodsList = responseData.getList();
                    if (goodsList == null || goodsList.size() == 0) {
                        //提示加载完成
                        if (page == 1) {
                            ((IRequestSupplierGoodsListView) getView()).requestGoodsListNoData();
                        } else {
                            ((IRequestSupplierGoodsListView) getView()).requestGoodsListNoMore();
                        }
                    } else {
                        ((IRequestSupplierGoodsListView) getView()).requestGoodsListSuccess(goodsList);
                    }
                }
            }

            @Override
            public void requestFail(int code, String errorString) {
                if (!isActive()) {
                    return;
                }

                // Hides loading only for page 1, matching where it was shown.
                if (page == 1) {
                    ((IRequestSupplierGoodsListView) getView()).hideLoading();
                }

                ((IRequestSupplierGoodsListView) getView()).requestGoodsListFailed(code, errorString);
            }
        });
    }

    /**
     * Supplier management list: loading shows on every page, and besides the filters the service
     * receives fixed literal arguments; title and remark are filtered, while status and
     * firstLetter are sent as given.
     */
    public void requestSupplierManageGoodsList(int page, String title, String status, String firstLetter,
                                               String remark, int turnPage) {
        ((IRequestSupplierGoodsListView) getView()).showLoading();

        requestSupplierManageGoodsListCall = mGoodsService.getSupplierManageGoodsList(page, 20,
                StringUtils.filterRequestParameters(title), status, firstLetter, 7, 1, StringUtils.filterRequestParameters(remark), turnPage);
        // Result handling matches requestSupplierGoodsList, and hideLoading runs on every page
        // because showLoading did too.
        requestSupplierManageGoodsListCall.enqueue(new BaseCallback<GoodsListResponse>() {
            @Override
            public void successful(Response<GoodsListResponse> response, String msg) {
                if (!isActive()) {
                    return;
                }

                ((IRequestSupplierGoodsListView) getView()).hideLoading();

                GoodsListResponse.DataBean responseData = response.body().getData();
                if (responseData == null) {
                    ((IRequestSupplierGoodsListView) getView()).requestGoodsListNoData();
                } else {
                    List<GoodsListResponse.DataBean.ListBean> goodsList = responseData.getList();
                    if (goodsList == null || goodsList.size() == 0) {
                        //提示加载完成
                        if (page == 1) {
                            ((IRequestSupplierGoodsListView) getView()).requestGoodsListNoData();
                        } else {
                            ((IRequestSupplierGoodsListView) getView()).requestGoodsListNoMore();
                        }
                    } else {
                        ((IRequestSupplierGoodsListView) getView()).requestGoodsListSuccess(goodsList);
                    }
                }
            }

            // Failure always hides loading, since this method showed it unconditionally.
            @Override
            public void requestFail(int code, String errorString) {
                if (!isActive()) {
                    return;
                }

                ((IRequestSupplierGoodsListView) getView()).hideLoading();

                ((IRequestSupplierGoodsListView) getView()).requestGoodsListFailed(code, errorString);
            }
        });
    }

    //APP 通知代理商同步
    public void requestToSyncAgent(String isSyncCompanyId) {
        ((IRequestToSyncAgentView) getView()).showLoading();
        // The previous sync call is handed to cancelRequest before a new one is stored, so
        // repeated calls leave only the latest call referenced.
        RequestUtils.cancelRequest(requestToSyncAgentCall);
        // Sends only the company id; the view learns of success without any data from the body.
        requestToSyncAgentCall = mGoodsService.toSyncAgent(isSyncCompanyId);
        requestToSyncAgentCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                if (!isActive()) {
                    return;
                }

                ((IRequestToSyncAgentView) getView()).hideLoading();

                ((IRequestToSyncAgentView) getView()).requestToSyncAgentSuccess();
            }

            // Only the error message reaches the view; the code is dropped.
            @Override
            public void requestFail(int code, String errorString) {
                if (!isActive()) {
                    return;
                }
                ((IRequestToSyncAgentView) getView()).hideLoading();

                ((IRequestToSyncAgentView) getView()).requestToSyncAgentFailed(errorString);
            }
        });
    }

    /**
     * Runs the base detach first, then passes the stored calls to cancelRequest, so pending
     * requests are cancelled in addition to the isActive checks in every callback.
     */
    @Override
    public void detachView() {
        super.detachView();

        // A field whose request was never started is still null when it is passed here.
        RequestUtils.cancelRequest(requestActiveGoodsInfoCall);
        RequestUtils.cancelRequest(requestRecommendGoodsListCall);
        RequestUtils.cancelRequest(getActiveGoodsListCall);
        RequestUtils.cancelRequest(requestGoodsInfoCall);
        RequestUtils.cancelRequest(requestGoodsListCall);
        RequestUtils.cancelRequest(requestSupplierManageGoodsListCall);
        RequestUtils.cancelRequest(requestToSyncAgentCall);
    }
}
