/*
 * Callbacks through which the system message presenter returns a page of messages, or reports an
 * empty first page or no further pages.
 */
package com.galtevia.yezonghui.main.im_message.system_message.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.im_message.system_message.bean.SystemMessageBean;

import java.util.List;

/**
 * 得到系统消息view
 */

public interface IGetSystemMessageListView extends IBaseView {
	/**
	 * 请求系统消息成功
	 */
	void requestSystemMessageListSuccess(List<SystemMessageBean> list);

	void requestSystemMessageListNoData();

	void requestSystemMessageListNoMore();
}
