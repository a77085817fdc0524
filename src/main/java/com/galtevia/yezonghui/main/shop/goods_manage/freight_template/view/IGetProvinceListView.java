/*
 * Callbacks for the province list request, which SelectProvinceActivity implements to fill its
 * selectable rows.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.freight_template.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response.ProviceListResponse;

public interface IGetProvinceListView extends IBaseView {
    void getProvinceListSuccess(ProviceListResponse response);

    void getProvinceListFailed(int errorCode, String message);
}
