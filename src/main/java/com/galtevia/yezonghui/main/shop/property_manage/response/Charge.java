package com.galtevia.yezonghui.main.shop.property_manage.response;

import java.util.Map;

/**
 * A payment (charge) to hand to the payment SDK: data is the charge object as the server sends it.
 */
public class Charge {

    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
