/*
 * Holds one featured brand from SelectedBrandsResponse.data, as returned by
 * CentralWarehouseService.getSelectedBrands: an id, a display name and a logo address, each with a
 * plain getter and setter.
 */
package com.galtevia.yezonghui.main.home.warehouse.bean;

/**
 * 中央仓库精选品牌
 */
public class SelectedBrandsBean {
    private String id;
    private String brandName;
    private String brandLogo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }
}
