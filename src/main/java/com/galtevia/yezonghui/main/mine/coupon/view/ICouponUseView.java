/*
 * Callback a view implements to learn that using a coupon succeeded.
 */
package com.galtevia.yezonghui.main.mine.coupon.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface ICouponUseView extends IBaseView {
    void requestUseCouponSuccess();
}
