/*
 * Callbacks for loading the warehouse list: the parsed response, or the HTTP status and error
 * message.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.response.WarehouseListResponse;

public interface IGetWarehouseListView extends IBaseView {

    void requestGetWarehouseListSuccess(WarehouseListResponse warehouseListResponse);

    void requestGetWarehouseListFailed(int httpStatusCode, String errorMsg);

}
