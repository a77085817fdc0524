/*
 * Drives the seller verification screen: it submits the verification details and fetches the
 * current user's verification status through the Retrofit AuthService, then reports each result to
 * the attached view. Each request shows loading on the view, enqueues an asynchronous call kept in
 * a field, and in both callbacks hides loading and passes on the body or the error only while
 * isActive() holds. attachView and detachView also forward to the public UploadPresenter, so both
 * presenters work with the same view, and detachView cancels both stored calls.
 */
package com.galtevia.yezonghui.main.mine.seller_auth.presenter;

import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.seller_auth.request.AuthService;
import com.galtevia.yezonghui.main.mine.seller_auth.response.AuthProgressResponse;
import com.galtevia.yezonghui.main.mine.seller_auth.view.IRequestAuthProgressView;
import com.galtevia.yezonghui.main.mine.seller_auth.view.IRequestAuthView;
import com.galtevia.yezonghui.main.presenter.UploadPresenter;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

public class SellerAuthPresenter extends BasePresenter {

    /**
     * Each call field holds only the latest request of its kind; a second requestAuth before the
     * first one returns replaces the field, so detachView cancels only the newest call.
     */
    private Call<BaseResponse> requestAuthCall;
    private Call<AuthProgressResponse> requestAuthProgressCall;

    /**
     * Receives the same view object as this presenter in attachView and is detached before it in
     * detachView.
     */
    public UploadPresenter uploadPresenter = new UploadPresenter();

    private AuthService authService;

    public SellerAuthPresenter()  {
        authService = ApiRetrofit.create(AuthService.class);
    }

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        uploadPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        uploadPresenter.detachView();
        super.detachView();
        RequestUtils.cancelRequest(requestAuthCall);
        RequestUtils.cancelRequest(requestAuthProgressCall);
    }

    /**
     * The attached view must implement IRequestAuthView, since every view call here casts to it.
     * All eight strings go to AuthService.auth unchanged and in the same order.
     */
    public void requestAuth(String id, String userId, String companyIcenseUrl,
                            String bossCardUrlFornt, String bossCardUrlRear,
                            String manageCardUrlFornt, String manageCardUrlRear,
                            String verificationCode){
        ((IRequestAuthView)getView()).showLoading();
        requestAuthCall = authService.auth(id,userId,companyIcenseUrl,bossCardUrlFornt,bossCardUrlRear,manageCardUrlFornt,manageCardUrlRear,verificationCode);
        requestAuthCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                // When isActive() is false the callback returns before hideLoading, so the view is
                // neither updated nor taken out of its loading state.
                if(!isActive()){
                    return;
                }
                ((IRequestAuthView)getView()).hideLoading();
                ((IRequestAuthView)getView()).requestAuthSuccess(response.body());
            }

            @Override
            public void requestFail(int errcode, String errmsg) {
                if(!isActive()){
                    return;
                }
                ((IRequestAuthView)getView()).hideLoading();
                ((IRequestAuthView)getView()).requestAuthFailed(errcode,errmsg);
            }
        });
    }

    /**
     * Needs a view implementing IRequestAuthProgressView and a non-null YZHApp.sUserData, whose id
     * is sent as the userId query. A null sUserData throws after showLoading has already run and
     * before any call is made.
     */
    public void requestAuthProgress(){
        ((IRequestAuthProgressView)getView()).showLoading();
        requestAuthProgressCall = authService.getAuthProgress(YZHApp.sUserData.getId());
        requestAuthProgressCall.enqueue(new BaseCallback<AuthProgressResponse>() {
            @Override
            public void successful(Response<AuthProgressResponse> response, String message) {
                if(!isActive()){
                    return;
                }
                ((IRequestAuthProgressView)getView()).hideLoading();
                ((IRequestAuthProgressView)getView()).requestAuthProgressSuccess(response.body());
            }

            @Override
            public void requestFail(int errcode, String errmsg) {
                if(!isActive()){
                    return;
                }
                ((IRequestAuthProgressView)getView()).hideLoading();
                ((IRequestAuthProgressView)getView()).requestAuthProgressFailed(errcode,errmsg);
            }
        });
    }
}
