/*
 * Callback contract for flash-sale lists, with three outcomes and no failure method.
 */
package com.galtevia.yezonghui.main.home.warehouse.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.warehouse.bean.FlashSaleGoodsBean;

import java.util.List;

/**
 * 中央仓库限时抢购列表
 */
public interface IGetFlashSaleGoodsListView extends IBaseView {

    /**
     * hasMore tells the view whether another page can follow this one.
     */
    void requestFlashSaleGoodsListSuccess(List<FlashSaleGoodsBean> flashSaleGoodsBeanList, boolean hasMore);

    void requestFlashSaleGoodsListNoData(String msg);

    void requestFlashSaleGoodsListNoMore(String msg);
}
