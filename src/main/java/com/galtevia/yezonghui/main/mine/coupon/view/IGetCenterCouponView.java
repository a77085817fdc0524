/*
 * Callback pair that reports success or failure of the center coupon request, neither carrying
 * data.
 */
package com.galtevia.yezonghui.main.mine.coupon.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IGetCenterCouponView extends IBaseView {
    void requestGetCenterCouponSuccess();

    void requestGetCenterCouponFailed();
}
