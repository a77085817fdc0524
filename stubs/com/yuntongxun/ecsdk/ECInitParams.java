// Stand-in for the Yuntongxun IM SDK's ECInitParams (com.yuntongxun.ecsdk): who signs in and how.
package com.yuntongxun.ecsdk;

import android.text.TextUtils;

public class ECInitParams {
    public enum LoginAuthType {
        NORMAL_AUTH, PASSWORD_AUTH
    }

    public enum LoginMode {
        AUTO, FORCE_LOGIN
    }

    private String userid;
    private String appKey;
    private String token;
    private String pwd;
    private LoginAuthType authType = LoginAuthType.NORMAL_AUTH;
    private LoginMode mode = LoginMode.AUTO;

    private ECInitParams() {
    }

    public static ECInitParams createParams() {
        return new ECInitParams();
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setAuthType(LoginAuthType authType) {
        this.authType = authType;
    }

    public void setMode(LoginMode mode) {
        this.mode = mode;
    }

    public LoginMode getMode() {
        return mode;
    }

    /** A user id, and a password for PASSWORD_AUTH or an app key and token for NORMAL_AUTH. */
    public boolean validate() {
        if (TextUtils.isEmpty(userid)) return false;
        if (authType == LoginAuthType.PASSWORD_AUTH) return !TextUtils.isEmpty(pwd);
        return !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(token);
    }
}
