/*
 * Callbacks for fetching shop types; success also passes back whether the request came from shop
 * editing.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.open_shop.response.ShopTypeResponse;

public interface IGetShopTypeView extends IBaseView {

    void requestGetShopTypeSuccess(ShopTypeResponse response, boolean isFromShopEdit);

    void requestGetShopTypeFailed(int httpStatusCode, String errorMsg);

}
