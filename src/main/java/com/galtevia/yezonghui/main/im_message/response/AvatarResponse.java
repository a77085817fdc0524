/*
 * Jackson adds one avatar string to the base IM response fields and skips any keys it does not
 * know. The field stays null when the JSON lacks it.
 */
package com.galtevia.yezonghui.main.im_message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.retrofit.response.BaseIMResponse;

/**
 * IM REST answer of uploadAvatar and getUserAvatar: the avatar's address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AvatarResponse extends BaseIMResponse {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        // statusCode comes from BaseIMResponse. The text shows only that code and the avatar.
        return "AvatarResponse{statusCode=" + statusCode + ", avatar=" + avatar + "}";
    }
}
