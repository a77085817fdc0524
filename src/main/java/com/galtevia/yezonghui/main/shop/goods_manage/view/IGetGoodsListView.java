/*
 * Callbacks for the goods list. Success receives the whole GoodsListResponse; failure gets an int
 * why and error text.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.goods_manage.response.GoodsListResponse;

public interface IGetGoodsListView extends IBaseView {
    void requestGoodsListSuccess(GoodsListResponse response);

    void requestGoodsListFailed(int why, String errorInfo);
}
