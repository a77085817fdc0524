/*
 * One page of system messages arrives as a base response whose data object wraps a list of
 * SystemMessageBean. Jackson skips unknown keys at both levels.
 */
package com.galtevia.yezonghui.main.im_message.system_message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.main.im_message.system_message.bean.SystemMessageBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * One page of system messages.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemMessageListResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        /**
         * Null when data has no list key, and data is null when the response has no data key.
         */
        private List<SystemMessageBean> list;

        public List<SystemMessageBean> getList() {
            return list;
        }

        public void setList(List<SystemMessageBean> list) {
            this.list = list;
        }
    }
}
