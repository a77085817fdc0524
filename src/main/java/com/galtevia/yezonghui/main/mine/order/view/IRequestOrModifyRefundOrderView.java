/*
 * One success and one failure callback, neither of them carrying any data.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IRequestOrModifyRefundOrderView extends IBaseView {
    void requestOrModifyRefundOrderSuccess();

    void requestOrModifyRefundOrderFailed();
}
