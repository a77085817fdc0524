/*
 * Holds the default shipping address as a ShippingAddressBean in data; getData returns null when
 * the data key is missing or null.
 */
package com.galtevia.yezonghui.main.shopping_cart.bean;

import com.galtevia.yezonghui.main.mine.address.bean.ShippingAddressBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public class DefaultAddressResponse extends BaseResponse {
    private ShippingAddressBean data;

    public ShippingAddressBean getData() {
        return data;
    }

    public void setData(ShippingAddressBean data) {
        this.data = data;
    }

}
