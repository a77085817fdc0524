/*
 * Describes one top banner of the central warehouse page: an image, a link target that is read
 * according to linkType, and the shop it belongs to.
 */
package com.galtevia.yezonghui.main.home.warehouse.bean;

/**
 * 中央仓库Banner: linkType 1 打开网页(linkUrl), 3 打开商品(linkUrl 为商品id)
 */
public class CentralWarehouseBannerBean {
    private String imgUrl;
    private String linkUrl;
    /**
     * Reads 0 when unset, which matches neither documented type.
     */
    private int linkType;
    private String shopId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
