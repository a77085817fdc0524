/*
 * Sorts CouponBean objects by pushMoney in ascending order, using compareTo on the first argument.
 */
package com.galtevia.yezonghui.main.mine.coupon.utils;

import com.galtevia.yezonghui.main.mine.coupon.bean.CouponBean;

import java.util.Comparator;

public class CouponPushMoneyComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {

        // Any argument that is not a CouponBean throws ClassCastException.
        CouponBean v1 = (CouponBean) o1;

        CouponBean v2 = (CouponBean) o2;

        return v1.getPushMoney().compareTo(v2.getPushMoney());

    }
}
