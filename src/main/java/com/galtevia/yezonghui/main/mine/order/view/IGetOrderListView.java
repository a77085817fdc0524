/*
 * List callbacks: OrderBean items on success, a no-data signal that echoes the order type string,
 * and a data-free no-more signal.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.order.bean.OrderBean;

import java.util.List;

public interface IGetOrderListView extends IBaseView {
    void requestOrderListSuccess(List<OrderBean> orderBeanList);

    void requestOrderListNoData(String orderType);

    void requestOrderListNoMore();

}
