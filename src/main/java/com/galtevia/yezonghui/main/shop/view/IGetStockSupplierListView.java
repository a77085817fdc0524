/*
 * Callbacks for loading the stock supplier list: the parsed response, or the HTTP status and error
 * message.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.response.StockSupplierListResponse;

public interface IGetStockSupplierListView extends IBaseView {

    void requestStockSupplierListSuccess(StockSupplierListResponse stockSupplierListResponse);

    void requestStockSupplierListFailed(int httpStatusCode, String errorMsg);

}
