/*
 * Callbacks for loading the agent stock supplier list: the parsed response, or the HTTP status and
 * error message.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.response.AgentStockSupplierListResponse;

public interface IGetAgentStockSupplierListView extends IBaseView {

    void requestAgentStockSupplierListSuccess(AgentStockSupplierListResponse agentStockSupplierListResponse);

    void requestAgentStockSupplierListFailed(int httpStatusCode, String errorMsg);

}
