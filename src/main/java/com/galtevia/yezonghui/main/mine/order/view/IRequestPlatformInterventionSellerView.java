/*
 * Argument-free success and failure callbacks, parallel to IRequestPlatformInterventionView but
 * declared as a separate type.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IRequestPlatformInterventionSellerView extends IBaseView {
    void requestPlatformInterventionSellerSuccess();

    void requestPlatformInterventionSellerFailed();
}
