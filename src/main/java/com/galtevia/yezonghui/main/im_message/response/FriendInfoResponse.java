/*
 * Reply wrapper that adds one ECContacts in data to whatever BaseResponse holds; getData stays
 * null until data is set.
 */
package com.galtevia.yezonghui.main.im_message.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import im.ui.contact.ECContacts;

public class FriendInfoResponse extends BaseResponse {

    private ECContacts data;

    public ECContacts getData() {
        return data;
    }

    public void setData(ECContacts data) {
        this.data = data;
    }
}
