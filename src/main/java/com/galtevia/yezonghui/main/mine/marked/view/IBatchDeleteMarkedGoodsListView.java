/*
 * Callbacks reporting a batch goods-unmark request's outcome: the response on success, or an error
 * code and message on failure.
 */
package com.galtevia.yezonghui.main.mine.marked.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IBatchDeleteMarkedGoodsListView extends IBaseView {

    void requestUnMarkGoodsListSuccess(BaseResponse response);

    void requestUnMarkGoodsListFailed(int errorCode,String info);
}
