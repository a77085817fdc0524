/*
 * Exposes the result as a public field with no accessors, read directly as response.data.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.register.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 功能：上传图片接口返回参数，data 为图片地址。
 */
public class UpLoadImageResponse extends BaseResponse {
    public String data;
}
