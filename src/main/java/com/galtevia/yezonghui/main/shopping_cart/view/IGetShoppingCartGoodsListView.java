/*
 * Callbacks a screen implements to get the cart's lines, or the failure code and message, after
 * the cart list is requested.
 */
package com.galtevia.yezonghui.main.shopping_cart.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shopping_cart.response.ShoppingCartGoodsListResponse;

/**
 * Result of reading the shopping cart's lines.
 */
public interface IGetShoppingCartGoodsListView extends IBaseView {
    void requestShoppingCartGoodsListSuccess(ShoppingCartGoodsListResponse model);

    void requestShoppingCartGoodsListFailed(int code, String msg);
}
