/*
 * Wraps one page of category goods: data holds the page's GoodsListBean rows and hasNextPage,
 * which tells a pager whether another page exists.
 */
package com.galtevia.yezonghui.main.home.classify.response;

import com.galtevia.yezonghui.main.home.classify.bean.GoodsListBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * 分类商品列表
 */
public class ClassifyGoodsListResponse extends BaseResponse {
    /**
     * Null until set, so check both data and its list before iterating.
     */
    private DataBean data;

    public static class DataBean {
        private List<GoodsListBean> list;
        /**
         * Starts false, so a reply that omits it reads as the last page.
         */
        private boolean hasNextPage;

        public List<GoodsListBean> getList() {
            return list;
        }

        public void setList(List<GoodsListBean> list) {
            this.list = list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
