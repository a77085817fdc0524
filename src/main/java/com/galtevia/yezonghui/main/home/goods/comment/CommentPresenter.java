/*
 * Loads a product's comments and its per-score comment counts over Retrofit, then hands each
 * result to the attached view. Each request method stores its Call in a field and enqueues it. On
 * success or failure the callback checks isActive(), hides the loading indicator, then calls the
 * matching IGetCommentView or IGetCommentSizeView method, so the attached view has to implement
 * whichever interface it requests. detachView cancels both stored calls.
 */
package com.galtevia.yezonghui.main.home.goods.comment;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.goods.comment.request.CommentService;
import com.galtevia.yezonghui.main.home.goods.comment.response.CommentListResponse;
import com.galtevia.yezonghui.main.home.goods.comment.response.CommentSizeResponse;
import com.galtevia.yezonghui.main.home.goods.comment.view.IGetCommentSizeView;
import com.galtevia.yezonghui.main.home.goods.comment.view.IGetCommentView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Comment presenter
 *
 */
public class CommentPresenter
        extends BasePresenter {
    private CommentService commentService = ApiRetrofit.create(CommentService.class);
    /**
     * Holds only the latest list call: a second requestCommentList overwrites it, so detachView
     * cancels just the newest one.
     */
    private Call<CommentListResponse> requestCommentListCall;
    private Call<CommentSizeResponse> requestCommentSizeByTypeCall;

    /**
     * Request comment list data
     *
     * @param shopId
     * @param goodsId
     * @param score
     * @param pageNum
     * @param pageSize
     */
    public void requestCommentList(String shopId, String goodsId, String score, int pageNum, int pageSize) {
        // The score and paging values go straight into the query, and goodsId is sent under the
        // name baseGoodsId.
        requestCommentListCall = commentService.getCommentList(shopId, goodsId, score, pageNum, pageSize);
        requestCommentListCall.enqueue(new BaseCallback<CommentListResponse>() {
            @Override
            public void successful(Response<CommentListResponse> response,
                                   String msg) {
                // Returns before casting getView() when isActive() is false, so a late reply does
                // not touch the view.
                if (!isActive()) return;
                ((IGetCommentView) getView()).hideLoading();
                ((IGetCommentView) getView()).getCommentSuccess(response.body());
            }

            @Override
            public void requestFail(int code,
                                    String msg) {
                if (!isActive()) return;
                ((IGetCommentView) getView()).hideLoading();
                ((IGetCommentView) getView()).getCommentFailed(code, msg);
            }
        });
    }

    /**
     * Request comment size by type
     *
     * @param shopId
     * @param goodsId
     */
    public void requestCommentSizeByType(String shopId, String goodsId) {
        // Same flow as the list request, but it fetches counts for the shop and goods pair and
        // reports them to IGetCommentSizeView.
        requestCommentSizeByTypeCall = commentService.getCommentSizeBySize(shopId, goodsId);
        requestCommentSizeByTypeCall.enqueue(new BaseCallback<CommentSizeResponse>() {
            @Override
            public void successful(Response<CommentSizeResponse> response,
                                   String msg) {
                if (!isActive()) return;
                ((IGetCommentSizeView) getView()).hideLoading();
                ((IGetCommentSizeView) getView()).getCommentSizeSuccess(response.body());
            }

            @Override
            public void requestFail(int code,
                                    String msg) {
                if (!isActive()) return;
                ((IGetCommentSizeView) getView()).hideLoading();
                ((IGetCommentSizeView) getView()).getCommentSizeFailed(code, msg);
            }
        });
    }

    @Override
    public void detachView() {
        // Detaches first, then asks RequestUtils to cancel both stored calls.
        super.detachView();
        RequestUtils.cancelRequest(requestCommentSizeByTypeCall);
        RequestUtils.cancelRequest(requestCommentListCall);
    }
}
