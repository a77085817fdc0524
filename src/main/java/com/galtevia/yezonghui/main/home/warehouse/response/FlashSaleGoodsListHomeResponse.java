/*
 * Result type of getFlashSaleGoodsListHome, whose pageSize argument sets how many goods are asked
 * for; data is a bare list of FlashSaleGoodsBean.
 */
package com.galtevia.yezonghui.main.home.warehouse.response;

import com.galtevia.yezonghui.main.home.warehouse.bean.FlashSaleGoodsBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * 中央仓库首页的限时抢购(最多几个)
 */
public class FlashSaleGoodsListHomeResponse extends BaseResponse {
    private List<FlashSaleGoodsBean> data;

    public List<FlashSaleGoodsBean> getData() {
        return data;
    }

    public void setData(List<FlashSaleGoodsBean> data) {
        this.data = data;
    }
}
