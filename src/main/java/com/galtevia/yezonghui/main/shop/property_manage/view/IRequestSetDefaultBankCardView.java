/*
 * Success and failure callbacks for setting the default bank card.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 设置默认银行卡
 */

public interface IRequestSetDefaultBankCardView extends IBaseView {

    void requestSetDefaultBankCardSuccess(BaseResponse response);

    /**
     * Failure reports a code and message.
     */
    void requestSetDefaultBankCardFailed(int code, String msg);
}
