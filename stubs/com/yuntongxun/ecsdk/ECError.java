// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk, not served by any registry here): the
// result code of an SDK call; 200 means success.
package com.yuntongxun.ecsdk;

public class ECError {
    public int errorCode;
    public String errorMsg;

    public ECError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    static ECError ok() {
        return new ECError(SdkErrorCode.REQUEST_SUCCESS, "");
    }

    @Override
    public String toString() {
        return "ECError{errorCode=" + errorCode + ", errorMsg=" + errorMsg + "}";
    }
}
