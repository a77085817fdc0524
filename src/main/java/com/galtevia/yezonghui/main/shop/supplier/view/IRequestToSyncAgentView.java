/*
 * Callbacks for a sync-to-agent request: plain success, or failure with a message.
 */
package com.galtevia.yezonghui.main.shop.supplier.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IRequestToSyncAgentView extends IBaseView {

    void requestToSyncAgentSuccess();

    void requestToSyncAgentFailed(String msg);

}
