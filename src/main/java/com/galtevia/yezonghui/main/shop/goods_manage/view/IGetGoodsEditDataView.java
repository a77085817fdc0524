/*
 * Callbacks for loading an item's edit data. Success receives the whole GoodsEditDataResponse,
 * whose DataBean holds the fields to edit. Failure gets a code and message.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.goods_manage.response.GoodsEditDataResponse;

public interface IGetGoodsEditDataView extends IBaseView {
    void requestGoodsEditDataSuccess(GoodsEditDataResponse response);

    void requestGoodsEditDataFailed(int code, String errorInfo);
}
