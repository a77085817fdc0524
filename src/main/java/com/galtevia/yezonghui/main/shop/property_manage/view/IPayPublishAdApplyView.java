/*
 * Success and failure callbacks for paying an ad placement application.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 支付申请投放广告
 */

public interface IPayPublishAdApplyView extends IBaseView {

    void requestPayPublishAdApplySuccess(BaseResponse response);

    /**
     * Failure reports a code and message instead of a response.
     */
    void requestPayPublishAdApplyFailed(int code, String msg);
}
