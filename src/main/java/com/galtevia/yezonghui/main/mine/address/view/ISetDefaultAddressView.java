/*
 * Callback for setting the default shipping address; a successful request delivers a string.
 */
package com.galtevia.yezonghui.main.mine.address.view;

import com.galtevia.yezonghui.base.IBaseView;

/**
 * 功能：制定默认收货地址UI view
 */
public interface ISetDefaultAddressView extends IBaseView {
    void requestSetDefaultAddressSuccess(String str);
}
