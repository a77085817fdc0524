/*
 * Success receives a plain list of integers rather than a response object; failure carries no
 * details.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;

import java.util.List;

public interface IGetOrderUnHandleView extends IBaseView {
    void requestGetOrderUnHandleSuccess(List<Integer> orderUnHandleResponse);

    void requestGetOrderUnHandleFailed();
}
