/*
 * Result type of the paged getFlashSaleGoodsList call; the payload wraps the goods list in
 * DataBean.
 */
package com.galtevia.yezonghui.main.home.warehouse.response;

import com.galtevia.yezonghui.main.home.warehouse.bean.FlashSaleGoodsBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * 限时抢购分页列表
 */
public class FlashSaleGoodsListResponse extends BaseResponse {
    private DataBean data;

    /**
     * Unlike the other paged payloads, this one has no last-page flag, so only the list itself
     * shows what came back.
     */
    public static class DataBean {
        private List<FlashSaleGoodsBean> list;

        public List<FlashSaleGoodsBean> getList() {
            return list;
        }

        public void setList(List<FlashSaleGoodsBean> list) {
            this.list = list;
        }
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
