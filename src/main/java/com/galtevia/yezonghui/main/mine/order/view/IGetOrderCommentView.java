/*
 * Success hands over the whole OrderCommentResponse, not just its data; failure carries no
 * details.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.order.response.OrderCommentResponse;

public interface IGetOrderCommentView extends IBaseView {
    void requestOrderCommentSuccess(OrderCommentResponse orderCommentResponse);

    void requestOrderCommentFailed();
}
