/*
 * Callbacks for moving goods into a shop group. Success receives the raw BaseResponse; failure
 * gets a numeric code and message.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IMoveGoodsToGroupView extends IBaseView {
    void requestMoveGoodsToGroupSuccess( BaseResponse response);

    void requestMoveGoodsToGroupFailed(int code, String msg);
}
