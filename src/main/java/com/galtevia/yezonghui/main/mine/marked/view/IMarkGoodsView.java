/*
 * Callbacks reporting whether marking a goods item succeeded, with the response, or failed, with
 * code and message.
 */
package com.galtevia.yezonghui.main.mine.marked.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IMarkGoodsView extends IBaseView {
    void requestMarkSuccess(BaseResponse response);

    void requestMarkFailed(int errorCode,String info);
}
