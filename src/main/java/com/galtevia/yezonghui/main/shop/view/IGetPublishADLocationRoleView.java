/*
 * Callbacks for fetching the publish AD location role: the parsed response, or the HTTP status and
 * error message.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.marketing_promotion.response.PublishADRoleResponse;

public interface IGetPublishADLocationRoleView extends IBaseView {

    void requestPublishADLocationRoleSuccess(PublishADRoleResponse publishADRoleResponse);

    void requestPublishADLocationRoleFailed(int httpStatusCode, String errorMsg);

}
