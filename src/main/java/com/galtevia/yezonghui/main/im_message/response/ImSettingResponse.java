/*
 * Reply type of IMService.getImSetting, carrying one ImSettingBean in data alongside whatever
 * BaseResponse holds; data is null until set.
 */
package com.galtevia.yezonghui.main.im_message.response;

import com.galtevia.yezonghui.main.im_message.contacts.bean.ImSettingBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public class ImSettingResponse extends BaseResponse {

    private ImSettingBean data;

    public ImSettingBean getData() {
        return data;
    }

    public void setData(ImSettingBean data) {
        this.data = data;
    }
}
