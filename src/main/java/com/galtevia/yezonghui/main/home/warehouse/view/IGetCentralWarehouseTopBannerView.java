/*
 * Callback contract for the top banner: the success method receives the banner beans and the
 * failure method receives a message string.
 */
package com.galtevia.yezonghui.main.home.warehouse.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.warehouse.bean.CentralWarehouseBannerBean;

import java.util.List;

/**
 * 中央仓库顶部Banner
 */
public interface IGetCentralWarehouseTopBannerView extends IBaseView {

    void requestCentralWarehouseTopBannerSuccess(List<CentralWarehouseBannerBean> centralWarehouseBannerBeanList);

    void requestCentralWarehouseTopBannerFailed(String errorMsg);
}
