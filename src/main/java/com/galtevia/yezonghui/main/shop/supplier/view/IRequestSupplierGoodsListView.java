/*
 * Callbacks for loading the supplier goods list: a list of goods, a failure with HTTP status and
 * message, no more items, or no data.
 */
package com.galtevia.yezonghui.main.shop.supplier.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.search.goods.response.GoodsListResponse;

import java.util.List;

public interface IRequestSupplierGoodsListView extends IBaseView {

    void requestGoodsListSuccess(List<GoodsListResponse.DataBean.ListBean> goodsList);

    void requestGoodsListFailed(int httpStatusCode, String errorMsg);

    void requestGoodsListNoMore();

    void requestGoodsListNoData();

}
