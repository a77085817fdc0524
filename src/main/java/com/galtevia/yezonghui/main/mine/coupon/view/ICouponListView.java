/*
 * Callback that receives the CouponListResponse.Data payload when a coupon list request succeeds.
 */
package com.galtevia.yezonghui.main.mine.coupon.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.coupon.response.CouponListResponse;

public interface ICouponListView extends IBaseView {
    void requestCouponListSuccess(CouponListResponse.Data data);
}
