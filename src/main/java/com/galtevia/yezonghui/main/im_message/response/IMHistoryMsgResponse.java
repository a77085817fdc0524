/*
 * Jackson binds the result array to IMHistoryMsgBean items and skips any keys it does not know.
 * Those items declare no fields, so only the number of entries carries through. An absent result
 * key leaves the list null.
 */
package com.galtevia.yezonghui.main.im_message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.main.im_message.bean.IMHistoryMsgBean;
import com.galtevia.yezonghui.retrofit.response.BaseIMResponse;

import java.util.List;

/**
 * IM REST answer of GetMsgRecordsFile read as a message history.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IMHistoryMsgResponse extends BaseIMResponse {

    private List<IMHistoryMsgBean> result;

    public List<IMHistoryMsgBean> getResult() {
        return result;
    }

    public void setResult(List<IMHistoryMsgBean> result) {
        this.result = result;
    }
}
