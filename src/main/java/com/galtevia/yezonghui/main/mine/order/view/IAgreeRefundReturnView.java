/*
 * Callbacks for one request's outcome: a failure with no details, or a success carrying a tip
 * string.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IAgreeRefundReturnView extends IBaseView {
    void requestAgreeRefundReturnFailed();

    void requestAgreeRefundReturnSuccess(String refundTip);
}
