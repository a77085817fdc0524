/*
 * Callbacks through which the active-menu request reports either the parsed response or an error
 * code with its message.
 */
package com.galtevia.yezonghui.main.home.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.response.ActiveMenuResponse;

public interface IGetActiveMenuView extends IBaseView{
    void requestActiveMenuSuccess(ActiveMenuResponse response);

    void requestActiveMenuFailed(int errorCode, String errorMsg);
}
