/*
 * Callbacks for the app update check: the parsed response on success, or an error code and
 * message.
 */
package com.galtevia.yezonghui.app.view;

import com.galtevia.yezonghui.app.response.CheckUpdateResponse;
import com.galtevia.yezonghui.base.IBaseView;

public interface ICheckUpdateView extends IBaseView{

    void checkUpdatSuccess(CheckUpdateResponse checkUpdateResponse);
    void checkUpdatFailed(int code, String msg);
}
