/*
 * Callbacks the goods list presenter uses to deliver a non-empty page, an empty first page or an
 * empty later page; loading and failure calls come from IBaseView.
 */
package com.galtevia.yezonghui.main.im_message.sendgoods.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.im_message.sendgoods.bean.GoodsBean;

import java.util.List;

public interface IGetChatGoodsListView extends IBaseView {
    void requestChatGoodsListSuccess(List<GoodsBean> goodsBeanList);

    void requestChatGoodsListNoData();

    void requestChatGoodsListNoMore();
}
