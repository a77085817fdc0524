/*
 * Callbacks a view implements to receive the selected-brand list or, when the request fails, an
 * error message to show.
 */
package com.galtevia.yezonghui.main.home.warehouse.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.warehouse.bean.SelectedBrandsBean;

import java.util.List;

/**
 * 精选品牌
 */
public interface IGetSelectedBrandsView extends IBaseView {

    void requestSelectedBrandsSuccess(List<SelectedBrandsBean> selectedBrandsBeanList);

    void requestSelectedBrandsFailed(String errorMsg);
}
