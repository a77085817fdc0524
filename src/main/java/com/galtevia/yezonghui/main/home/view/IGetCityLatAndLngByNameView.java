/*
 * Callbacks reporting the outcome of looking up a city's location by its name: the location
 * response on success, or an error code and message.
 */
package com.galtevia.yezonghui.main.home.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.response.CityLocationResponse;

public interface IGetCityLatAndLngByNameView extends IBaseView{
    /**
     * 根据城市名称获取城市定位成功
     */
    void requestCityLatAndLngSuccess(CityLocationResponse response);

    /**
     * 根据城市名称获取城市定位失败
     */
    void requestCityLatAndLanFailed(int errorCode, String errorMsg);
}
