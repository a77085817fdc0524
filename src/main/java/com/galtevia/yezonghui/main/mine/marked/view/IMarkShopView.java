/*
 * Callbacks reporting whether marking a shop succeeded, with the response, or failed, with code
 * and message.
 */
package com.galtevia.yezonghui.main.mine.marked.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IMarkShopView extends IBaseView {

    void requestMarkShopSuccess(BaseResponse response);

    void requestMarkShopFailed(int errorCode,String info);
}
