/*
 * Callbacks for loading dictionary entries: the response's DataBean list on success, or an error
 * code and message on failure.
 */
package com.galtevia.yezonghui.app.view;

import com.galtevia.yezonghui.app.response.AppParamsResponse;
import com.galtevia.yezonghui.base.IBaseView;

import java.util.List;

/**
 * description:获取字典表view接口
 */

public interface IGetParamDicListView extends IBaseView {

    void requestParamDicListSuccess(List<AppParamsResponse.DataBean> list);

    void requestParamDicListFailed(int code, String msg);
}
