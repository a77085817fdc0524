/*
 * Callbacks for deleting a single freight template rule, giving either the response or an error
 * code with message.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.freight_template.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IDeleteFreightRuleView extends IBaseView {
    void deleteFreightRuleSuccess(BaseResponse baseResponse);

    void deleteFreightRuleFailed(int errorCode, String msg);
}
