/*
 * Callbacks for saving edited goods data. Success receives the plain BaseResponse; failure gets a
 * numeric code and error text.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IEditGoodsDataView extends IBaseView {

    void requestEditGoodsDataSuccess(BaseResponse response);

    void requestEditGoodsDataFailed(int code, String errorInfo);
}
