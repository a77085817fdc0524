/*
 * Success hands over the full InTradingResponse, and failure an int code with a message.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.InTradingResponse;

/**
 * Description: 条码支付的交易列表
 */
public interface IGetTradingListView extends IBaseView {
    void getTradingListSuccess(InTradingResponse baseResponse);

    void getTradingListFailed(int code, String message);
}
