/*
 * Splits the home coupon list result into two outcomes: a list of CouponBean objects, or a
 * separate signal that there are no coupons.
 */
package com.galtevia.yezonghui.main.mine.coupon.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.coupon.bean.CouponBean;

import java.util.List;

public interface IHomeCouponListView extends IBaseView {
    void requestHomeCouponListSuccess(List<CouponBean> couponBeanList);

    void requestHomeCouponListNoCoupon();
}
