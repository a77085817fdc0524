/*
 * Callback for loading IM settings: success receives one ImSettingBean, and failure is signalled
 * with no arguments.
 */
package com.galtevia.yezonghui.main.im_message.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.im_message.contacts.bean.ImSettingBean;

public interface IGetImSettingView extends IBaseView {

    void requestGetImSettingSuccess(ImSettingBean imSettingBean);

    void requestGetImSettingFailed();
}
