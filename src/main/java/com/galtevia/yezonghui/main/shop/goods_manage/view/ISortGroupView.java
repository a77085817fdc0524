/*
 * Callbacks for reordering shop groups. Success receives the raw BaseResponse; failure gets a code
 * and message.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface ISortGroupView extends IBaseView {
    void requestSortGroupSuccess(BaseResponse response);

    void requestSortGroupFailed(int code, String msg);
}
