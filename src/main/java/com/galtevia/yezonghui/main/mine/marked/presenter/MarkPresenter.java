/*
 * Runs the network requests for a user's marked goods and shops: paged listing, batch removal, and
 * marking a goods item or a shop. Each method builds a call from the MarkService made in the
 * constructor and enqueues it with a BaseCallback. Each callback checks isActive before using the
 * view, then casts getView() to the interface that matches that request. The removal and marking
 * methods call showLoading before the request and hideLoading in both outcomes. detachView cancels
 * the calls held in the fields, so the view must implement the matching interface for each request
 * it starts.
 */
package com.galtevia.yezonghui.main.mine.marked.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.marked.request.MarkService;
import com.galtevia.yezonghui.main.mine.marked.response.MarkedGoodsListResponse;
import com.galtevia.yezonghui.main.mine.marked.response.MarkedShopListResponse;
import com.galtevia.yezonghui.main.mine.marked.view.IBatchDeleteMarkedGoodsListView;
import com.galtevia.yezonghui.main.mine.marked.view.IBatchDeleteMarkedShopListView;
import com.galtevia.yezonghui.main.mine.marked.view.IGetMarkedGoodsListView;
import com.galtevia.yezonghui.main.mine.marked.view.IGetMarkedShopListView;
import com.galtevia.yezonghui.main.mine.marked.view.IMarkGoodsView;
import com.galtevia.yezonghui.main.mine.marked.view.IMarkShopView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.StringUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MarkPresenter extends BasePresenter {

    /**
     * Created once in the constructor and shared by every request method.
     */
    private MarkService markService;

    /**
     * 获取我收藏的商品列表任务
     */
    private Call<MarkedGoodsListResponse> requestMarkedGoodsListCall;

    /**
     * 取消选中的商品收藏任务
     */
    private Call<BaseResponse> requestBatchUnMarkListCall;

    /**
     * 获取我收藏的店铺列表任务
     */
    private Call<MarkedShopListResponse> requestMarkedShopListCall;
    /**
     * 取消收藏店铺任务
     */
    private Call<BaseResponse> requestBatchUnMarkShopListCall;

    /**
     * 收藏店铺任务
     */
    private Call<BaseResponse> requestMarkShopActionCall;

    public MarkPresenter() {
        markService = ApiRetrofit.create(MarkService.class);
    }

    /**
     * 获取收藏的商品列表（分页）
     */
    public void requestMarkedGoodsList(int page, String ID, int userType) {

        // The page size is fixed at 20, and page, ID and userType are passed through unchanged.
        // Each call replaces this field, so detachView can cancel only the most recent goods list
        // request.
        requestMarkedGoodsListCall = markService.getMyCollectionGoodsList(page, 20, ID, userType);

        requestMarkedGoodsListCall.enqueue(new BaseCallback<MarkedGoodsListResponse>() {
            @Override
            public void successful(Response<MarkedGoodsListResponse> response, String message) {
                // The view is used only while isActive holds, so a response that arrives after
                // detachView is dropped. response.body() goes to the view as is.
                if (!isActive()) return;
                ((IGetMarkedGoodsListView) getView()).requestMarkedGoodsListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                // A failure sends the code and message on unchanged; no retry happens here.
                if (!isActive()) return;
                ((IGetMarkedGoodsListView) getView()).requestMarkedGoodsListFailed(code, message);
            }
        });
    }

    /**
     * 批量取消选中的商品收藏
     *
     * @param selectedIDList 选中的商品收藏ID
     */
    public void requestBatchUnMarkGoodsList(List<String> selectedIDList) {
        ((IBatchDeleteMarkedGoodsListView) getView()).showLoading();
        // StringUtils turns the selected IDs into one ids string, so the whole selection is
        // removed in one request. The loading indicator is already showing at this point.
        String ids = StringUtils.getStringFromListSplitByComma(selectedIDList);
        requestBatchUnMarkListCall = markService.unMarkGoodsList(ids);
        requestBatchUnMarkListCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                // hideLoading pairs with the showLoading above and runs before the result is
                // reported. Both calls are skipped if the presenter is no longer active.
                if (!isActive()) return;
                ((IBatchDeleteMarkedGoodsListView) getView()).hideLoading();
                ((IBatchDeleteMarkedGoodsListView) getView()).requestUnMarkGoodsListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                // Failure also hides the loading indicator before passing on the code and message,
                // so the indicator is not left showing on failure while active.
                if (!isActive()) return;
                ((IBatchDeleteMarkedGoodsListView) getView()).hideLoading();
                ((IBatchDeleteMarkedGoodsListView) getView()).requestUnMarkGoodsListFailed(code, message);
            }
        });
    }

    /**
     * 获取收藏店铺列表（分页）
     */
    public void requestMarkedShopList(int page, String ID) {
        // Same fixed page size of 20 as the goods list, but the request sends no userType.
        requestMarkedShopListCall = markService.getMyCollectionShopList(page, 20, ID);
        requestMarkedShopListCall.enqueue(new BaseCallback<MarkedShopListResponse>() {
            @Override
            public void successful(Response<MarkedShopListResponse> response, String message) {
                if (!isActive()) return;
                ((IGetMarkedShopListView) getView()).requestMarkedShopListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetMarkedShopListView) getView()).requestMarkedShopListFailed(code, message);
            }
        });
    }

    /**
     * 批量取消选中的店铺收藏
     */
    public void requestBatchUnMarkShopList(List<String> selectedIDList) {
        ((IBatchDeleteMarkedShopListView) getView()).showLoading();
        // Same batching as the goods removal: one ids string for every selected shop.
        String ids = StringUtils.getStringFromListSplitByComma(selectedIDList);
        requestBatchUnMarkShopListCall = markService.unMarkShopList(ids);
        requestBatchUnMarkShopListCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                // Same order as the goods removal: hide loading, then report the response body.
                if (!isActive()) return;
                ((IBatchDeleteMarkedShopListView) getView()).hideLoading();
                ((IBatchDeleteMarkedShopListView) getView()).requestUnMarkShopListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IBatchDeleteMarkedShopListView) getView()).hideLoading();
                ((IBatchDeleteMarkedShopListView) getView()).requestUnMarkShopListFailed(code, message);
            }
        });
    }

    /**
     * 收藏商品
     */
    public void requestMarkAction(String goodsId, String shopId, String userId) {
        ((IMarkGoodsView) getView()).showLoading();
        // goodsId goes to the server as baseGoodsId, together with the shop and user ids. This
        // call is enqueued straight away and not kept in a field.
        markService.saveGoodsCollection(goodsId, shopId, userId).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                // Same guard and loading handling as the other requests, reported through
                // IMarkGoodsView.
                if (!isActive()) return;
                ((IMarkGoodsView) getView()).hideLoading();
                ((IMarkGoodsView) getView()).requestMarkSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IMarkGoodsView) getView()).hideLoading();
                ((IMarkGoodsView) getView()).requestMarkFailed(code, message);
            }
        });
    }

    /**
     * 收藏店铺
     */
    public void requestMarkShopAction(String shopId, String userId) {
        ((IMarkShopView) getView()).showLoading();
        // Kept in a field so detachView can cancel it.
        requestMarkShopActionCall = markService.saveShopCollection(shopId, userId);
        requestMarkShopActionCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                // Hides loading, then passes on the response body to IMarkShopView.
                if (!isActive()) return;
                ((IMarkShopView) getView()).hideLoading();
                ((IMarkShopView) getView()).requestMarkShopSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IMarkShopView) getView()).hideLoading();
                ((IMarkShopView) getView()).requestMarkShopFailed(code, message);
            }
        });
    }

    @Override
    public void detachView() {
        // Runs the base detach first, then hands each call field to RequestUtils.cancelRequest. A
        // field may still be null if its request was never started.
        super.detachView();
        // The five calls are independent, so the order of cancellation does not matter.
        RequestUtils.cancelRequest(requestMarkShopActionCall);
        RequestUtils.cancelRequest(requestMarkedGoodsListCall);
        RequestUtils.cancelRequest(requestMarkedShopListCall);
        RequestUtils.cancelRequest(requestBatchUnMarkListCall);
        RequestUtils.cancelRequest(requestBatchUnMarkShopListCall);
    }
}
