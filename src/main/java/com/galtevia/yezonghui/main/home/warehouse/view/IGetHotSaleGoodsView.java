/*
 * Callback contract for hot-sale goods: the success method receives the loaded beans and the
 * failure method receives an error message.
 */
package com.galtevia.yezonghui.main.home.warehouse.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.warehouse.bean.HotSaleGoodsBean;

import java.util.List;

/**
 * 热销商品清单
 */
public interface IGetHotSaleGoodsView extends IBaseView {

    void requestGetHotSaleGoodsSuccess(List<HotSaleGoodsBean> hotSaleGoodsList);

    void requestGetHotSaleGoodsFailed(String errorMsg);
}
