/*
 * Callbacks a view implements to receive the list of manufacturers or, when the request fails, an
 * error message to show.
 */
package com.galtevia.yezonghui.main.home.warehouse.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.warehouse.bean.ManufacturersBean;

import java.util.List;

/**
 * 厂家列表
 */
public interface IGetManufacturersView extends IBaseView {

    void requestGetManufacturersSuccess(List<ManufacturersBean> manufacturersList);

    void requestGetManufacturersFailed(String errorMsg);
}
