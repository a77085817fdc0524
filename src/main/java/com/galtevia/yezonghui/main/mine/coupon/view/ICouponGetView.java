/*
 * Callback that signals, without any data, that getting a coupon succeeded.
 */
package com.galtevia.yezonghui.main.mine.coupon.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface ICouponGetView extends IBaseView {
    void requestGetCouponSuccess();
}
