/*
 * Declares a success callback only, with no failure callback of its own.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IConfirmDeliveryView extends IBaseView {
    void requestConfirmDeliverySuccess();
}
