/*
 * Receives only GetShopBalanceResponse.DataBean on success and a bare message on failure, with no
 * error code.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetShopBalanceResponse;

/**
 * Description: 获取店家余额
 */
public interface IGetShopBalanceView extends IBaseView {
    void getShopBalanceSuccess(GetShopBalanceResponse.DataBean data);

    void getShopBalanceFailed(String message);
}
