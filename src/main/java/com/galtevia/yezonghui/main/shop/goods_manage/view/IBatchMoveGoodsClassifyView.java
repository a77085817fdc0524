/*
 * Callbacks for moving goods to another category. Success carries no data; failure gives a code
 * and message.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IBatchMoveGoodsClassifyView extends IBaseView {
    void requestBatchMoveGoodsClassifySuccess();

    void requestBatchMoveGoodsClassifyFailed(int code, String msg);
}
