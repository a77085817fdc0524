/*
 * Callback pair for the recommended-goods request: the whole response object on success, or the
 * numeric API code and message when the request fails.
 */
package com.galtevia.yezonghui.main.home.goods.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.goods.response.RecommendGoodsResponse;

public interface IGetRecommendGoodsView extends IBaseView{
    /**
     * 获取推荐商品成功
     */
    void requestRecommendGoodsSuccess(RecommendGoodsResponse recommendGoodsResponse);

    /**
     * 获取推荐商品失败
     */
    void requestRecommendGoodsFailed(int apiCode,String message);

}
