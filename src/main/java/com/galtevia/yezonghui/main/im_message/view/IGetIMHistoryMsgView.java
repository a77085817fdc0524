/*
 * Callback for fetching IM message history: success hands over IMHistoryMsgBean entries, while
 * failure is signalled without any error information.
 */
package com.galtevia.yezonghui.main.im_message.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.im_message.bean.IMHistoryMsgBean;

import java.util.List;

public interface IGetIMHistoryMsgView extends IBaseView {

    void requestGetIMHistoryMsgSuccess(List<IMHistoryMsgBean> list);

    void requestGetIMHistoryMsgFailed();
}
