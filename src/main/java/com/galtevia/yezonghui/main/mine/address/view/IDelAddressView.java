/*
 * Callback for deleting a shipping address; a successful request delivers a message string.
 */
package com.galtevia.yezonghui.main.mine.address.view;

import com.galtevia.yezonghui.base.IBaseView;

/**
 * 功能：删除收货地址UI view
 */
public interface IDelAddressView extends IBaseView {
    void requestDelAddressSuccess(String msg);
}
