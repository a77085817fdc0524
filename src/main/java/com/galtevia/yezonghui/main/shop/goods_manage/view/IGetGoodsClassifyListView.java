/*
 * Callbacks for loading goods categories. Success receives the list of GoodsClassifyBean itself,
 * not the response wrapper. Failure gets only a message, without a code.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.goods_manage.response.bean.GoodsClassifyBean;

import java.util.List;

public interface IGetGoodsClassifyListView extends IBaseView {

    void requestGoodsClassifyListSuccess(List<GoodsClassifyBean> data);

    void requestGoodsClassifyListFailed(String errorInfo);
}
