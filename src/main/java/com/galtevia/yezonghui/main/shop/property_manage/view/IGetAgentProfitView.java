/*
 * Success passes the GetAgentProfitResponse.DataBean; failure passes only a message, with no int
 * code, unlike the views whose failure callbacks take one.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetAgentProfitResponse;

public interface IGetAgentProfitView extends IBaseView {
    void requestAgentProfitSuccess(GetAgentProfitResponse.DataBean data);

    void requestAgentProfitFailed(String message);
}
