/*
 * Success passes the whole OrderGoodsSnapshotResponse, while failure reports both an int code and
 * an error message string.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.mine.order.response.OrderGoodsSnapshotResponse;

public interface IGetOrderGoodsSnapshotView extends IBaseView {
    void requestOrderGoodsSnapshotSuccess(OrderGoodsSnapshotResponse snapshotResponse);

    void requestOrderGoodsSnapshotFailed(int errorCode, String errorInfo);
}
