/*
 * Builds a fresh ECContacts from a login DataBean, copying its IM VoIP account as the contact id,
 * plus avatar URL, nickname and phone.
 */
package com.galtevia.yezonghui.main.im_message.utils;

import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;

import im.ui.contact.ECContacts;

public class ECContactsUtils {

    /**
     * 将UserBean转换为ECContacts
     * @param bean
     * @return
     */
    public static ECContacts transformUserBean2ECContacts(LoginResponse.DataBean bean) {
        ECContacts contacts = new ECContacts();
        // bean must not be null, or this first getter call throws NullPointerException.
        contacts.setContactid(bean.getImVoipaccount());
        contacts.setPhotoUrl(bean.getHeadImg());
        contacts.setNickname(bean.getNickName());
        contacts.setPhoneNumber(bean.getPhone());

        return contacts;
    }
}
