/*
 * Callback contract for the category goods list request: a success call with the parsed response,
 * or a failure call with a code and message.
 */
package com.galtevia.yezonghui.main.home.classify.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.classify.response.ClassifyGoodsListResponse;

public interface IClassifyGoodsListView extends IBaseView {

    /**
     * 请求分类商品列表成功
     */
    void requestClassifyGoodsListSuccess(ClassifyGoodsListResponse response);

    /**
     * 请求分类商品列表失败
     */
    void requestClassifyGoodsListFailed(int code, String msg);

}
