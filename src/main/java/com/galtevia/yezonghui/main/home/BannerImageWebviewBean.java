/*
 * Holds one carousel page: imgUrl, an int type and the show flag. Because type defaults to 0, a
 * page built without setType counts as an image.
 */
package com.galtevia.yezonghui.main.home;

/**
 * 商品详情轮播的一页: type 0 是图片, 其它是网页(3D页面), show 决定是否显示返利角标
 */
public class BannerImageWebviewBean {
    private String imgUrl;
    private int type;
    private boolean show;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
