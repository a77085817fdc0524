/*
 * Callbacks for loading the recommend-goods location list: success passes a
 * RecommendGoodsLocationResponse, and failure passes a status code and a message.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.response.RecommendGoodsLocationResponse;

public interface IGetPublishRecommendGoodsLocationListView extends IBaseView {
    void requestGetPublishRecommendGoodsLocationListSuccess(RecommendGoodsLocationResponse response);

    void requestGetPublishRecommendGoodsLocationListFailed(int statusCode, String message);
}
