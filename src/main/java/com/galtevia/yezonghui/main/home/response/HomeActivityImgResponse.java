/*
 * The reply's data is a bare string, the image address, and not an object. It stays null until
 * set.
 */
package com.galtevia.yezonghui.main.home.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 首页活动宣传图, data 为图片地址
 */
public class HomeActivityImgResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
