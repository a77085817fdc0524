/*
 * Declares a single success callback carrying one OrderBean; no failure callback is declared.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.order.bean.OrderBean;

public interface IGetOrderDetailView extends IBaseView {

    void requestOrderDetailSuccess(OrderBean orderBean);


}
