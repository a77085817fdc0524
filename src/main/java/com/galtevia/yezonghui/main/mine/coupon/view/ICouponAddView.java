/*
 * Callback a view implements to learn that adding a coupon succeeded.
 */
package com.galtevia.yezonghui.main.mine.coupon.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface ICouponAddView extends IBaseView {
    void requestAddCouponSuccess();
}
