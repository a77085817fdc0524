/*
 * Success delivers the trace entries together with the company and number strings; the no-result
 * and failure callbacks each pass an error string instead.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.order.bean.ExpressTraceBean;

import java.util.List;

public interface IGetExpressTraceView extends IBaseView {
    void requestetExpressTraceSuccess(List<ExpressTraceBean> expressTraceList, String expressCompany, String expressNo);

    void requestetExpressTraceNoResult(String ErrInfo);

    void requestetExpressTraceFailed(String ErrInfo);

}
