/*
 * Backs the shop settings screen. It reuses ShopPresenter's shop and pay services and hands image
 * uploads to an UploadPresenter. attachView and detachView are forwarded to that UploadPresenter,
 * so it always works with the same view as this presenter.
 */
package com.galtevia.yezonghui.main.shop.open_shop.presenter;

import com.galtevia.yezonghui.main.mine.login_and_register.register.request.RegisterService;
import com.galtevia.yezonghui.main.mine.login_and_register.register.response.UpLoadImageResponse;
import com.galtevia.yezonghui.main.presenter.UploadPresenter;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.request.PayService;
import com.galtevia.yezonghui.main.shop.request.ShopService;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;

import retrofit2.Call;

public class ShopSettingPresenter extends ShopPresenter {

    private RegisterService registerService = ApiRetrofit.create(RegisterService.class);
    /**
     * Public, so callers can use the upload presenter directly as well as through
     * requestUploadImage.
     */
    public UploadPresenter mUploadPresenter = new UploadPresenter();

    public ShopSettingPresenter(ShopService shopService, PayService payService) {
        super(shopService, payService);
    }

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        mUploadPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        mUploadPresenter.detachView();
    }

    Call<UpLoadImageResponse> upLoadImgCall;
    /**
     * 上传图片
     */
    public void requestUploadImage(ImgBean imgBean, String localPath) {
        // Passes the ImgBean and local file path through unchanged. UploadPresenter does the
        // upload and handles its result.
        mUploadPresenter.requestUploadImageBean(imgBean,localPath);
    }
}
