/*
 * Callback contract for the open-shop application screen: one method delivers the province list
 * for address selection, the other the submit result.
 */
package com.galtevia.yezonghui.main.shop.open_shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.address.bean.ProvinceBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

public interface IApplyOpenShopView extends IBaseView {
    void requestAddressSelectorListSuccess(List<ProvinceBean> list);
    void requestApplyOpenShopSuccess(BaseResponse baseResponse);
}
