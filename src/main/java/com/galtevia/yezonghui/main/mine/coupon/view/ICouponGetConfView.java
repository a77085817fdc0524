/*
 * Callback that receives the configuration DataBean once the coupon configuration request
 * succeeds.
 */
package com.galtevia.yezonghui.main.mine.coupon.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.coupon.response.CouponConfResponse;

public interface ICouponGetConfView extends IBaseView {
    void requestCouponConfSuccess(CouponConfResponse.DataBean data);
}
