/*
 * Maps the goods-category list reply onto BaseResponse plus a list of GoodsClassifyBean. data
 * stays null unless the reply supplies it or setData is called.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.response;

import com.galtevia.yezonghui.main.shop.goods_manage.response.bean.GoodsClassifyBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * 商品分类 列表 response
 */
public class GoodsClassifyListResponse extends BaseResponse {

    private List<GoodsClassifyBean> data;

    public List<GoodsClassifyBean> getData() {
        return data;
    }

    public void setData(List<GoodsClassifyBean> data) {
        this.data = data;
    }
}
