package com.galtevia.yezonghui.main.shopping_cart.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shopping_cart.response.ShopTaxResponse;

/**
 * Result of reading a shop's tax (invoice) rates.
 */
public interface IGetShopTaxView extends IBaseView {
    void requestShopTaxListSuccess(ShopTaxResponse response);

    void requestShopTaxListFailed(int code, String msg);
}
