/*
 * Failure passes an error string back; success carries no data at all.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IRefuseRefundView extends IBaseView {
    void requestRefuseRefundFailed(String errorInfo);

    void requestRefuseRefundSuccess();
}
