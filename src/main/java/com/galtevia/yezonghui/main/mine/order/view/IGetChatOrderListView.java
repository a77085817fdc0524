/*
 * List callbacks: delivered ChatOrderBean items, plus separate data-free signals for no data and
 * for no more data.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.order.bean.ChatOrderBean;

import java.util.List;

public interface IGetChatOrderListView extends IBaseView {
    void requestChatOrderListSuccess(List<ChatOrderBean> orderList);

    void requestChatOrderListNoData();

    void requestChatOrderListNoMore();
}
