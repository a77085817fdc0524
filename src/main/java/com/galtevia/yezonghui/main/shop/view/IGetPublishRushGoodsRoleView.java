/*
 * Callbacks for fetching the publish rush goods role: the parsed response, or the HTTP status and
 * error message.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.marketing_promotion.response.PublishRushRoleResponse;

public interface IGetPublishRushGoodsRoleView extends IBaseView {

    void requestPublishRushGoodsRoleSuccess(PublishRushRoleResponse publishRushRoleResponse);

    void requestPublishRushGoodsRoleFailed(int httpStatusCode, String errorMsg);

}
