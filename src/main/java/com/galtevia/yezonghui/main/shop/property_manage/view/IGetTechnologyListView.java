/*
 * Success passes the whole TechnologyMoneryResponse for the implementer to unwrap; failure passes
 * an int code and message.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.TechnologyMoneryResponse;

/**
 * Description: 获取科技专项余额
 */
public interface IGetTechnologyListView extends IBaseView {
    void getTechnologyListSuccess(TechnologyMoneryResponse baseResponse);

    void getTechnologyListFailed(int code, String message);
}
