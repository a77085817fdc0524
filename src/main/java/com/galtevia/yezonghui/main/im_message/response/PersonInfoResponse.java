package com.galtevia.yezonghui.main.im_message.response;

import im.ui.contact.ECContacts;

/**
 * 获取个人信息
 */
public class PersonInfoResponse extends ECContacts {
}
