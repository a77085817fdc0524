/*
 * Callbacks for a request to join a warehouse: the base response, or HTTP status and error
 * message.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IApplyJoinWarehouseView extends IBaseView {

    void requestApplyJoinWarehouseSuccess(BaseResponse response);

    void requestApplyJoinWarehouseFailed(int httpStatusCode, String errorMsg);

}
