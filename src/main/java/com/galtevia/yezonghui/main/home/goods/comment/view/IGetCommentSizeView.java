package com.galtevia.yezonghui.main.home.goods.comment.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.goods.comment.response.CommentSizeResponse;

/**
 * Get comment size view
 *
 */
public interface IGetCommentSizeView
        extends IBaseView {
    /**
     * Get comment size success
     *
     * @param commentSizeResponse
     */
    void getCommentSizeSuccess(CommentSizeResponse commentSizeResponse);

    /**
     * Get comment size failed
     *
     * @param code
     * @param msg
     */
    void getCommentSizeFailed(int code, String msg);
}
