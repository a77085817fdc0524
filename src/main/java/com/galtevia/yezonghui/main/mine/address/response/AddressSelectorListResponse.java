/*
 * Response wrapper for the address selector call. It extends the base response with one private
 * selector data bean, reached through a plain getter and setter pair.
 */
package com.galtevia.yezonghui.main.mine.address.response;

import com.galtevia.yezonghui.main.mine.address.bean.AddressSelectorListBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 功能：地址选择器列表信息返回response
 */

public class AddressSelectorListResponse extends BaseResponse {
    private AddressSelectorListBean data;

    public AddressSelectorListBean getData() {
        return data;
    }

    public void setData(AddressSelectorListBean data) {
        this.data = data;
    }
}
