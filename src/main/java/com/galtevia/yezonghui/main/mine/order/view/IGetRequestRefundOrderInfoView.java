/*
 * Success receives one OrderRefundRequestBean, the type RefundOrderInfoResponse carries as data;
 * failure carries no details.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.order.bean.OrderRefundRequestBean;

public interface IGetRequestRefundOrderInfoView extends IBaseView {
    void requestRefundOrderInfoSuccess(OrderRefundRequestBean orderRefundRequestBean);

    void requestRefundOrderInfoFailed();
}
