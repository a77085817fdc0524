/*
 * Success and failure callbacks for adding a bank card.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 添加银行卡
 */

public interface IRequestAddBankCardView extends IBaseView {

    void requestAddBankCardSuccess(BaseResponse payResponse);

    /**
     * Failure reports a numeric code with its message instead of a response.
     */
    void requestAddBankCardFailed(int code, String msg);
}
