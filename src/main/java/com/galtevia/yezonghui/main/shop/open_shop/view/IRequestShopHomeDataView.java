/*
 * Callback contract that receives either the shop home data response or a failure code with its
 * message.
 */
package com.galtevia.yezonghui.main.shop.open_shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.response.ShopHomeDataResponse;

public interface IRequestShopHomeDataView extends IBaseView {
    void requestShopHomeDataSuccess(ShopHomeDataResponse shopHomeDataResponse);

    void requestShopHomeDataFailed(int code, String msg);
}
