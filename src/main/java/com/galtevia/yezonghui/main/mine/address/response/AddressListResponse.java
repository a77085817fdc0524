/*
 * Response wrapper for the shipping address list call, whose public data field holds every
 * returned address bean.
 */
package com.galtevia.yezonghui.main.mine.address.response;

import com.galtevia.yezonghui.main.mine.address.bean.ShippingAddressBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * 功能：收货地址列表接口返回参数
 */
public class AddressListResponse extends BaseResponse {
    public List<ShippingAddressBean> data;
}
