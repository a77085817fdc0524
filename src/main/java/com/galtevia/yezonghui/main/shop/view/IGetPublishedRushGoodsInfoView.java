/*
 * Callbacks for fetching published rush goods information: the parsed response, or the HTTP status
 * and error message.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.response.PublishedRushGoodsInfoResponse;

public interface IGetPublishedRushGoodsInfoView extends IBaseView {

    void requestPublishedRushGoodsInfoSuccess(PublishedRushGoodsInfoResponse publishedRushGoodsInfoResponse);

    void requestPublishedRushGoodsInfoFailed(int httpStatusCode, String errorMsg);

}
