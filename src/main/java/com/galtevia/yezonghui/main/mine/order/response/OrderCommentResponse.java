/*
 * Maps the review reply of one order into a DataBean with two parts. The first is a list of
 * GoodsCommentBean entries, each with its own score, text, image and seller reply. The second is a
 * single ShopCommentBean with three integer scores. The outer class and DataBean only hold and
 * return references; they compute nothing, such as an average across goods.
 */
package com.galtevia.yezonghui.main.mine.order.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * A posted review of one order: a comment per goods and the shop's three star ratings.
 */
public class OrderCommentResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nothing here initialises goodsComment or shopComment, so a part that was never set reads as
     * null.
     */
    public static class DataBean {
        private List<GoodsCommentBean> goodsComment;
        private ShopCommentBean shopComment;

        public List<GoodsCommentBean> getGoodsComment() {
            return goodsComment;
        }

        public void setGoodsComment(List<GoodsCommentBean> goodsComment) {
            this.goodsComment = goodsComment;
        }

        public ShopCommentBean getShopComment() {
            return shopComment;
        }

        public void setShopComment(ShopCommentBean shopComment) {
            this.shopComment = shopComment;
        }

        /**
         * GoodsCommentBean is the only Serializable type in this file, so a single goods comment
         * can be passed on alone, for example in an Intent. DataBean and ShopCommentBean cannot be
         * serialized that way.
         */
        public static class GoodsCommentBean implements Serializable {
            private String id;
            private String subImg;
            private String attrValue;
            /**
             * A plain int with no range check. An unset score reads 0.
             */
            private int score;
            private String content;
            /**
             * image is one String, not a list, and this class does not split or parse it.
             */
            private String image;
            /**
             * Holds null or whatever text was set. The class has no separate flag telling whether
             * a reply exists.
             */
            private String sellerReply;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSubImg() {
                return subImg;
            }

            public void setSubImg(String subImg) {
                this.subImg = subImg;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getSellerReply() {
                return sellerReply;
            }

            public void setSellerReply(String sellerReply) {
                this.sellerReply = sellerReply;
            }

        }
        /**
         * Three independent int scores with no range checks. Each reads 0 until it is set, and no
         * overall shop score is derived from them.
         */
        public static class ShopCommentBean {
            private int describeScore;
            private int serverScore;
            private int expressScore;

            public int getDescribeScore() {
                return describeScore;
            }

            public void setDescribeScore(int describeScore) {
                this.describeScore = describeScore;
            }

            public int getServerScore() {
                return serverScore;
            }

            public void setServerScore(int serverScore) {
                this.serverScore = serverScore;
            }

            public int getExpressScore() {
                return expressScore;
            }

            public void setExpressScore(int expressScore) {
                this.expressScore = expressScore;
            }

        }
    }
}
