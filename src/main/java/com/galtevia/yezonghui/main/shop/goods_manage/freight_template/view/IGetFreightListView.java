/*
 * Callbacks for the template list request: success carries the FreightTemplateListResponse,
 * failure an error code and message.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.freight_template.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response.FreightTemplateListResponse;

public interface IGetFreightListView extends IBaseView {
    void getFreightListSuccess(FreightTemplateListResponse response);

    void getFreightListFailed(int errorCode, String message);
}
