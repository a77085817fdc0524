/*
 * Callbacks for the home banner request, delivering the banner response on success or an error
 * code and message on failure.
 */
package com.galtevia.yezonghui.main.home.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.response.HomeBannerResponse;

public interface IRequestHomeBannerView extends IBaseView {
    void requestHomeBannerSuccess(HomeBannerResponse response);

    void requestHomeBannerFailed(int errorCode, String errorMsg);
}
