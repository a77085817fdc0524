/*
 * Callbacks for fetching goods attributes: the parsed response, or HTTP status and error message.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.response.GoodsAttrResponse;

public interface IGetGoodsAttrView extends IBaseView {

    void requestGetGoodsAttrSuccess(GoodsAttrResponse goodsAttrResponse);

    void requestGetGoodsAttrFailed(int httpStatusCode, String errorMsg);

}
