/*
 * Serializable holder for WeChat identity fields, so it can travel as an Intent extra to the phone
 * binding screen.
 */
package com.galtevia.yezonghui.main.mine.bindphone.bean;

import java.io.Serializable;

public class WeChatLoginBean implements Serializable {

    //微信id
    public String oponId;
    //微信头像图片地址
    public String headImg;
    //微信昵称
    public String nickName;

}
