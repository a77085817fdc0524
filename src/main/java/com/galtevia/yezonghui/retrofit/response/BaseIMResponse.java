/*
 * Holds a status code and message, both as strings.
 */
package com.galtevia.yezonghui.retrofit.response;

public class BaseIMResponse {
    public String statusCode;
    public String statusMsg;
}
