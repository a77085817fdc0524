/*
 * Callbacks for one request: a failure without details, or a success with a tip string.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IAgreeRefundView extends IBaseView {
    void requestAgreeRefundFailed();

    void requestAgreeRefundSuccess(String refundTip);
}
