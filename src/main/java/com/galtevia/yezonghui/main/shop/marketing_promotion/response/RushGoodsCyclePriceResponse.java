package com.galtevia.yezonghui.main.shop.marketing_promotion.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * Price of a rush-sale cycle.
 */
public class RushGoodsCyclePriceResponse extends BaseResponse {

}
