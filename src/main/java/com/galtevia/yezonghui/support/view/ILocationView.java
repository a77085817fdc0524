/*
 * Receives the outcome of a device location request: the BDLocation on success, or a plain failure
 * call.
 */
package com.galtevia.yezonghui.support.view;

import com.baidu.location.BDLocation;
import com.galtevia.yezonghui.base.IBaseView;

public interface ILocationView extends IBaseView {
    /**
     * 定位成功
     */
    void requestLocationSuccess(BDLocation bdLocation);

    /**
     * 定位失败
     */
    void requestLocationFail();
}
