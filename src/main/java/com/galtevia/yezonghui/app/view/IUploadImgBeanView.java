/*
 * Callbacks for an image upload: the resulting ImgBean on success, or only an error string.
 */
package com.galtevia.yezonghui.app.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;

/**
 * description:上传图片view接口
 */

public interface IUploadImgBeanView extends IBaseView{

    void requestUploadImgBeanSuccess(ImgBean imgBean);

    void requestUploadImgBeanFailed(String error);
}
