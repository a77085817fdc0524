/*
 * Callback contract reporting a shop data update as a BaseResponse on success or a code and
 * message on failure.
 */
package com.galtevia.yezonghui.main.shop.open_shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IUpdateShopDataView extends IBaseView {
    void requestUpdateShopDataSuccess(BaseResponse baseResponse);

    void requestUpdateShopDataFailed(int code, String msg);
}
