/*
 * Callbacks for loading the published recommend-goods list: success passes the list response, and
 * failure passes a status code and a message.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.response.PublishedRecommendGoodsListResponse;

public interface IGetPublishedRecommendGoodsListView extends IBaseView {
    void requestGetPublishedRecommendGoodsListSuccess(PublishedRecommendGoodsListResponse response);

    void requestGetPublishedRecommendGoodsListFailed(int statusCode, String message);
}
