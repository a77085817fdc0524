/*
 * Callback pair for a goods list request, delivering the list response from the search package on
 * success and the API code and message on failure.
 */
package com.galtevia.yezonghui.main.home.goods.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.search.goods.response.GoodsListResponse;

public interface IRequestGoodsListView extends IBaseView{
    /**
     * 获取商品列表成功
     */
    void requestGoodsListSuccess(GoodsListResponse goodsListResponse);

    /**
     * 获取商品列表失败
     */
    void requestGoodsListFailed(int apiCode, String apiMsg);

}
