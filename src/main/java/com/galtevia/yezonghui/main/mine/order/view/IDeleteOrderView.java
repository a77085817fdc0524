/*
 * Declares only an argument-free success callback; no failure method is declared here.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IDeleteOrderView extends IBaseView {
    void requestDeleteOrderSuccess();
}
