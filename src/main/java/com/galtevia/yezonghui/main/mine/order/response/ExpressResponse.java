/*
 * Holds a list of ExpressBean items under data; unlike the sibling response types it does not
 * extend BaseResponse.
 */
package com.galtevia.yezonghui.main.mine.order.response;

import com.galtevia.yezonghui.main.mine.order.bean.ExpressBean;

import java.util.List;

public class ExpressResponse {

    private List<ExpressBean> data;

    public List<ExpressBean> getData() {
        return data;
    }

    public void setData(List<ExpressBean> data) {
        this.data = data;
    }
}
