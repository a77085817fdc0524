/*
 * Callback a view implements to learn that deleting a coupon succeeded.
 */
package com.galtevia.yezonghui.main.mine.coupon.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface ICouponDeleteView extends IBaseView {
    void requestDeleteCouponSuccess();
}
