/*
 * Wraps the activity area's goods as data.list of ActiveGoodsBean. Unlike the other paged replies
 * here, it carries no last-page or next-page flag.
 */
package com.galtevia.yezonghui.main.home.goods.response;

import com.galtevia.yezonghui.main.home.goods.bean.ActiveGoodsBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * 活动专区商品列表
 */
public class ActiveGoodsResponse extends BaseResponse {
    /**
     * Null until set, so check it and its list before iterating.
     */
    private DataBean data;

    public static class DataBean {
        private List<ActiveGoodsBean> list;

        public List<ActiveGoodsBean> getList() {
            return list;
        }

        public void setList(List<ActiveGoodsBean> list) {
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
