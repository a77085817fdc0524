/*
 * Runs the category requests for the classify screens and passes the results to the attached view.
 * Each method casts getView to the interface it needs, so requestClassifyList expects an
 * IClassifyListView and getClassifyGoodsList an IClassifyGoodsListView. Both calls are enqueued
 * asynchronously and kept in fields so detachView can cancel them.
 */
package com.galtevia.yezonghui.main.home.classify.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.classify.request.ClassifyService;
import com.galtevia.yezonghui.main.home.classify.response.ClassifyGoodsListResponse;
import com.galtevia.yezonghui.main.home.classify.response.ClassifyResponse;
import com.galtevia.yezonghui.main.home.classify.view.IClassifyGoodsListView;
import com.galtevia.yezonghui.main.home.classify.view.IClassifyListView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public class ClassifyPresenter extends BasePresenter {

    /**
     * Set by either constructor: the default one builds it through ApiRetrofit, and the other
     * takes a given service.
     */
    ClassifyService mClassifyService;

    /**
     * Latest call of each kind; a new request overwrites its field, so detachView cancels only the
     * most recent one.
     */
    private Call<ClassifyResponse> requestClassifyListCall;
    private Call<ClassifyGoodsListResponse> getClassifyGoodsListCall;

    public ClassifyPresenter() {
        this.mClassifyService = (ClassifyService) ApiRetrofit.create(ClassifyService.class);
    }

    public ClassifyPresenter(ClassifyService classifyService) {
        this.mClassifyService = classifyService;
    }

    /**
     * 获取分类商品列表数据,每页 20 条
     */
    public void getClassifyGoodsList(String classifyId, String sort, String keyword, int page,
                                     String order_by) {
        // Nothing starts, not even the loading indicator, once the view has detached.
        if (!isActive()) {
            return;
        }
        ((IClassifyGoodsListView) getView()).showLoading();
        // Page size is fixed at 20; the other arguments go to the service unchanged.
        getClassifyGoodsListCall = mClassifyService.getClassifyGoodsList(classifyId, sort, keyword,
                page, 20, order_by);
        getClassifyGoodsListCall.enqueue(new BaseCallback<ClassifyGoodsListResponse>() {
            @Override
            public void successful(Response<ClassifyGoodsListResponse> response, String success) {
                // The response can arrive after detach, so the view is checked again before
                // hideLoading; success and failure both end the loading state.
                if (!isActive()) {
                    return;
                }
                ((IClassifyGoodsListView) getView()).hideLoading();
                ((IClassifyGoodsListView) getView()).requestClassifyGoodsListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()) {
                    return;
                }
                ((IClassifyGoodsListView) getView()).hideLoading();
                ((IClassifyGoodsListView) getView()).requestClassifyGoodsListFailed(code, msg);
            }
        });
    }

    /**
     * 请求商品分类列表数据
     */
    public void requestClassifyList() {
        ((IClassifyListView) getView()).showLoading();
        // The call is stored before it is enqueued so detachView can cancel it while it is in
        // flight.
        requestClassifyListCall = mClassifyService.getClassifyList();
        requestClassifyListCall.enqueue(new BaseCallback<ClassifyResponse>() {
            @Override
            public void successful(Response<ClassifyResponse> response, String success) {
                if (!isActive()) {
                    return;
                }
                ((IClassifyListView) getView()).hideLoading();
                ((IClassifyListView) getView()).requestClassifyListSuccess(response.body());
            }


            @Override
            public void requestFail(int code, String msg) {
                // The failure code and message are passed to the view unchanged.
                if (!isActive()) {
                    return;
                }
                ((IClassifyListView) getView()).hideLoading();
                ((IClassifyListView) getView()).requestClassifyListFailed(code, msg);
            }
        });
    }


    @Override
    public void detachView() {
        // Cancels both stored calls after the base detach; either field may still be null if its
        // request was never made.
        super.detachView();
        RequestUtils.cancelRequest(getClassifyGoodsListCall);
        RequestUtils.cancelRequest(requestClassifyListCall);
    }
}
