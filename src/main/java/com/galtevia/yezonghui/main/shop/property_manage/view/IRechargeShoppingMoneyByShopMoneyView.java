/*
 * Success and failure callbacks for topping up shopping money from shop money.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IRechargeShoppingMoneyByShopMoneyView extends IBaseView {

    void rechargeShoppingMoneyByShopMoneySuccess(BaseResponse response);

    /**
     * Failure carries a code plus message, while success carries the BaseResponse.
     */
    void rechargeShoppingMoneyByShopMoneyFailed(int code, String msg);
}
