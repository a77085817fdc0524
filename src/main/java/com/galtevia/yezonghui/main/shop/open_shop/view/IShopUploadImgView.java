/*
 * Callback contract for image uploads; success hands back the response together with the opt value
 * and ImgBean tied to that upload.
 */
package com.galtevia.yezonghui.main.shop.open_shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.login_and_register.register.response.UpLoadImageResponse;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;

public interface IShopUploadImgView extends IBaseView {
    void requestUpLoadImgSuccess(UpLoadImageResponse response, int opt, ImgBean imgBean);
}
