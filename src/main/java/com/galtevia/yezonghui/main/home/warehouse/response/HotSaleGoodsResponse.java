/*
 * Shared result type of get8HotSaleGoodsList and getHotSaleGoodsList, so both the short home list
 * and the full list arrive as a bare list of HotSaleGoodsBean.
 */
package com.galtevia.yezonghui.main.home.warehouse.response;

import com.galtevia.yezonghui.main.home.warehouse.bean.HotSaleGoodsBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * 热销商品清单
 */
public class HotSaleGoodsResponse extends BaseResponse {
    private List<HotSaleGoodsBean> data;

    public List<HotSaleGoodsBean> getData() {
        return data;
    }

    public void setData(List<HotSaleGoodsBean> data) {
        this.data = data;
    }
}
