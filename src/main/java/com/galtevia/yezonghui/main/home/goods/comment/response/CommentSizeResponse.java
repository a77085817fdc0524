/*
 * Carries review counts as a list of Integers in data.commentNum, counted by score and told apart
 * only by their order in the list.
 */
package com.galtevia.yezonghui.main.home.goods.comment.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * 按评分统计的评价数量
 */
public class CommentSizeResponse extends BaseResponse {
    private DataBean data;

    public static class DataBean {
        /**
         * The elements are Integer objects and may be null, and unboxing a null into an int throws
         * NullPointerException.
         */
        private List<Integer> commentNum;

        public List<Integer> getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(List<Integer> commentNum) {
            this.commentNum = commentNum;
        }
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
