/*
 * Holds one page of goods reviews. data carries isLastPage and the page's ListBean rows, and each
 * row has a reviewer's name and avatar, an int score, the text, the chosen attribute value, a
 * creation time string and a comma-joined image list. Nothing here parses createTime or splits
 * image; both stay as raw strings.
 */
package com.galtevia.yezonghui.main.home.goods.comment.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * 商品评价列表
 */
public class CommentListResponse extends BaseResponse {
    /**
     * Null until set, so check it before reading the page.
     */
    private DataBean data;

    public static class DataBean {
        /**
         * Starts false, so a reply that omits it reads as more pages to come.
         */
        private boolean isLastPage;
        private List<ListBean> list;

        public static class ListBean {
            private String userName;
            private String userImg;
            /**
             * A plain int with no range check; an unset score reads 0.
             */
            private int score;
            private String content;
            private String attrValue;
            private String createTime;
            /**
             * Splitting on ',' gives one entry per image, so "a.jpg,b.jpg" yields two. A null
             * value must be checked before splitting.
             */
            private String image; // 逗号隔开的多张图片

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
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

            public String getAttrValue() {
                return attrValue;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * The accessor doubles the 'is' prefix because the field itself is named isLastPage. Under
         * the JavaBeans naming rule this getter yields a property called isLastPage, so renaming
         * either one changes that property name.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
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
