/*
 * Callbacks for paying a rush-sale placement with both love points and shop balance.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 支付申请投放抢购（使用爱心值以及店铺余额）
 */

public interface IPayPublishedRushGoodsByIntegalAndShopBalanceView extends IBaseView {
    /**
     * Success receives the untyped BaseResponse; failure receives a code and message.
     */
    void requestPayPublishRushGoodsSuccess(BaseResponse response);

    void requestPayPublishRushGoodsFailed(int code, String msg);
}
