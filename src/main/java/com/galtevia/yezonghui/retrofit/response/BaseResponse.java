/*
 * Status, display message and a long time value.
 */
package com.galtevia.yezonghui.retrofit.response;

public class BaseResponse {
    public int status ;
    public String showMessage ;
    public long sysTime ;
}
