/*
 * Callbacks for loading the published rush-goods list: success passes the list response, and
 * failure passes a status code and a message.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.response.PublishedRushGoodsListResponse;

public interface IGetPublishedRushGoodsListView extends IBaseView {
    void requestGetPublishedRushGoodsListSuccess(PublishedRushGoodsListResponse response);

    void requestGetPublishedRushGoodsListFailed(int statusCode, String message);
}
