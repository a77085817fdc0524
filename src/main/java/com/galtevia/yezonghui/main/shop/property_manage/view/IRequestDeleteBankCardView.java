/*
 * Success and failure callbacks for deleting a bank card.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 删除银行卡
 */

public interface IRequestDeleteBankCardView extends IBaseView {

    void requestDeleteBankCardSuccess(BaseResponse response);

    /**
     * Failure carries a code along with the message.
     */
    void requestDeleteBankCardFailed(int code, String msg);
}
