/*
 * On success the implementer receives the raw base response, and on failure an int code with a
 * message, to report the outcome of the add request.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * Description: 新增支付宝账户
 */
public interface IAddALiPayAccountView extends IBaseView {
    void addALiPayAccountSuccess(BaseResponse baseResponse);

    void addALiPayAccountFailed(int code, String message);
}
