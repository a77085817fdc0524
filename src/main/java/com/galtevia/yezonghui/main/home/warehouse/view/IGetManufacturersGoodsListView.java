/*
 * Callbacks a view implements to receive a manufacturer's goods: a page of items with a load-more
 * flag, or a no-data or no-more message.
 */
package com.galtevia.yezonghui.main.home.warehouse.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.search.goods.response.GoodsListResponse;

import java.util.List;

/**
 * 品牌厂家下的商品列表
 */
public interface IGetManufacturersGoodsListView extends IBaseView {

    void requestGoodsListSuccess(List<GoodsListResponse.DataBean.ListBean> goodsList, boolean loadMore);

    void requestGoodsListNoData(String msg);

    void requestGoodsListNoMore(String msg);
}
