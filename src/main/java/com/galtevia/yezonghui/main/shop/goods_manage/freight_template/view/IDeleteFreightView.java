/*
 * Callbacks for deleting a whole freight template, giving either the response or an error code
 * with message.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.freight_template.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IDeleteFreightView extends IBaseView {
    void deleteFreightSuccess(BaseResponse baseResponse);

    void deleteFreightFailed(int errorCode, String msg);
}
