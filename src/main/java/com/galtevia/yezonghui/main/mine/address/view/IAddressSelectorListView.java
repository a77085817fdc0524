/*
 * Callback for the address picker; on success it receives a list of province beans rather than the
 * selector bean the response carries.
 */
package com.galtevia.yezonghui.main.mine.address.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.address.bean.ProvinceBean;

import java.util.List;

/**
 * 功能：地址选择器列表信息UI view
 */

public interface IAddressSelectorListView extends IBaseView{
    void requestAddressSelectorListSuccess(List<ProvinceBean> list);
}
