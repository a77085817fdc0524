/*
 * Wraps a single Charge object as the data payload of a base response; getData returns null until
 * it is set.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public class GetChargeResponse extends BaseResponse {

    private Charge data;

    public Charge getData() {
        return data;
    }

    public void setData(Charge data) {
        this.data = data;
    }
}
