/*
 * A plain holder of one image url and one flag. Both start unset, as null and false, until the
 * setters run.
 */
package com.galtevia.yezonghui.main.home;

/**
 * 商品详情轮播的一张图片, show 决定是否显示返利角标
 */
public class BannerImageBean {
    private String imgUrl;
    private boolean show;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
