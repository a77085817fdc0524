/*
 * Two distinct success callbacks, one for agreeing and one for refusing, share a single failure
 * callback.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface ISubCancleOrderView extends IBaseView {
    void requestAgreeCancleOrderSuccess();

    void requestRefuseCancleOrderSuccess();

    void requestSubCancleOrderFailed();

}
