/*
 * Callbacks for loading a warehouse's goods list: the parsed response, or the HTTP status and
 * error message.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.response.WarehouseGoodsListResponse;

public interface IGetWarehouseGoodsListView extends IBaseView {

    void requestGetWarehouseGoodsListSuccess(WarehouseGoodsListResponse warehouseGoodsListResponse);

    void requestGetWarehouseGoodsListFailed(int httpStatusCode, String errorMsg);

}
