/*
 * Wraps one page of recommended goods: data.list holds the RecommendGoodsBean rows, and isLastPage
 * marks the final page.
 */
package com.galtevia.yezonghui.main.home.goods.response;

import com.galtevia.yezonghui.main.home.goods.bean.RecommendGoodsBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * 推荐商品列表
 */
public class RecommendGoodsResponse extends BaseResponse {
    private DataBean data;

    public static class DataBean {
        /**
         * Starts false, so a reply that omits it reads as not the last page.
         */
        private boolean isLastPage;
        private List<RecommendGoodsBean> list;

        /**
         * Named isIsLastPage because the field already begins with 'is'; the bean property it
         * yields is isLastPage.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public List<RecommendGoodsBean> getList() {
            return list;
        }

        public void setList(List<RecommendGoodsBean> list) {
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
