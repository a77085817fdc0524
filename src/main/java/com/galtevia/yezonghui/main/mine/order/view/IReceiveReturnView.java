/*
 * Argument-free success and failure callbacks for a single request outcome.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IReceiveReturnView extends IBaseView {
    void requestReceiveReturnSuccess();

    void requestReceiveReturnFailed();
}
