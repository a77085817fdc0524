/*
 * Presenter that sends three Retrofit requests (start image, parameter dictionary and update
 * check) and passes each result to the attached view, cast to the matching view interface. Each
 * method shows loading, stores its Call in a field and enqueues it. The callbacks return early
 * when isActive is false; otherwise they hide loading and report success or failure. detachView
 * cancels all three stored calls. The view is cast as soon as a method is called, so a view
 * implementing the right interface has to be attached first.
 */
package com.galtevia.yezonghui.app.presenter;

import com.galtevia.yezonghui.app.request.AppService;
import com.galtevia.yezonghui.app.response.AppParamsResponse;
import com.galtevia.yezonghui.app.response.CheckUpdateResponse;
import com.galtevia.yezonghui.app.response.StartImgResponse;
import com.galtevia.yezonghui.app.view.ICheckUpdateView;
import com.galtevia.yezonghui.app.view.IGetParamDicListView;
import com.galtevia.yezonghui.app.view.IGetStartImageView;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.utils.ObjectUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AppPresenter extends BasePresenter {

    public static String PARAM_TYPE_APP = "app";
    public static String PARAM_TYPE_BANNER = "banner";
    public static String PARAM_TYPE_SHOW = "show";

    private Call<CheckUpdateResponse> checkUpdateCall;
    private Call<StartImgResponse> requestAppStartImgCall;
    private Call<AppParamsResponse> getParamDicListCall;

    private AppService mAppService;

    public AppPresenter(AppService appService) {
        mAppService = appService;
    }

    /**
     * Builds the service through ApiRetrofit, so ApiRetrofit.init has to have run, as it does in
     * the application's onCreate.
     */
    public AppPresenter() {
        mAppService = ApiRetrofit.create(AppService.class);
    }

    /**
     * 请求启动图片(广告)
     */
    public void requestAppStartImg(){
        ((IGetStartImageView) getView()).showLoading();
        // Storing the Call lets detachView cancel it; calling this method again replaces the
        // field, so only the latest request of each kind can be cancelled.
        requestAppStartImgCall = mAppService.getStartImg();
        requestAppStartImgCall.enqueue(new BaseCallback<StartImgResponse>() {

            @Override
            public void successful(Response<StartImgResponse> response, String message) {
                // Stops the callback from touching a view that was detached while the request was
                // in flight.
                if (!isActive()) return;
                ((IGetStartImageView) getView()).hideLoading();
                ((IGetStartImageView) getView()).getStartImageSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetStartImageView) getView()).hideLoading();
                ((IGetStartImageView) getView()).getStartImageFailed(code, message);
            }
        });
    }

    /**
     * 根据参数获取获取系统参数
     */
    public void getParamDicList(String type, String ids){
        ((IGetParamDicListView) getView()).showLoading();
        getParamDicListCall = mAppService.getParamDicList(type, ids);
        getParamDicListCall.enqueue(new BaseCallback<AppParamsResponse>() {

            @Override
            public void successful(Response<AppParamsResponse> response, String message) {
                if (!isActive()) return;
                ((IGetParamDicListView) getView()).hideLoading();
                // A successful HTTP response whose data list is null or empty is reported as a
                // failure with the HTTP code; for example, 200 with an empty list gives
                // requestParamDicListFailed(200, "获取失败").
                List<AppParamsResponse.DataBean> appParamsList = response.body().getData();
                if (ObjectUtils.isObjectNotNull(appParamsList) && appParamsList.size() > 0){
                    ((IGetParamDicListView) getView()).requestParamDicListSuccess(appParamsList);
                } else {
                    ((IGetParamDicListView) getView()).requestParamDicListFailed(response.code(), "获取失败");
                }
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetParamDicListView) getView()).hideLoading();
                ((IGetParamDicListView) getView()).requestParamDicListFailed(code, message);
            }
        });
    }

    /**
     * 检查版本更新
     */
    public void checkUpdate(String type, String code) {
        ((ICheckUpdateView) getView()).showLoading();
        checkUpdateCall = mAppService.checkUpdate(type, code);
        checkUpdateCall.enqueue(new BaseCallback<CheckUpdateResponse>(){

            @Override
            public void successful(Response<CheckUpdateResponse> response, String message) {
                if (!isActive()) return;
                ((ICheckUpdateView) getView()).hideLoading();
                ((ICheckUpdateView) getView()).checkUpdatSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((ICheckUpdateView) getView()).hideLoading();
                ((ICheckUpdateView) getView()).checkUpdatFailed(code, message);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each field holds the most recent call of its kind, or null if that request was never
        // made.
        RequestUtils.cancelRequest(checkUpdateCall);
        RequestUtils.cancelRequest(requestAppStartImgCall);
        RequestUtils.cancelRequest(getParamDicListCall);
    }

}
