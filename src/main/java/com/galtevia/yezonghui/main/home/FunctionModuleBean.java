package com.galtevia.yezonghui.main.home;

import java.util.Comparator;

/**
 * 首页功能模块. iconImg is an image URL, or (for the built-in defaults) a drawable id as text.
 * linkType: 1 附近(linkValue 为店铺类型) 2 店铺(linkValue 为店铺id) 3 新闻详情 4 活动专区(linkValue 为专区id)
 * 5 分类 6 领券中心 7 我的积分 8 营销推广 9 资讯列表 10 网页(linkValue 为地址).
 */
public class FunctionModuleBean {
    private String iconImg;
    private String name;
    private int sort;
    private int linkType;
    private String linkValue;
    private int shopType;

    public FunctionModuleBean() {
    }

    public FunctionModuleBean(String iconImg, String name, int sort) {
        this.iconImg = iconImg;
        this.name = name;
        this.sort = sort;
    }

    public String getIconImg() {
        return iconImg;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    /**
     * 按 sort 从小到大排
     */
    public static class FunctionModuleBeanSortComparator implements Comparator<FunctionModuleBean> {
        @Override
        public int compare(FunctionModuleBean o1, FunctionModuleBean o2) {
            return Integer.compare(o1.getSort(), o2.getSort());
        }
    }
}
