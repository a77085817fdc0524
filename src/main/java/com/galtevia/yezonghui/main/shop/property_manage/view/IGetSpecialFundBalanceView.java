/*
 * Success carries the nested GetSpecialFundBalanceResponse.DataBean and failure only a message,
 * the same shape as the shop balance and invoice balance views.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetSpecialFundBalanceResponse;

/**
 * Description	: 获取专项余额
 */
public interface IGetSpecialFundBalanceView extends IBaseView {
    void getSpecialFundBalanceSuccess(GetSpecialFundBalanceResponse.DataBean data);

    void getSpecialFundBalanceFailed(String message);
}
