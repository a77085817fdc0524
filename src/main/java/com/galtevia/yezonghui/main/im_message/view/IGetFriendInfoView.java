/*
 * Callback that hands a friend's details over as an ECContacts once the info request succeeds.
 */
package com.galtevia.yezonghui.main.im_message.view;

import com.galtevia.yezonghui.base.IBaseView;

import im.ui.contact.ECContacts;

public interface IGetFriendInfoView extends IBaseView {

    void requestFriendInfoSuccess(ECContacts contact);
}
