/*
 * Callbacks that return a list of ExpressBean items on success, or report a failure without
 * details.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.order.bean.ExpressBean;

import java.util.List;

public interface IGetExpressInfoView extends IBaseView {
    void requestGetExpressBeanFailed();

    void requestGetExpressBeanSuccess(List<ExpressBean> expressList);
}
