/*
 * Callbacks for fetching a published AD's information: the parsed response, or HTTP status and
 * error message.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.response.PublishedADInfoResponse;

public interface IGetPublishedADInfoView extends IBaseView {

    void requestPublishedADInfoSuccess(PublishedADInfoResponse publishedADInfoResponse);

    void requestPublishedADInfoFailed(int httpStatusCode, String errorMsg);

}
