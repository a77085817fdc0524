/*
 * Same callback pair as the marketing ad payment view, for the recommend variant: the full base
 * response on success, or a code and message on failure.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IPayMarketingRecommendByShopBalanceView extends IBaseView{
    void requestPayMarketingRecommendByShopBalanceSuccess(BaseResponse baseResponse);

    void requestPayMarketingRecommendByShopBalanceFailed(int code, String message);
}
