/*
 * Result type of CentralWarehouseService.getCenterTopBannerList; the payload is a bare list of
 * banners with no paging wrapper, and it stays null when never set.
 */
package com.galtevia.yezonghui.main.home.warehouse.response;

import com.galtevia.yezonghui.main.home.warehouse.bean.CentralWarehouseBannerBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * 中央仓库顶部Banner列表
 */
public class CentralWarehouseTopBannerResponse extends BaseResponse {
    private List<CentralWarehouseBannerBean> data;

    public List<CentralWarehouseBannerBean> getData() {
        return data;
    }

    public void setData(List<CentralWarehouseBannerBean> data) {
        this.data = data;
    }
}
