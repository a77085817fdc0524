/*
 * Combines the three paged list callbacks for lead warehouse profit logs with a separate callback
 * carrying five double values.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.LeadWarehouseProfitLogBean;

import java.util.List;

public interface IGetLeadWarehouseProfitLogView extends IBaseView {
    void requestLeadWarehouseProfitLogSuccess(List<LeadWarehouseProfitLogBean> leadWarehouseProfitLogBeans);

    void requestLeadWarehouseProfitLogNoData();

    void requestLeadWarehouseProfitLogNoMore();

    /**
     * The five values are passed positionally as one to five, so callers and implementers must
     * agree on their order; swapping two arguments still compiles.
     */
    void requestLeadWarehouseProfitSuccess(double one, double two, double three, double four, double five);
}
