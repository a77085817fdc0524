/*
 * Callbacks for fetching shop invoice details, where success passes a ShopBillingInfoBean directly
 * rather than a response wrapper.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.ShopBillingInfoBean;

/**
 * 获取店铺开发票信息
 */

public interface IRequestShopBillingInfoView extends IBaseView {
    void requestShopBillingInfoSuccess(ShopBillingInfoBean shopBillingInfoBean);

    /**
     * Failure passes only a message, with no code.
     */
    void requestShopBillingInfoFailed(String msg);
}
