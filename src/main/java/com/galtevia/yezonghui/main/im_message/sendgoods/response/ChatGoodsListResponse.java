/*
 * One page of chat-sendable goods arrives as a base response whose data object wraps a list of
 * GoodsBean. Jackson skips unknown keys at both levels.
 */
package com.galtevia.yezonghui.main.im_message.sendgoods.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.main.im_message.sendgoods.bean.GoodsBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * One page of the goods that can be sent in a chat.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatGoodsListResponse extends BaseResponse {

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
         * The list is null when data has no list key, and data itself is null when the response
         * has no data key.
         */
        private List<GoodsBean> list;

        public List<GoodsBean> getList() {
            return list;
        }

        public void setList(List<GoodsBean> list) {
            this.list = list;
        }
    }
}
