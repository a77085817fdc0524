/*
 * Sends a CustomerDate through TestService and reports the outcome to the attached ITestView. The
 * loading indicator is shown before the call is queued. It is hidden in the success callback and
 * in the failure callback, where the failure message is passed on through requestFailed.
 */
package com.galtevia.yezonghui.main.mine.setting.test;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Response;

public class TestPresenter extends BasePresenter<ITestView> {

    TestService mTestService;

    public TestPresenter(TestService mTestService) {
        this.mTestService = mTestService;
    }

    public void test(CustomerDate date) {
        getView().showLoading();
        mTestService.test(date).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                // The response can arrive after the view is gone, so both callbacks touch the view
                // only while the presenter is still active.
                if (!isActive()) {
                    return;
                }
                getView().hideLoading();
                getView().requestTestSuccess();
            }

            @Override
            public void requestFail(int errorCode, String msg) {
                if (!isActive()) {
                    return;
                }
                getView().hideLoading();
                getView().requestFailed(msg);
            }
        });

    }

}
