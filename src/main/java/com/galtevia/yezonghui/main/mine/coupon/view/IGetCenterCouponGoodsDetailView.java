/*
 * Callback pair for the goods-detail coupon request: success delivers one CouponBean, and failure
 * carries no details.
 */
package com.galtevia.yezonghui.main.mine.coupon.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.coupon.bean.CouponBean;

public interface IGetCenterCouponGoodsDetailView extends IBaseView {
    void requestGetCenterCouponGoodsDetailSuccess(CouponBean data);

    void requestGetCenterCouponGoodsDetailFailed();
}
