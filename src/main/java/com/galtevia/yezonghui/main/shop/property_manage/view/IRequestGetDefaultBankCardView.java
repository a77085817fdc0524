/*
 * Callbacks for fetching the default bank card, with a GetDefaultBankCardResponse on success.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetDefaultBankCardResponse;

/**
 * 获取默认银行卡
 */

public interface IRequestGetDefaultBankCardView extends IBaseView {

    void requestGetDefaultBankCardSuccess(GetDefaultBankCardResponse bankCardListResponse);

    /**
     * Failure gives a code and message instead of a card.
     */
    void requestGetDefaultBankCardFailed(int code, String msg);
}
