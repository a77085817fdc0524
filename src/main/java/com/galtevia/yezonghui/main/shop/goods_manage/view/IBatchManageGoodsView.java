/*
 * Callbacks for the outcome of a batch goods status change. Both callbacks also receive the
 * goodsStatus value, so one implementation can tell which status change finished.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IBatchManageGoodsView extends IBaseView {
    void requestBatchManageSuccess(int goodsStatus, BaseResponse response);

    void requestBatchManageFailed(int goodsStatus, String errorInfo);
}
