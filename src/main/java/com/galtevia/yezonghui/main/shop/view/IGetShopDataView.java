/*
 * Callbacks for fetching shop data: the parsed response, or HTTP status and error message.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.open_shop.response.ShopDataResponse;

public interface IGetShopDataView extends IBaseView {

    void requestGetShopDataSuccess(ShopDataResponse response);

    void requestGetShopDataFailed(int httpStatusCode, String errorMsg);

}
