/*
 * Response wrapper for the shipping address detail call, adding one address bean in the public
 * data field.
 */
package com.galtevia.yezonghui.main.mine.address.response;

import com.galtevia.yezonghui.main.mine.address.bean.ShippingAddressBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 功能：收货地址详情接口返回参数
 */
public class AddressDetailResponse extends BaseResponse {
    public ShippingAddressBean data;
}
