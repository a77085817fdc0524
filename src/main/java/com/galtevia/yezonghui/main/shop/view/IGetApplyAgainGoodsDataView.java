/*
 * Callbacks for fetching apply-again goods data: the parsed data, or the HTTP status and error
 * message.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.response.ApplyAgainGoodsData;

public interface IGetApplyAgainGoodsDataView extends IBaseView {

    void requestApplyAgainGoodsDataSuccess(ApplyAgainGoodsData applyAgainGoodsData);

    void requestApplyAgainGoodsDataFailed(int httpStatusCode, String errorMsg);

}
