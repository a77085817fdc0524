// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): the error codes this stand-in answers with.
package com.yuntongxun.ecsdk;

public final class SdkErrorCode {
    public static final int REQUEST_SUCCESS = 200;
    /** The login parameters lack the user id or the credential their auth type needs. */
    public static final int SDK_INIT_PARAMS_INVALID = 171130;
    /** A call that needs a signed-in SDK came before login. */
    public static final int SDK_NOT_LOGIN = 170008;
    /** The account signed in on another device, which ended this device's session. */
    public static final int KICK_OFF = 175004;

    private SdkErrorCode() {
    }
}
