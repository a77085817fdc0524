/*
 * Wraps the BaseResponse status together with the LeadWarehouseBean payload of the
 * getLeadWarehouse call; data stays null until it is set.
 */
package com.galtevia.yezonghui.main.shopping_cart.response;

import com.galtevia.yezonghui.main.shopping_cart.bean.LeadWarehouseBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public class LeadWarehouseResponse extends BaseResponse {

    private LeadWarehouseBean data;

    public LeadWarehouseBean getData() {
        return data;
    }

    public void setData(LeadWarehouseBean data) {
        this.data = data;
    }

}
