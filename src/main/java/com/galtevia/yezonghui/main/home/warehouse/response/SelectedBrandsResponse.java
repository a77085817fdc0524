/*
 * Result type of getSelectedBrands; data is a bare list of SelectedBrandsBean, one per featured
 * brand, and it stays null when never set.
 */
package com.galtevia.yezonghui.main.home.warehouse.response;

import com.galtevia.yezonghui.main.home.warehouse.bean.SelectedBrandsBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * 精选品牌列表
 */
public class SelectedBrandsResponse extends BaseResponse {
    private List<SelectedBrandsBean> data;

    public List<SelectedBrandsBean> getData() {
        return data;
    }

    public void setData(List<SelectedBrandsBean> data) {
        this.data = data;
    }
}
