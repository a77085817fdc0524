/*
 * Jackson builds a three-level region tree: each ProvinceBean holds City children, and each City
 * holds Country children, with the same four string fields at every level. getPickerViewText and
 * toString both return the name at each level, so a picker or list that shows these objects
 * displays the name. @JsonIgnore on each getPickerViewText keeps that derived property out of JSON
 * in both directions. Country is the leaf and has no children.
 */
package com.galtevia.yezonghui.main.mine.address.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

/**
 * 功能：省市区三级联动的省。每一级都有 id、parentId、text（名称）和 url（地区编码），
 * 下一级在 children 里；getPickerViewText 是选择器显示的文字。
 */
public class ProvinceBean {
    private String id;
    private String parentId;
    private String text;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The children list stays null when the JSON lacks it, so code walking the tree has to check
     * it at each level.
     */
    private List<City> children;

    public List<City> getChildren() {
        return children;
    }

    public void setChildren(List<City> children) {
        this.children = children;
    }

    @JsonIgnore
    public String getPickerViewText() {
        return text;
    }

    @Override
    public String toString() {
        // Returns only the name. For example, a province whose text is X shows as X in anything
        // that calls toString, such as a default ArrayAdapter. It returns null if the name is
        // missing.
        return text;
    }

    /**
     * 市
     */
    public static class City {
        private String id;
        private String parentId;
        private String text;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Null when the city JSON has no children array.
         */
        private List<Country> children;

        public List<Country> getChildren() {
            return children;
        }

        public void setChildren(List<Country> children) {
            this.children = children;
        }

        @JsonIgnore
        public String getPickerViewText() {
            // Same as the province level: a display name that is kept out of JSON.
            return text;
        }

        @Override
        public String toString() {
            return text;
        }

        /**
         * 区县
         */
        public static class Country {
            /**
             * The leaf level has the same four fields but no children list.
             */
            private String id;
            private String parentId;
            private String text;
            private String url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }


            @JsonIgnore
            public String getPickerViewText() {
                // At the leaf, the picker text is again just the name, and it is kept out of JSON
                // by @JsonIgnore.
                return text;
            }

            @Override
            public String toString() {
                return text;
            }
        }
    }
}
