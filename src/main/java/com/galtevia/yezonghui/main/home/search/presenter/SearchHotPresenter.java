/*
 * Requests the hot-search list over HTTP and reports the outcome to a view that must implement
 * IRequestSearchHotDataView. The constructor builds the service once. requestSearchHotData shows
 * loading, enqueues the call and keeps it in requestSearchHotDataCall, and the callback hides
 * loading and forwards either the body or the failure code and message. detachView passes the
 * stored call to RequestUtils.cancelRequest.
 */
package com.galtevia.yezonghui.main.home.search.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.search.request.SearchHotService;
import com.galtevia.yezonghui.main.home.search.response.SearchHotResponse;
import com.galtevia.yezonghui.main.home.search.view.IRequestSearchHotDataView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public class SearchHotPresenter extends BasePresenter {
    private SearchHotService searchHotService;
    /**
     * Only the most recent call is kept, so after several requests detachView passes just the last
     * one to cancelRequest.
     */
    private Call<SearchHotResponse> requestSearchHotDataCall;

    public SearchHotPresenter() {
        searchHotService = ApiRetrofit.create(SearchHotService.class);
    }

    public void requestSearchHotData() {
        ((IRequestSearchHotDataView) getView()).showLoading();
        requestSearchHotDataCall = searchHotService.getHotSearch();
        requestSearchHotDataCall.enqueue(new BaseCallback<SearchHotResponse>() {
            @Override
            public void successful(Response<SearchHotResponse> response,
                                   String body) {
                // When isActive() reports false, all view updates are skipped, so a late reply
                // calls no view method.
                if (!SearchHotPresenter.this.isActive()) {
                    return;
                }
                ((IRequestSearchHotDataView) SearchHotPresenter.this.getView()).hideLoading();
                ((IRequestSearchHotDataView) SearchHotPresenter.this.getView())
                        .requestSearchHotDataSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String failStr) {
                if (!SearchHotPresenter.this.isActive()) {
                    return;
                }
                ((IRequestSearchHotDataView) SearchHotPresenter.this.getView()).hideLoading();
                ((IRequestSearchHotDataView) SearchHotPresenter.this.getView())
                        .requestSearchHotDataFailed(code, failStr);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        RequestUtils.cancelRequest(requestSearchHotDataCall);
    }
}
