/*
 * Value object for a registration message, an integer status and an optional Uri; unlike the login
 * events it has no posting helper, and each constructor leaves the fields it does not set null or
 * 0.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.login;

import android.net.Uri;

public class RegisterEvent{

    private String mMsg;
    private int status;
    /**
     * Set only by the three-argument constructor or setUri; otherwise getUri returns null.
     */
    private Uri mUri;

    public RegisterEvent(String msg, int type, Uri uri){
        this.mMsg = msg;
        this.status = type;
        this.mUri = uri;
    }

    public RegisterEvent(String msg, int type){
        this.mMsg = msg;
        this.status = type;
    }

    public RegisterEvent(String msg){
        this.mMsg = msg;
    }

    public RegisterEvent(int type){
        this.status = type;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Uri getUri() {
        return mUri;
    }

    public void setUri(Uri mUri) {
        this.mUri = mUri;
    }
}
