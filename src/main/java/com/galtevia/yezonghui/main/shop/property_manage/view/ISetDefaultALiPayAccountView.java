/*
 * Success and failure callbacks for setting the default ALiPay withdrawal account.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 设置默认提现支付宝账号
 */

public interface ISetDefaultALiPayAccountView extends IBaseView {

    void setDefaultALiPayAccountSuccess(BaseResponse response);

    /**
     * Failure reports a code and message instead of a response.
     */
    void setDefaultALiPayAccountFailed(int code, String msg);
}
