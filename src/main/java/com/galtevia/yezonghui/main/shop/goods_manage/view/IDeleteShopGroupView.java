/*
 * Callbacks for deleting a shop group. Success receives the raw BaseResponse; failure gets a
 * numeric code and message.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IDeleteShopGroupView extends IBaseView {
    void requestDeleteShopGroupSuccess( BaseResponse response);

    void requestDeleteShopGroupFailed(int code, String msg);
}
