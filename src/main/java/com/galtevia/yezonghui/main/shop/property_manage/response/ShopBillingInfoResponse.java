/*
 * Wraps one ShopBillingInfoBean as its data, so the billing details are read through getData() and
 * then that bean's accessors; getData returns null until set.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.main.shop.property_manage.response.beans.ShopBillingInfoBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * Description	: 店家开票信息的响应
 * @see ShopBillingInfoBean
 */
public class ShopBillingInfoResponse extends BaseResponse {

    private ShopBillingInfoBean data;

    public ShopBillingInfoBean getData() {
        return data;
    }

    public void setData(ShopBillingInfoBean data) {
        this.data = data;
    }
}
