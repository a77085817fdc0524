/*
 * Holds a menu title and an image resource id, both set once in the constructor; there are no
 * setters.
 */
package com.galtevia.yezonghui.main.shop.bean;

/**
 * 店铺首页（及营销推广）菜单格子：标题和图标资源
 */
public class ShopMenuBean {

    private String title;
    private int imgResId;

    public ShopMenuBean(String title, int imgResId) {
        this.title = title;
        this.imgResId = imgResId;
    }

    public String getTitle() {
        return title;
    }

    public int getImgResId() {
        return imgResId;
    }
}
