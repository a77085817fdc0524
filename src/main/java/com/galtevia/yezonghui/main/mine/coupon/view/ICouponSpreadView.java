/*
 * Callback a view implements to learn that spreading a coupon succeeded.
 */
package com.galtevia.yezonghui.main.mine.coupon.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface ICouponSpreadView extends IBaseView {
    void requestSpreadCouponSuccess();
}
