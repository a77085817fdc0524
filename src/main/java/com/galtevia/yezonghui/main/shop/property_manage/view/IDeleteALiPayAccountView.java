/*
 * Mirrors the add account view for deletion with the same pair of callbacks: the full base
 * response on success, or a code and message on failure.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public interface IDeleteALiPayAccountView extends IBaseView {
    void deleteALiPayAccountSuccess(BaseResponse baseResponse);

    void deleteALiPayAccountFailed(int code, String message);
}
