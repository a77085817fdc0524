/*
 * Callbacks for requesting shop status: the parsed status response, or HTTP status and error
 * message.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.response.ShopStatusResponse;

public interface IRequestShopStatusView extends IBaseView {

    void requestShopStatusSuccess(ShopStatusResponse shopStatusResponse);

    void requestShopStatusFailed(int httpStatusCode, String errorMsg);

}
