/*
 * Success hands over the whole ALiPayAccountListResponse rather than its data, so the implementer
 * unwraps the account list itself; failure gives a code and message.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.ALiPayAccountListResponse;

/**
 * Description: 获取支付宝账户列表
 */
public interface IGetALiPayAccountListView extends IBaseView {
    void getALiPayAccountListSuccess(ALiPayAccountListResponse baseResponse);

    void getALiPayAccountListFailed(int code, String message);
}
