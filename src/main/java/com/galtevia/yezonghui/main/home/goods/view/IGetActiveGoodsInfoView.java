/*
 * Callback contract for a single active-goods detail request: the view receives either the parsed
 * detail response or the API code and message of a failure.
 */
package com.galtevia.yezonghui.main.home.goods.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.goods.response.ActiveGoodsDetailResponse;

public interface IGetActiveGoodsInfoView extends IBaseView{
    /**
     * 获取商品信息成功
     */
    void requestGoodsInfoSuccess(ActiveGoodsDetailResponse goodsInfoResponse);

    /**
     * 获取商品信息失败
     */
    void requestGoodsInfoFailed(int apiCode, String message);

}
