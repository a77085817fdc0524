/*
 * Success passes the whole BondMoneyListResponse, leaving the implementer to unwrap its list;
 * failure passes an int code and message.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.BondMoneyListResponse;

/**
 * Description: 获取保证金列表
 */
public interface IGetBondCashListView extends IBaseView {
    void getBondCashListSuccess(BondMoneyListResponse baseResponse);

    void getBondCashListFailed(int code, String message);
}
