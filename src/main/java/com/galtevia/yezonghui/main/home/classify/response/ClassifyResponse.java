/*
 * Models the category tree as nested lists: each top DataBean holds ChildrenBean entries, and each
 * of those holds ClassifyChildBean leaves. Beside the server fields, the first two levels carry
 * public, mutable local state (isSelected, isSelect, position) that callers write directly. No
 * setter resets that state, so replacing children with setChildren leaves the parent's flags as
 * they were.
 */
package com.galtevia.yezonghui.main.home.classify.response;

import com.galtevia.yezonghui.main.home.classify.bean.ClassifyChildBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 商品分类树: 一级分类(DataBean) > 二级分类(ChildrenBean) > 三级分类(ClassifyChildBean)
 */
public class ClassifyResponse extends BaseResponse {
    /**
     * The top level of the tree; null until set.
     */
    private List<DataBean> data;

    public static class DataBean implements Serializable {
        /** 列表中当前选中的一级分类(本地状态) */
        public boolean isSelected;
        private String id;
        private String name;
        /**
         * Null when a top category has no second level, so check it before iterating.
         */
        private List<ChildrenBean> children;
        /**
         * Reads the public field of the same name. There is no setter, so the field is written
         * directly.
         */
        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Static, so an instance keeps no hidden reference to the DataBean that lists it; only the
         * position field links back.
         */
        public static class ChildrenBean implements Serializable {
            /** 本地勾选状态 */
            public boolean isSelect;
            /** 所属一级分类在列表中的下标, -1 表示未设置(本地状态) */
            public int position = -1;
            private String id;
            private String name;
            private String icon;
            /**
             * The leaf list; it is null when none is set, so check it before iterating.
             */
            private List<ClassifyChildBean> children;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public List<ClassifyChildBean> getChildren() {
                return children;
            }

            public void setChildren(List<ClassifyChildBean> children) {
                this.children = children;
            }
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
