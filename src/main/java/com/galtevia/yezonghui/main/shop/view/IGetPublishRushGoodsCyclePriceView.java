/*
 * Callbacks for fetching rush goods cycle prices before publishing: the parsed response, or the
 * HTTP status and error message.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.marketing_promotion.response.RushGoodsCyclePriceResponse;

public interface IGetPublishRushGoodsCyclePriceView extends IBaseView {

    void requestPublishRushGoodsCyclePriceSuccess(RushGoodsCyclePriceResponse rushGoodsCyclePriceResponse);

    void requestPublishRushGoodsCyclePriceFailed(int httpStatusCode, String errorMsg);

}
