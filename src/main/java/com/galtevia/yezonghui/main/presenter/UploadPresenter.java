/*
 * Uploads a local image file to Alibaba Cloud OSS and hands the resulting path back to an
 * IUploadImgBeanView. A request wraps the path in an ImgBean and starts an asynchronous put to the
 * configured bucket. The completion callback turns the result into a success or failure Message
 * sent to UploadHandler, which calls back into the presenter to hide loading and notify the view
 * on the handler's thread. Every started task is kept in a list so detachView can cancel them and
 * flush queued messages.
 */
package com.galtevia.yezonghui.main.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.app.view.IUploadImgBeanView;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.register.request.RegisterService;
import com.galtevia.yezonghui.main.mine.login_and_register.register.response.UpLoadImageResponse;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.OSSUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 图片文件上传
 */
public class UploadPresenter extends BasePresenter {
    private static final String TAG = "UploadPresenter";

    /**
     * Message codes passed from the upload callback to handleMessage; only these two are acted on.
     */
    public static final int WHAT_SUCCESS = 152;
    public static final int WHAT_FAILED = 153;

    Call<UpLoadImageResponse> requestUploadImageCall;

    /**
     * Holds every task started by uploadFile2ALiYunOss so detachView can cancel in-flight uploads.
     */
    private List<OSSAsyncTask> uploadTaskList = new ArrayList<>();

    private RegisterService registerService = ApiRetrofit.create(RegisterService.class);
    /**
     * Created with the presenter, so it is bound to the looper of the constructing thread and
     * handleMessage runs there.
     */
    private UploadHandler mUploadHandler = new UploadHandler(this);

    /**
     * Holds the presenter only weakly, so queued messages do not keep a discarded presenter
     * reachable; once it is collected, messages are ignored.
     */
    public static class UploadHandler extends Handler {
        public WeakReference<UploadPresenter> mUploadPresenterWeakReference;

        public UploadHandler(UploadPresenter mPresenter) {
            mUploadPresenterWeakReference = new WeakReference<>(mPresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            UploadPresenter mUploadPresenter = mUploadPresenterWeakReference.get();
            if (mUploadPresenter != null) {
                mUploadPresenter.handleMessage(msg);
            }
        }
    }

    /**
     * 调用了本方法，可以在 IUploadImgBeanView 的 requestUploadImgBeanSuccess 方法里获得返回数据
     * @param localImgPath
     * @param uploadType
     */
    public void requestUploadImageWhenRegister(String localImgPath, String uploadType) {
        // Plain alias of requestUploadImageBean(String, String) for the registration flow.
        requestUploadImageBean(localImgPath,uploadType);
    }

    /**
     * 调用了本方法，可以在 IUploadImgBeanView 的 requestUploadImgBeanSuccess 方法里获得返回数据
     * @param imgPath
     * @param uploadType
     */
    public void requestUploadImageBean(String imgPath,String uploadType){
        // Wraps the bare path in a new ImgBean so both entry points share one upload path and the
        // caller gets the bean back with imgUrl filled in.
        ImgBean imgBean=new ImgBean();
        imgBean.setImgPath(imgPath);
        requestUploadImageBean(imgBean,uploadType);
    }

    /**
     * 调用了本方法，可以在 IUploadImgBeanView 的 requestUploadImgBeanSuccess 方法里获得返回数据
     * @param imgBean
     * @param uploadType
     */
    public void requestUploadImageBean(final ImgBean imgBean, String uploadType) {
        LogUtils.e(TAG,"requestUploadImageBean:start:"+Thread.currentThread());
        // Returning here when inactive means no loading indicator is shown and no upload is
        // started.
        if(!isActive())
            return;
        ((IUploadImgBeanView)getView()).showLoading();

        // A null image path makes the File constructor throw NullPointerException; the object key
        // is derived from the upload type and this file.
        File iconFile = new File(imgBean.getImgPath());

        uploadFile2ALiYunOss(OSSUtils.getPicObjectKeyFromUploadTypeAndFile(uploadType, iconFile), iconFile.getAbsolutePath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                LogUtils.e(TAG,"requestUploadImageBean:onSuccess:"+Thread.currentThread());
                LogUtils.e(TAG, "PutObject:UploadSuccess");
                LogUtils.e(TAG, "Bucket:"+request.getBucketName()+"\tObjectKey:"+request.getObjectKey());
                LogUtils.e(TAG, "ETag:"+result.getETag());
                LogUtils.e(TAG, "RequestId:"+result.getRequestId());

                // Checked again because the upload finishes later and the view may no longer be
                // active.
                if(!isActive())
                    return;

                //路径起始没有“/”符号,所以拼接的时候加“/”符号
                String imgUrl = "/" + request.getObjectKey();
                // For an object key of shop/a.jpg the bean gets imgUrl /shop/a.jpg, and the same
                // bean travels on in the message.
                imgBean.setImgUrl(imgUrl);

                // Posting through the handler moves delivery onto the handler's looper thread
                // instead of the thread running this callback.
                Message message = Message.obtain();
                message.what = WHAT_SUCCESS;
                message.obj = imgBean;
                mUploadHandler.sendMessage(message);

            }

            @Override
            public void onFailure(PutObjectRequest request, com.alibaba.sdk.android.oss.ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                LogUtils.e(TAG,"requestUploadImageBean:onFailure:"+Thread.currentThread());
                if(!isActive())
                    return;
                // Client errors take priority over service errors; the view receives the exception
                // message, which may be null.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();

                    Message message = Message.obtain();
                    message.what = WHAT_FAILED;
                    message.obj = clientExcepion.getMessage();
                    mUploadHandler.sendMessage(message);
                }else if(serviceException != null) {
                    // 服务异常
                    LogUtils.e(TAG, "ErrorCode:"+serviceException.getErrorCode());
                    LogUtils.e(TAG, "RequestId:"+serviceException.getRequestId());
                    LogUtils.e(TAG, "HostId:"+serviceException.getHostId());
                    LogUtils.e(TAG, "RawMessage:"+serviceException.getRawMessage());

                    Message message = Message.obtain();
                    message.what = WHAT_FAILED;
                    message.obj = serviceException.getRawMessage();
                    mUploadHandler.sendMessage(message);
                }else{
                    Message message = Message.obtain();
                    message.what = WHAT_FAILED;
                    message.obj = "连接服务器失败!";
                    mUploadHandler.sendMessage(message);
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        RequestUtils.cancelRequest(requestUploadImageCall);
        // Cancelling each task and then removing all queued messages keeps any upload result, even
        // one already posted, from reaching the view after detach.
        for(OSSAsyncTask ossAsyncTask:uploadTaskList){
            ossAsyncTask.cancel();
        }

        if(mUploadHandler != null) {
            mUploadHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 上传单个图片文件到阿里云OSS
     * @param objectKey
     * @param path
     */
    private void uploadFile2ALiYunOss(String objectKey, String path, OSSCompletedCallback completedCallback) {
        PutObjectRequest put = new PutObjectRequest(API.OSS_BUCKET, objectKey, path);
        // The OSS client comes from the application instance; the task returns at once and the
        // result arrives through completedCallback.
        OSSAsyncTask<PutObjectResult> task = YZHApp.getInstance().getOSS().asyncPutObject(put, completedCallback);
        uploadTaskList.add(task);
    }

    public void handleMessage(Message message) {
        LogUtils.e(TAG, "handleMessage:thread:"+Thread.currentThread());
        // Messages arriving while inactive are dropped, and any other what value falls through the
        // switch unhandled.
        if(!isActive()) {
            return;
        }
        switch (message.what) {
            case WHAT_SUCCESS:
                ((IUploadImgBeanView)getView()).hideLoading();
                ((IUploadImgBeanView)getView()).requestUploadImgBeanSuccess((ImgBean) message.obj);
                break;
            case WHAT_FAILED:
                ((IUploadImgBeanView)getView()).hideLoading();
                ((IUploadImgBeanView)getView()).requestFailed((String) message.obj);
                break;
        }
    }
}
