/*
 * Withdrawal callbacks where success carries no data and failure carries only a message, with no
 * code.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;

/**
 * 提现
 */

public interface IRequestEarningsWithdrawView extends IBaseView {
    void requestEarningsWithdrawSuccess();

    void requestEarningsWithdrawFailed(String msg);
}
