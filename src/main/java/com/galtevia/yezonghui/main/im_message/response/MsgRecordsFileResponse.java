/*
 * Reply type of IMService.getMsgRecordsFile. On top of BaseIMResponse it holds two strings,
 * fileUrl and fileToken, each null until whoever fills the object sets it.
 */
package com.galtevia.yezonghui.main.im_message.response;

import com.galtevia.yezonghui.retrofit.response.BaseIMResponse;

public class MsgRecordsFileResponse extends BaseIMResponse {

    private String fileToken;
    private String fileUrl;

    public String getFileToken() {
        return fileToken;
    }

    public void setFileToken(String fileToken) {
        this.fileToken = fileToken;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
