/*
 * Callbacks for a request to join goods to a warehouse: the base response, or HTTP status and
 * error message.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IApplyJoinGoods2WarehouseView extends IBaseView {

    void requestApplyJoinGoods2WarehouseSuccess(BaseResponse response);

    void requestApplyJoinGoods2WarehouseFailed(int httpStatusCode, String errorMsg);

}
