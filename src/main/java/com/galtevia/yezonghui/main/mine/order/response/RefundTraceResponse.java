/*
 * Body type of OrderService.getRefundTrace: a BaseResponse whose data is a list of
 * RefundTraceBean, null until set.
 */
package com.galtevia.yezonghui.main.mine.order.response;

import com.galtevia.yezonghui.main.mine.order.bean.RefundTraceBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

public class RefundTraceResponse extends BaseResponse {
    private List<RefundTraceBean> data;

    public List<RefundTraceBean> getData() {
        return data;
    }

    public void setData(List<RefundTraceBean> data) {
        this.data = data;
    }
}
