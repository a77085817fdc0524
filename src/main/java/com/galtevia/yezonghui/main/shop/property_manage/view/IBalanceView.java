/*
 * Single success callback receiving BalanceResponse.DataBean from the coupon package; no failure
 * callback is declared.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.coupon.response.BalanceResponse;

public interface IBalanceView extends IBaseView{
    void requestBalanceSuccess(BalanceResponse.DataBean data);
}
