/*
 * Callbacks delivering a marked-goods list request's result: the parsed list response on success,
 * or an error code and message.
 */
package com.galtevia.yezonghui.main.mine.marked.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.marked.response.MarkedGoodsListResponse;

public interface IGetMarkedGoodsListView extends IBaseView {

    void requestMarkedGoodsListSuccess(MarkedGoodsListResponse response);

    void requestMarkedGoodsListFailed(int errorCode,String info);
}
