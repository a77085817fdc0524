/*
 * Callback for the address list screen, receiving the list of address beans once the list request
 * succeeds.
 */
package com.galtevia.yezonghui.main.mine.address.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.address.bean.ShippingAddressBean;

import java.util.List;

/**
 * 功能：收货地址列表界面UI view
 */
public interface IAddressListView extends IBaseView {
    void requestAddressListSuccess(List<ShippingAddressBean> beanList);
}
