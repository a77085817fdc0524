/*
 * Returns the payment to start for a coupon promotion: data is a Charge, whose map holds the
 * charge object as the server sends it.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * Answer to paying a coupon promotion (app/shop/coupon/payCoupon).
 */
public class PayCouponResponse extends BaseResponse {

    private Charge data;

    public Charge getData() {
        return data;
    }

    public void setData(Charge data) {
        this.data = data;
    }
}
