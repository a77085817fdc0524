/*
 * Callback for loading the default address. Success passes the whole response, and failure passes
 * the numeric code and message separately.
 */
package com.galtevia.yezonghui.main.mine.address.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shopping_cart.bean.DefaultAddressResponse;

/**
 * 功能：获取默认地址信息的UI view
 */

public interface IGetDefaultAddressView extends IBaseView{
    void requestDefaultAddressSuccess(DefaultAddressResponse response);
    void requestDefaultAddressFailed(int code, String msg);
}
