/*
 * Callback for a request that returns IM accounts as ECContacts, with a separate failure signal
 * that takes no arguments.
 */
package com.galtevia.yezonghui.main.im_message.view;

import com.galtevia.yezonghui.base.IBaseView;

import im.ui.contact.ECContacts;

import java.util.List;

public interface IGetImAccountsView extends IBaseView {

    void requestGetImAccountsSuccess(List<ECContacts> list);

    void requestGetImAccountsFailed();
}
