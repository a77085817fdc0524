/*
 * Holds the freight as a bare double in data; a missing key leaves 0.0, which looks the same as
 * zero freight.
 */
package com.galtevia.yezonghui.main.shopping_cart.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * The freight of the selected goods.
 */
public class CalcFregihtResponse extends BaseResponse {
    private double data;

    public double getData() {
        return data;
    }

    public void setData(double data) {
        this.data = data;
    }

}
