/*
 * Callbacks for publishing an ad: success passes a PublishAdApplyResponse, and failure passes a
 * status code and a message.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.PublishAdApplyResponse;

public interface IPublishAdView extends IBaseView {
    void requestPublishAdSuccess(PublishAdApplyResponse response);

    void requestPublishAdFailed(int statusCode, String message);
}
