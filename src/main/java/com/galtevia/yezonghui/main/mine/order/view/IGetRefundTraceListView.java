/*
 * Success receives the RefundTraceBean list, the same element type RefundTraceResponse holds;
 * failure carries no details.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.order.bean.RefundTraceBean;

import java.util.List;

public interface IGetRefundTraceListView extends IBaseView {
    void requestRefundTraceListSuccess(List<RefundTraceBean> traceList);

    void requestRefundTraceListFailed();
}
