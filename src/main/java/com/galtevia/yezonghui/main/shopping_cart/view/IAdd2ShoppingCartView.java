package com.galtevia.yezonghui.main.shopping_cart.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * Result of adding goods to the shopping cart.
 */
public interface IAdd2ShoppingCartView extends IBaseView {
    void add2ShoppingCartSuccess(BaseResponse response);

    void add2ShoppingCartFailed(int errorCode, String msg);
}
