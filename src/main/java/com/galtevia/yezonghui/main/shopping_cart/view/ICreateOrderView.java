package com.galtevia.yezonghui.main.shopping_cart.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shopping_cart.response.CreateOrderResponse;

/**
 * Result of creating an order from the shopping cart or a buy-now.
 */
public interface ICreateOrderView extends IBaseView {
    void requestCreateOrderSuccess(CreateOrderResponse response);

    void requestCreateOrderFailed(int code, String msg);
}
