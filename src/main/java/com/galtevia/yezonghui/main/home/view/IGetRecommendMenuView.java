/*
 * Callbacks for the recommend-menu request, delivering the response object on success or an error
 * code and message on failure.
 */
package com.galtevia.yezonghui.main.home.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.response.RecommendMenuResponse;

public interface IGetRecommendMenuView extends IBaseView{
    void requestRecommendMenuSuccess(RecommendMenuResponse response);

    void requestRecommendMenuFailed(int errorCode, String errorMsg);
}
