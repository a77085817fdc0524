/*
 * Outcome callbacks for the star toggle. The success callback carries only the generic
 * BaseResponse.
 */
package com.galtevia.yezonghui.main.home.news.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IStarOrUnStarView extends IBaseView {
    void requestStarOrUnStarSuccess(BaseResponse response);
    void requestStarOrUnStarFailed(int code, String msg);
}
