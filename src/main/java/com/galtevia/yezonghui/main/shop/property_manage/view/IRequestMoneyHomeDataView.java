/*
 * Callbacks for loading wallet home data, with a typed MoneyHomeDataResponse on success.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.MoneyHomeDataResponse;

/**
 * 获取钱包首页数据
 */

public interface IRequestMoneyHomeDataView extends IBaseView {

    void requestMoneyHomeDataSuccess(MoneyHomeDataResponse moneyHomeDataResponse);

    /**
     * Failure supplies a code and message instead of the data.
     */
    void requestMoneyHomeDataFailed(int code, String msg);
}
