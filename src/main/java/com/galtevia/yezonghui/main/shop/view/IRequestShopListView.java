/*
 * Callbacks for loading a shop list: the search shop list response, or HTTP status and error.
 */
package com.galtevia.yezonghui.main.shop.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.search.shop.response.SearchShopListResponse;

public interface IRequestShopListView extends IBaseView {

    void requestShopListSuccess(SearchShopListResponse shopListResponse);

    void requestShopListFailed(int httpStatusCode, String errorMsg);

}
