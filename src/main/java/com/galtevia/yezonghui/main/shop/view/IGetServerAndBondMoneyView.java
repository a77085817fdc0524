/*
 * Callbacks for fetching server and bond money, delivered as an open-shop date response, or HTTP
 * status and error.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.open_shop.response.OpenShopDateResponse;

public interface IGetServerAndBondMoneyView extends IBaseView {

    void requestGetServerAndBondMoneySuccess(OpenShopDateResponse response);

    void requestGetServerAndBondMoneyFailed(int httpStatusCode, String errorMsg);

}
