/*
 * Callback contract that a view implements to receive active-goods list results: a first page, a
 * further page to append, an end-of-list signal, or an empty result with no data.
 */
package com.galtevia.yezonghui.main.home.goods.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.goods.bean.ActiveGoodsBean;

import java.util.List;

public interface IActiveGoodsListView extends IBaseView {
    /**
     * 获取活动商品列表成功
     */
    void requestActiveGoodsListSuccess(List<ActiveGoodsBean> activeGoodsBeanList);

    /**
     * 获取更多活动商品列表成功
     */
    void requestMoreActiveGoodsListSuccess(List<ActiveGoodsBean> activeGoodsBeanList);

    /**
     * 获取更多活动商品列表失败,没加载到更多
     */
    void requestNoMoreActiveGoodsListSuccess();

    /**
     * 没有符合条件的活动商品,没有数据
     */
    void requestActiveGoodsListNoData();
}
