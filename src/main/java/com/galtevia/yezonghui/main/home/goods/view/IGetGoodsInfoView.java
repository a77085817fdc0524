/*
 * The same success-or-failure callback pair, but carrying the plain goods detail response type; a
 * failure reports the API code and message.
 */
package com.galtevia.yezonghui.main.home.goods.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.goods.response.GoodsDetailResponse;

public interface IGetGoodsInfoView extends IBaseView{
    /**
     * 获取商品信息成功
     */
    void requestGoodsInfoSuccess(GoodsDetailResponse goodsInfoResponse);

    /**
     * 获取商品信息失败
     */
    void requestGoodsInfoFailed(int apiCode,String message);

}
