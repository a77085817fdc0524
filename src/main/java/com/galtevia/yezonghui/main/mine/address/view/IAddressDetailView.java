/*
 * Callback for the address detail screen: beyond the base view methods, it receives the loaded
 * address bean when the request succeeds.
 */
package com.galtevia.yezonghui.main.mine.address.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.address.bean.ShippingAddressBean;

/**
 * 功能：收货地址详情界面UI view
 */
public interface IAddressDetailView extends IBaseView {
    void requestAddressDetailSuccess(ShippingAddressBean response);
}
