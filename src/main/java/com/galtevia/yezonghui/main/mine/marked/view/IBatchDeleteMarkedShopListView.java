/*
 * Callbacks reporting a batch shop-unmark request's outcome: the response on success, or an error
 * code and message.
 */
package com.galtevia.yezonghui.main.mine.marked.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IBatchDeleteMarkedShopListView extends IBaseView {

    void requestUnMarkShopListSuccess(BaseResponse response);

    void requestUnMarkShopListFailed(int errorCode,String info);
}
