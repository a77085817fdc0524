/*
 * Success and failure callbacks for paying a rush-sale placement application.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 支付申请投放抢购
 */

public interface IPayPublishRushGoodsApplyView extends IBaseView {

    void requestPayPublishRushGoodsApplySuccess(BaseResponse response);

    /**
     * Failure gives the numeric code alongside the message text.
     */
    void requestPayPublishRushGoodsApplyFailed(int code, String msg);
}
