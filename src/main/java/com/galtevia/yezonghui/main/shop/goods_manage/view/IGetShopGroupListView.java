/*
 * Callbacks for the shop group list. Success receives the whole ShopGroupListResponse; failure
 * gets a numeric code and error text.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.goods_manage.response.ShopGroupListResponse;

public interface IGetShopGroupListView extends IBaseView {
    void requestShopGroupListSuccess(ShopGroupListResponse response);

    void requestShopGroupListFailed(int code, String errorInfo);
}
