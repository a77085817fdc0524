/*
 * Wraps one LeadWarehouseProfitLogListBean as the data payload of a base response, so the log list
 * is reached through getData() and then that bean's own accessors.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.main.shop.property_manage.response.beans.LeadWarehouseProfitLogListBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public class LeadWarehouseProfitLogListResponse extends BaseResponse {

    private LeadWarehouseProfitLogListBean data;

    public LeadWarehouseProfitLogListBean getData() {
        return data;
    }

    public void setData(LeadWarehouseProfitLogListBean data) {
        this.data = data;
    }

}
