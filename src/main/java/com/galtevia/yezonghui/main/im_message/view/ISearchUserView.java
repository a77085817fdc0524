/*
 * Callback that hands over a searched user's details as an ECContacts on success.
 */
package com.galtevia.yezonghui.main.im_message.view;

import com.galtevia.yezonghui.base.IBaseView;

import im.ui.contact.ECContacts;

public interface ISearchUserView extends IBaseView {

    void requestUserInfoSuccess(ECContacts contact);
}
