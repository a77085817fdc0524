/*
 * Declares a String status that hides the inherited int status.
 */
package com.galtevia.yezonghui.retrofit.response;

public class BaseListResponse extends BaseResponse{
    public String status;
    public String showMessage;

}
