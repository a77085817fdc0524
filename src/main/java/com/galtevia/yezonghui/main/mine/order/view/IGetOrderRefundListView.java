/*
 * List callbacks for OrderRefundBean items, with separate data-free signals for an empty result
 * and for no further items.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.order.bean.OrderRefundBean;

import java.util.List;

public interface IGetOrderRefundListView extends IBaseView {
    void requestOrderRefundListSuccess(List<OrderRefundBean> orderRefundList);

    void requestOrderRefundListNoData();

    void requestOrderRefundListNoMore();

}
