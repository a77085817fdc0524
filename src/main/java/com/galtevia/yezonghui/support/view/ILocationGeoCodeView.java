/*
 * Receives forward geocode results from LocationPresenter: coordinates on success, or null on
 * failure.
 */
package com.galtevia.yezonghui.support.view;

import com.baidu.mapapi.model.LatLng;
import com.galtevia.yezonghui.base.IBaseView;

public interface ILocationGeoCodeView extends IBaseView {
    /**
     * 正地址编码成功
     */
    void requestLocationGeoCodeSuccess(LatLng latLng);
}
