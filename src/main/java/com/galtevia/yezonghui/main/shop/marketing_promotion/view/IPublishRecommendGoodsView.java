/*
 * Callbacks for publishing recommend goods: success passes a PublishGoodsResponse, and failure
 * passes a status code and a message.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.marketing_promotion.response.PublishGoodsResponse;

public interface IPublishRecommendGoodsView extends IBaseView {
    void requestPublishRecommendGoodsSuccess(PublishGoodsResponse response);

    void requestPublishRecommendGoodsFailed(int statusCode, String message);
}
