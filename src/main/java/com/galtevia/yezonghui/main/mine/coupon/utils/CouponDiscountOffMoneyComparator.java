/*
 * Sorts CouponBean objects by discountoffMoney in descending order, because it compares the second
 * argument against the first.
 */
package com.galtevia.yezonghui.main.mine.coupon.utils;

import com.galtevia.yezonghui.main.mine.coupon.bean.CouponBean;

import java.util.Comparator;

public class CouponDiscountOffMoneyComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {

        // This is a raw Comparator, so any argument that is not a CouponBean throws
        // ClassCastException here.
        CouponBean v1 = (CouponBean) o1;
        CouponBean v2 = (CouponBean) o2;

        return v2.getDiscountoffMoney().compareTo(v1.getDiscountoffMoney());

    }
}
