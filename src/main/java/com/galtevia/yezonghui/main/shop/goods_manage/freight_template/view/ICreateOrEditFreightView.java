/*
 * Callbacks for the create-or-edit template request: success passes the whole response, failure an
 * error code and message.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.freight_template.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface ICreateOrEditFreightView extends IBaseView {
    void createOrEditSuccess(BaseResponse response);

    void createOrEditFailed(int errorCode, String message);
}
