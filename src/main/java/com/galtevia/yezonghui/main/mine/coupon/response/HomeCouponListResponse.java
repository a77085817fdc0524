/*
 * Carries the home-page coupons as a bare list in data, with no page wrapper or end-of-list flag;
 * data is null when unset.
 */
package com.galtevia.yezonghui.main.mine.coupon.response;

import com.galtevia.yezonghui.main.mine.coupon.bean.CouponBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * 功能：平台首页优惠券列表接口返回参数。
 */
public class HomeCouponListResponse extends BaseResponse {

    private List<CouponBean> data;

    public List<CouponBean> getData() {
        return data;
    }

    public void setData(List<CouponBean> data) {
        this.data = data;
    }
}
