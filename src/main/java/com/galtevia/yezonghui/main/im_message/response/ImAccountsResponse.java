/*
 * Reply wrapper holding a list of ECContacts in data on top of BaseResponse; the getter hands back
 * the stored list itself.
 */
package com.galtevia.yezonghui.main.im_message.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import im.ui.contact.ECContacts;

import java.util.List;

public class ImAccountsResponse extends BaseResponse {

    private List<ECContacts> data;

    public List<ECContacts> getData() {
        return data;
    }

    public void setData(List<ECContacts> data) {
        this.data = data;
    }
}
