package com.galtevia.yezonghui.main.im_message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.retrofit.response.BaseIMResponse;

/**
 * IM REST answer of setFriendRemark: the time stamp of the change.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendRemarkResponse extends BaseIMResponse {

    private String timestamp;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
