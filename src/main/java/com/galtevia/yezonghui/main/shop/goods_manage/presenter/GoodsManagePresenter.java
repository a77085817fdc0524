/*
 * Issues a shop's goods-management network requests and routes each result to a view interface.
 * Each public request method builds a Retrofit Call from GoodsManagerService, stores it in its own
 * field and enqueues it. In the callback it casts the attached view to the matching interface to
 * report success or failure. Most methods also show a loading indicator before the call and hide
 * it when a result arrives. Callbacks first check isActive(), so a response that arrives after the
 * view is gone is dropped. detachView cancels the stored calls, so a view must be attached before
 * any request method runs and must implement every interface that method casts to.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.request.GoodsManagerService;
import com.galtevia.yezonghui.main.shop.goods_manage.response.GoodsClassifyListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.response.GoodsEditDataResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.response.GoodsListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.response.ShopGroupListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.response.bean.GoodsClassifyBean;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IBatchManageGoodsView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IBatchMoveGoodsClassifyView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.ICreateShopGroupView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IDeleteShopGroupView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IEditGoodsDataView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IGetGoodsClassifyListView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IGetGoodsEditDataView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IGetGoodsListView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IGetShopGroupListView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IMoveGoodsToGroupView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.ISortGroupView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ArrayUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsManagePresenter extends BasePresenter {

    /**
     * Values for the type argument of requestMarketingGoodsList; any other value is handled like
     * SELECT_GOODS_TYPE_RECOMMEND because the default label shares that case.
     */
    public static final int SELECT_GOODS_TYPE_RECOMMEND = 0;//精选商品
    public static final int SELECT_GOODS_TYPE_RUSH = 1;//限购商品
    public static final int SELECT_GOODS_TYPE_AD = 2;//广告商品

    /**
     * Builds every request Call below; it is set once by a constructor and never reassigned.
     */
    private GoodsManagerService goodsManagerService;
    /**
     * Shared by requestGoodsList and requestMarketingGoodsList, so it holds whichever of the two
     * was started last, and only that call is cancelled in detachView.
     */
    private Call<GoodsListResponse> requestGoodsListCall;
    /**
     * Each of these fields keeps only the most recent Call of its request kind; calling the same
     * method again replaces the reference, so detachView can cancel only the latest one.
     */
    private Call<BaseResponse> requestbatchManageGoodsCall;
    private Call<ShopGroupListResponse> requestShopGroupListCall;
    private Call<GoodsClassifyListResponse> requestGoodsClassifyListCall;
    private Call<BaseResponse> requestCreateOrEditShopGroupCall;
    private Call<BaseResponse> requestDeleteShopGroupCall;
    private Call<BaseResponse> moveGoodsToGroupCall;
    private Call<BaseResponse> requestSortGroupCall;
    private Call<GoodsEditDataResponse> requestGoodsEditDataCall;
    private Call<BaseResponse> requestEditGoodsDataCall;
    private Call<BaseResponse> requestBatchMoveGoodsClassifyCall;

    /**
     * Builds the service through ApiRetrofit; this is the path taken when the presenter is created
     * with no arguments, as CreateOrEditGoodsPresenter does.
     */
    public GoodsManagePresenter() {
        this.goodsManagerService = ApiRetrofit.create(GoodsManagerService.class);
    }

    /**
     * Lets a caller supply its own GoodsManagerService, such as a substitute, instead of the one
     * built by ApiRetrofit.
     */
    public GoodsManagePresenter(GoodsManagerService goodsManagerService) {
        this.goodsManagerService = goodsManagerService;
    }

    /*------------------------------请求商品列表-----------------------------------*/
    public void requestGoodsList(String storeId, String goodsName, String status, String shopGroupId,
                                 int page, String priceSort, String saleSort) {
        // Page size is fixed at 20 items; page, status, group and sort strings are passed through
        // to the service unchanged.
        requestGoodsListCall = goodsManagerService.manageGoodsList(storeId, goodsName, status, shopGroupId,
                page, 20, priceSort, saleSort);
        // BaseCallback splits the Retrofit result into successful and requestFail; this list
        // request shows no loading indicator, unlike the write requests further down.
        requestGoodsListCall.enqueue(new BaseCallback<GoodsListResponse>() {
            @Override
            public void successful(Response<GoodsListResponse> response, String baseMessage) {
                // The callback may run after the view is detached; when isActive() is false the
                // result is dropped, so no cast or view call happens.
                if (!isActive()) {
                    return;
                }
                ((IGetGoodsListView) getView()).requestGoodsListSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (!isActive()) {
                    return;
                }
                ((IGetGoodsListView) getView()).requestGoodsListFailed(errorCode, errorMsg);
            }
        });
    }

    /*------------------------------请求营销商品列表-----------------------------------*/
    public void requestMarketingGoodsList(String storeId, int page, int type) {
        // Picks the service endpoint by type: 1 selects the rush list, while 0, 2 and every other
        // value call selectRecommendGoodsList; for example, type 5 falls to the default label and
        // behaves like 0.
        switch (type) {
            default:
            case SELECT_GOODS_TYPE_RECOMMEND:
                requestGoodsListCall = goodsManagerService.selectRecommendGoodsList(storeId, page, 20);
                break;
            case SELECT_GOODS_TYPE_RUSH:
                requestGoodsListCall = goodsManagerService.selectRushGoodsList(storeId, page, 20);
                break;
            case SELECT_GOODS_TYPE_AD:
                requestGoodsListCall = goodsManagerService.selectRecommendGoodsList(storeId, page, 20);
                break;
        }

        // Reports to the same IGetGoodsListView methods as requestGoodsList, so a view that uses
        // both must track for itself which list a result belongs to.
        requestGoodsListCall.enqueue(new BaseCallback<GoodsListResponse>() {
            @Override
            public void successful(Response<GoodsListResponse> response, String baseMessage) {
                if (!isActive()) {
                    return;
                }
                ((IGetGoodsListView) getView()).requestGoodsListSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (!isActive()) {
                    return;
                }
                ((IGetGoodsListView) getView()).requestGoodsListFailed(errorCode, errorMsg);
            }
        });
    }

    /*------------------------------批量管理商品-----------------------------------*/
    public void batchManageGoods(String goodsIds, final int goodsStatus, String storeId) {
        ((IBatchManageGoodsView) getView()).showLoading();
        // goodsStatus is final so the success callback can hand back the status that was
        // requested, letting the view update its items without reading the status from the
        // response.
        requestbatchManageGoodsCall = goodsManagerService.batchManageGoods(goodsIds, goodsStatus, storeId);
        requestbatchManageGoodsCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String baseMessage) {
                // When the presenter is no longer active, hideLoading is skipped along with the
                // result.
                if (!isActive()) {
                    return;
                }
                ((IBatchManageGoodsView) getView()).hideLoading();
                ((IBatchManageGoodsView) getView()).requestBatchManageSuccess(goodsStatus, response.body());
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (!isActive()) {
                    return;
                }
                ((IBatchManageGoodsView) getView()).hideLoading();
                ((IBatchManageGoodsView) getView()).requestBatchManageFailed(errorCode, errorMsg);
            }
        });
    }

    /*-------------------------------请求商店自定义分组列表-------------------------*/
    public void requestShopGroupList(String storeId) {
        ((IGetShopGroupListView) getView()).showLoading();
        // Loads the store's custom groups; on success the full response body goes to the view.
        requestShopGroupListCall = goodsManagerService.getShopGroupList(storeId);
        requestShopGroupListCall.enqueue(new BaseCallback<ShopGroupListResponse>() {
            @Override
            public void successful(Response<ShopGroupListResponse> response, String baseMessage) {
                if (!isActive()) {
                    return;
                }
                ((IGetShopGroupListView) getView()).hideLoading();
                ((IGetShopGroupListView) getView()).requestShopGroupListSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (!isActive()) {
                    return;
                }
                ((IGetShopGroupListView) getView()).hideLoading();
                ((IGetShopGroupListView) getView()).requestShopGroupListFailed(errorCode, errorMsg);
            }
        });
    }

    /*-------------------------------请求商家自定义分类-------------------------*/
    public void requestGoodsClassifyList(String storeId) {
        ((IGetGoodsClassifyListView) getView()).showLoading();
        // Unlike the other requests, this callback unwraps the data list instead of passing the
        // whole body to the view.
        requestGoodsClassifyListCall = goodsManagerService.getGoodsClassifyList(storeId);
        requestGoodsClassifyListCall.enqueue(new BaseCallback<GoodsClassifyListResponse>() {
            @Override
            public void successful(Response<GoodsClassifyListResponse> response, String baseMessage) {
                if (!isActive()) {
                    return;
                }
                ((IGetGoodsClassifyListView) getView()).hideLoading();
                // A list that ArrayUtils.isAvailable rejects is reported through the failure
                // method with the fixed text 暂无分类 (no classifications yet), so the view handles a
                // missing list the same way as a request error.
                List<GoodsClassifyBean> data = response.body().getData();
                if (ArrayUtils.isAvailable(data)) {
                    ((IGetGoodsClassifyListView) getView()).requestGoodsClassifyListSuccess(data);
                } else {
                    ((IGetGoodsClassifyListView) getView()).requestGoodsClassifyListFailed("暂无分类");
                }
            }

            // Only the message is forwarded here; unlike the other request methods, the error code
            // is not passed to the view.
            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (!isActive()) {
                    return;
                }
                ((IGetGoodsClassifyListView) getView()).hideLoading();
                ((IGetGoodsClassifyListView) getView()).requestGoodsClassifyListFailed(errorMsg);
            }
        });
    }

    /*-------------------------------请求创建或者编辑商店自定义分组-------------------------*/
    public void requestCreateOrEditShopGroup(String storeId, String groupName) {
        ((ICreateShopGroupView) getView()).showLoading();
        // Calls createShopGroup with just the store id and the group name; no group id is sent.
        requestCreateOrEditShopGroupCall = goodsManagerService.createShopGroup(storeId, groupName);
        requestCreateOrEditShopGroupCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String baseMessage) {
                if (!isActive()) {
                    return;
                }
                ((ICreateShopGroupView) getView()).hideLoading();
                ((ICreateShopGroupView) getView()).requestCreateShopGroupSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (!isActive()) {
                    return;
                }
                ((ICreateShopGroupView) getView()).hideLoading();
                ((ICreateShopGroupView) getView()).requestCreateShopGroupFailed(errorCode, errorMsg);
            }
        });
    }

    /*-------------------------------请求删除自定义分组-------------------------*/
    public void requestDeleteShopGroup(String groupId) {
        ((IDeleteShopGroupView) getView()).showLoading();
        // Deletion is keyed only by the group id; no store id is sent.
        requestDeleteShopGroupCall = goodsManagerService.deleteShopGroup(groupId);
        requestDeleteShopGroupCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String baseMessage) {
                if (!isActive()) {
                    return;
                }
                ((IDeleteShopGroupView) getView()).hideLoading();
                ((IDeleteShopGroupView) getView()).requestDeleteShopGroupSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (!isActive()) {
                    return;
                }
                ((IDeleteShopGroupView) getView()).hideLoading();
                ((IDeleteShopGroupView) getView()).requestDeleteShopGroupFailed(errorCode, errorMsg);
            }
        });
    }

    /*------------------------------移动商品到分组-------------------------------*/
    public void requestMoveGoodsToGroup(String groupId, String goodsIds) {
        ((IMoveGoodsToGroupView) getView()).showLoading();
        // The goods ids travel as one String, so any multi-id format is built by the caller; the
        // same holds for the batch methods below.
        moveGoodsToGroupCall = goodsManagerService.moveGoodsToGroup(groupId, goodsIds);
        moveGoodsToGroupCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String baseMessage) {
                if (!isActive()) {
                    return;
                }
                ((IMoveGoodsToGroupView) getView()).hideLoading();
                ((IMoveGoodsToGroupView) getView()).requestMoveGoodsToGroupSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (!isActive()) {
                    return;
                }
                ((IMoveGoodsToGroupView) getView()).hideLoading();
                ((IMoveGoodsToGroupView) getView()).requestMoveGoodsToGroupFailed(errorCode, errorMsg);
            }
        });
    }

    /*------------------------------批量移动商品分类-------------------------------*/
    public void requestBatchMoveGoodsClassify(String classifyId, String goodsIds) {
        ((IBatchMoveGoodsClassifyView) getView()).showLoading();
        requestBatchMoveGoodsClassifyCall = goodsManagerService.batchMoveGoodsClassify(classifyId, goodsIds);
        // On success the view is told only that the move worked; the response body is not
        // forwarded, unlike the other write requests here.
        requestBatchMoveGoodsClassifyCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String baseMessage) {
                if (!isActive()) {
                    return;
                }
                ((IBatchMoveGoodsClassifyView) getView()).hideLoading();
                ((IBatchMoveGoodsClassifyView) getView()).requestBatchMoveGoodsClassifySuccess();
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (!isActive()) {
                    return;
                }
                ((IBatchMoveGoodsClassifyView) getView()).hideLoading();
                ((IBatchMoveGoodsClassifyView) getView()).requestBatchMoveGoodsClassifyFailed(errorCode, errorMsg);
            }
        });
    }

    /*------------------------------分组排序-------------------------------*/
    public void requestSortGroup(String groupIds) {
        ((ISortGroupView) getView()).showLoading();
        // groupIds carries the new order as a single String; the presenter passes it on without
        // inspecting or checking it.
        requestSortGroupCall = goodsManagerService.requestSortGroup(groupIds);
        requestSortGroupCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String baseMessage) {
                if (!isActive()) {
                    return;
                }
                ((ISortGroupView) getView()).hideLoading();
                ((ISortGroupView) getView()).requestSortGroupSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (!isActive()) {
                    return;
                }
                ((ISortGroupView) getView()).hideLoading();
                ((ISortGroupView) getView()).requestSortGroupFailed(errorCode, errorMsg);
            }
        });
    }

    /*------------------------------获取商品编辑页数据-------------------------------*/
    public void requestGoodsEditData(String storeId, String goodsId) {
        ((IGetGoodsEditDataView) getView()).showLoading();
        // Loads the data for one goods id within a store to fill the edit page; the whole response
        // body is handed to the view.
        requestGoodsEditDataCall = goodsManagerService.getGoodsEditData(storeId, goodsId);
        requestGoodsEditDataCall.enqueue(new BaseCallback<GoodsEditDataResponse>() {
            @Override
            public void successful(Response<GoodsEditDataResponse> response, String baseMessage) {
                if (!isActive()) {
                    return;
                }
                ((IGetGoodsEditDataView) getView()).hideLoading();
                ((IGetGoodsEditDataView) getView()).requestGoodsEditDataSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (!isActive()) {
                    return;
                }
                ((IGetGoodsEditDataView) getView()).hideLoading();
                ((IGetGoodsEditDataView) getView()).requestGoodsEditDataFailed(errorCode, errorMsg);
            }
        });
    }

    /*------------------------------商品编辑-------------------------------*/
    public void requestEditGoodsData(String storeId, String goodsName, String shopPrice, String goodsNumber,
                                     String content, String primaryImages, String shopCategoryId, String shopGroupId) {
        ((IEditGoodsDataView) getView()).showLoading();
        // All eight values are sent as Strings exactly as given, including shopPrice and
        // goodsNumber, so any number formatting or checks must happen before this call; no goods
        // id is sent.
        requestEditGoodsDataCall = goodsManagerService.editGoodsData(storeId, goodsName, shopPrice, goodsNumber,
                content, primaryImages, shopCategoryId, shopGroupId);
        requestEditGoodsDataCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String baseMessage) {
                if (!isActive()) {
                    return;
                }
                ((IEditGoodsDataView) getView()).hideLoading();
                ((IEditGoodsDataView) getView()).requestEditGoodsDataSuccess(response.body());
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (!isActive()) {
                    return;
                }
                ((IEditGoodsDataView) getView()).hideLoading();
                ((IEditGoodsDataView) getView()).requestEditGoodsDataFailed(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void detachView() {
        // After the base detach, each stored Call is passed to RequestUtils.cancelRequest; fields
        // for requests that were never started are still null at this point.
        super.detachView();
        // Any new request field must be added to this list, or its call will not be cancelled when
        // the view goes away.
        RequestUtils.cancelRequest(requestGoodsListCall);
        RequestUtils.cancelRequest(requestbatchManageGoodsCall);
        RequestUtils.cancelRequest(requestShopGroupListCall);
        RequestUtils.cancelRequest(requestGoodsClassifyListCall);
        RequestUtils.cancelRequest(requestCreateOrEditShopGroupCall);
        RequestUtils.cancelRequest(requestDeleteShopGroupCall);
        RequestUtils.cancelRequest(moveGoodsToGroupCall);
        RequestUtils.cancelRequest(requestSortGroupCall);
        RequestUtils.cancelRequest(requestGoodsEditDataCall);
        RequestUtils.cancelRequest(requestEditGoodsDataCall);
        RequestUtils.cancelRequest(requestBatchMoveGoodsClassifyCall);
    }
}
