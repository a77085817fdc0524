/*
 * Callback the add-or-edit address screen implements; a successful request hands it a message
 * string.
 */
package com.galtevia.yezonghui.main.mine.address.view;

import com.galtevia.yezonghui.base.IBaseView;

/**
 * 功能：收货地址新增或编辑界面UI view
 */
public interface IAddOrEditAddressView extends IBaseView {
    void requestAddOrEditAddressSuccess(String msg);
}
