/*
 * Callbacks for success, for a generic failure, and for a separate failure case named for a
 * password error.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IConfirmReceivingView extends IBaseView {
    void requestConfirmReceivingSuccess();

    void requestConfirmReceivingFailed();
    void requestConfirmReceivingPwdError();

}
