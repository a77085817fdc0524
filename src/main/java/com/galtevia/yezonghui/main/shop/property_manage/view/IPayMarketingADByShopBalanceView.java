/*
 * Reports paying for a marketing ad from the shop balance: the whole base response on success, or
 * an int code and message on failure.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IPayMarketingADByShopBalanceView extends IBaseView{
    void requestPayMarketingADByShopBalanceSuccess(BaseResponse response);

    void requestPayMarketingADByShopBalanceFailed(int code, String message);
}
