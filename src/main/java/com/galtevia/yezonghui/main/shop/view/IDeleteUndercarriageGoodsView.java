/*
 * Callbacks for deleting undercarriage goods: the base response, or HTTP status and error message.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IDeleteUndercarriageGoodsView extends IBaseView {

    void requestDeleteUndercarriageGoodsSuccess(BaseResponse response);

    void requestDeleteUndercarriageGoodsFailed(int httpStatusCode, String errorMsg);

}
