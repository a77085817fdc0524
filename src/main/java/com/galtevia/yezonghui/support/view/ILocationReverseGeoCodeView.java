/*
 * Receives reverse geocode text from LocationPresenter, which is either an address or a failure
 * message.
 */
package com.galtevia.yezonghui.support.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface ILocationReverseGeoCodeView extends IBaseView {
    /**
     * 逆地址编码成功
     */
    void requestLocationReverseGeoCodeSuccess(String address);
}
