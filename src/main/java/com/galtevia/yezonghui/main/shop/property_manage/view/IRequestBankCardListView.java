/*
 * Callbacks for fetching the bank card list, with a typed BankCardListResponse on success.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.BankCardListResponse;

/**
 * 获取银行卡列表
 */

public interface IRequestBankCardListView extends IBaseView {

    void requestBankCardListSuccess(BankCardListResponse bankCardListResponse);

    /**
     * Failure supplies a code and message in place of the list.
     */
    void requestBankCardListFailed(int code, String msg);
}
