/*
 * Success passes the whole ShoppingMoneyInOutResponse, so the implementer unwraps its entries;
 * failure passes an int code and message.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.ShoppingMoneyInOutResponse;

/**
 * Description: 获取购物积分出入账记录
 */
public interface IGetShoppingMoneyInOutInfoListView extends IBaseView {
    void getShoppingMoneyInOutInfoListSuccess(ShoppingMoneyInOutResponse baseResponse);

    void getShoppingMoneyInOutInfoListFailed(int code, String message);
}
