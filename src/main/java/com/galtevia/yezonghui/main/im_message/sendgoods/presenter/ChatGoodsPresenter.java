/*
 * Loads one page of goods for the chat screen from either the buy-list or the sell-list endpoint
 * and reports the outcome to the attached view. Both methods share the same flow: cast the view,
 * show loading, enqueue the Retrofit call, then sort the result into a non-empty page, an empty
 * first page or an empty later page, and finally hide loading. On failure they hide loading and
 * pass on the message. Each callback returns immediately when isActive() is false, so it makes no
 * view calls at all, not even hideLoading.
 */
package com.galtevia.yezonghui.main.im_message.sendgoods.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.im_message.sendgoods.bean.GoodsBean;
import com.galtevia.yezonghui.main.im_message.sendgoods.request.ChatGoodsService;
import com.galtevia.yezonghui.main.im_message.sendgoods.response.ChatGoodsListResponse;
import com.galtevia.yezonghui.main.im_message.sendgoods.view.IGetChatGoodsListView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.utils.LogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ChatGoodsPresenter extends BasePresenter {
    private static final String TAG = "ChatGoodsPresenter";
    /**
     * Built by ApiRetrofit in the no-argument constructor, or supplied directly through the second
     * constructor.
     */
    ChatGoodsService mChatGoodsService;

    public ChatGoodsPresenter() {
        mChatGoodsService = ApiRetrofit.create(ChatGoodsService.class);
    }

    public ChatGoodsPresenter(ChatGoodsService chatGoodsService) {
        mChatGoodsService = chatGoodsService;
    }
    /**
     * 我买入的列表
     *
     * @param pageNum
     * @param pageSize
     */
    public void getMyShopGoodsList(final int pageNum, int pageSize) {
        LogUtils.e(TAG, "getMyShopGoodsList() called with: pageNum = [" + pageNum + "], pageSize = [" + pageSize + "]");
        // The attached view must implement IGetChatGoodsListView or this cast throws. It is read
        // once, before the request, and that reference is used by the callback.
        final IGetChatGoodsListView iGetChatGoodsListView = (IGetChatGoodsListView) getView();
        iGetChatGoodsListView.showLoading();
        Call<ChatGoodsListResponse> call = mChatGoodsService.getMyShopGoodsList(pageNum, pageSize);
        call.enqueue(new BaseCallback<ChatGoodsListResponse>() {
            @Override
            public void successful(Response<ChatGoodsListResponse> response, String msg) {
                // Returning here also skips hideLoading, so an inactive presenter leaves the view
                // untouched.
                if (!isActive()) return;
                // body() is dereferenced without a null check, so this assumes BaseCallback routes
                // only responses that have a body to successful().
                ChatGoodsListResponse.DataBean dataBean = response.body().getData();
                // When data is null, none of the list callbacks fires and only hideLoading below
                // runs.
                if (dataBean != null) {
                    List<GoodsBean> goodsBeanList = dataBean.getList();
                    // A null list is treated like an empty one. For example, pageNum 1 with []
                    // gives requestChatGoodsListNoData, pageNum 3 with [] gives
                    // requestChatGoodsListNoMore, and any page with 2 items gives
                    // requestChatGoodsListSuccess.
                    if (goodsBeanList != null && goodsBeanList.size()>0) {
                        iGetChatGoodsListView.requestChatGoodsListSuccess(goodsBeanList);
                    } else {
                        if (pageNum == 1) {
                            iGetChatGoodsListView.requestChatGoodsListNoData();
                        } else {
                            iGetChatGoodsListView.requestChatGoodsListNoMore();
                        }
                    }
                }
                // Runs after whichever outcome callback fired, including when data was null.
                iGetChatGoodsListView.hideLoading();
            }

            @Override
            public void requestFail(int errorCode, String msg) {
                if (!isActive()) return;
                // Loading is hidden before the failure message is delivered; only msg reaches the
                // view, not errorCode.
                iGetChatGoodsListView.hideLoading();
                iGetChatGoodsListView.requestFailed(msg);
            }
        });
    }

    /**
     * 卖出的列表
     *
     * @param shopId
     * @param pageNum
     * @param pageSize
     */
    public void getOtherShopGoodsList(String shopId, final int pageNum, int pageSize) {
        // Same flow as getMyShopGoodsList, except that shopId is forwarded to pick which shop's
        // sold goods are listed.
        LogUtils.e(TAG, "getOtherShopGoodsList() called with: shopId = [" + shopId + "], pageNum = [" + pageNum + "], pageSize = [" + pageSize + "]");
        final IGetChatGoodsListView iGetChatGoodsListView = (IGetChatGoodsListView) getView();
        iGetChatGoodsListView.showLoading();
        Call<ChatGoodsListResponse> call = mChatGoodsService.getOtherShopGoodsList(shopId, pageNum, pageSize);
        call.enqueue(new BaseCallback<ChatGoodsListResponse>() {
            @Override
            public void successful(Response<ChatGoodsListResponse> response, String msg) {
                // As with the buy list, an inactive presenter returns before any view call.
                if (!isActive()) return;
                ChatGoodsListResponse.DataBean dataBean = response.body().getData();
                if (dataBean != null) {
                    List<GoodsBean> goodsBeanList = dataBean.getList();
                    if (goodsBeanList != null && goodsBeanList.size()>0) {
                        iGetChatGoodsListView.requestChatGoodsListSuccess(goodsBeanList);
                    } else {
                        // The same empty-page rule applies: only page 1 counts as having no data
                        // at all.
                        if (pageNum == 1) {
                            iGetChatGoodsListView.requestChatGoodsListNoData();
                        } else {
                            iGetChatGoodsListView.requestChatGoodsListNoMore();
                        }
                    }
                }
                iGetChatGoodsListView.hideLoading();
            }

            @Override
            public void requestFail(int errorCode, String msg) {
                // Returns before hideLoading when inactive, just as in the success path.
                if (!isActive()) return;
                iGetChatGoodsListView.hideLoading();
                iGetChatGoodsListView.requestFailed(msg);
            }
        });
    }
}
