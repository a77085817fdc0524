/*
 * Callbacks reporting the success or failure of one request, neither carrying any data.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface ICancleOrderView extends IBaseView {
    void requestCancleOrderFailed();

    void requestCancleOrderSuccess();

}
