/*
 * Callbacks delivering a marked-shop list request's result: the parsed list response, or an error
 * code and message.
 */
package com.galtevia.yezonghui.main.mine.marked.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.marked.response.MarkedShopListResponse;

public interface IGetMarkedShopListView extends IBaseView {

    void requestMarkedShopListSuccess(MarkedShopListResponse response);

    void requestMarkedShopListFailed(int errorCode,String info);
}
