/*
 * Argument-free success and failure callbacks for one request, separate from the seller variant.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IRequestPlatformInterventionView extends IBaseView {

    void requestPlatformInterventionSuccess();

    void requestPlatformInterventionFailed();
}
