/*
 * Success and failure callbacks for paying a pending marketing rush out of the shop balance.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 待发布营销抢购（使用店铺余额）
 */

public interface IPayMarketingRushByShopBalanceView extends IBaseView {
    void requestPayMarketingRushByShopBalanceSuccess(BaseResponse response);

    /**
     * Failure carries a numeric code together with its message.
     */
    void requestPayMarketingRushByShopBalanceFailed(int code, String msg);
}
