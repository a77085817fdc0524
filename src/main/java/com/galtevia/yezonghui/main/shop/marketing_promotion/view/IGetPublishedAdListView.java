/*
 * Callbacks for loading the published ad list: success passes the response, and failure passes a
 * status code and a message.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.response.PublishedAdListResponse;

public interface IGetPublishedAdListView extends IBaseView {
    void requestGetPublishedAdListSuccess(PublishedAdListResponse response);

    void requestGetPublishedAdListFailed(int statusCode, String message);
}
