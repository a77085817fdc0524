/*
 * Success and failure callbacks for paying a home-page recommendation placement application.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 支付申请投放首页推荐
 */

public interface IPayPublishRecommendGoodsApplyView extends IBaseView {

    /**
     * Success hands over the plain BaseResponse, with no typed payload.
     */
    void requestPayPublishRecommendGoodsApplySuccess(BaseResponse response);

    void requestPayPublishRecommendGoodsApplyFailed(int code, String msg);
}
