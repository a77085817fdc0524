/*
 * Callbacks for loading the startup image: the whole StartImgResponse on success, or an error code
 * and message.
 */
package com.galtevia.yezonghui.app.view;

import com.galtevia.yezonghui.app.response.StartImgResponse;
import com.galtevia.yezonghui.base.IBaseView;

/**
 * description:获取应用启动图片的view接口
 */

public interface IGetStartImageView extends IBaseView {

    void getStartImageSuccess(StartImgResponse startImgResponse);

    void getStartImageFailed(int code, String msg);
}
