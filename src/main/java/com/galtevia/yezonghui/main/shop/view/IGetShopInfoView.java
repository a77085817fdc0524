/*
 * Callbacks for fetching shop info: the parsed response, or HTTP status and error.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.shopinfo.response.ShopInfoResponse;

public interface IGetShopInfoView extends IBaseView {

    void requestShopInfoSuccess(ShopInfoResponse response);

    void requestShopInfoFailed(int httpStatusCode, String errorMsg);

}
