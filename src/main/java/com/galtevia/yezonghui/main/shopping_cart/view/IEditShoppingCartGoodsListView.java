package com.galtevia.yezonghui.main.shopping_cart.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * Result of changing amounts of (or removing) shopping cart lines.
 */
public interface IEditShoppingCartGoodsListView extends IBaseView {
    void requestEditShoppingCartGoodsListSuccess(BaseResponse model);

    void requestEditShoppingCartGoodsListFailed(int code, String msg);
}
