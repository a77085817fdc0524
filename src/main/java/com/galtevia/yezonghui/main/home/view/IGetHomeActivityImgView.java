/*
 * Callbacks for the home activity image request; success hands over only an image URL string, and
 * failure only a message with no error code.
 */
package com.galtevia.yezonghui.main.home.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IGetHomeActivityImgView extends IBaseView {
    /**
     * 活动图片获取成功
     */
    void requestGetHomeActivityImgSuccess(String imgUrl);

    /**
     * 活动图片获取失败
     */
    void requestGetHomeActivityImgFailed(String msg);
}
