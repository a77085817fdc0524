package com.galtevia.yezonghui.main.shopping_cart.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shopping_cart.response.CalcFregihtResponse;

/**
 * Result of calculating the freight of the selected goods.
 */
public interface ICalcFreightView extends IBaseView {
    void requestCalcFreightSuccess(CalcFregihtResponse response);

    void requestCalcFreightFailed(int code, String msg);
}
