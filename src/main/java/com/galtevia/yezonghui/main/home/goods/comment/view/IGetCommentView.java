package com.galtevia.yezonghui.main.home.goods.comment.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.goods.comment.response.CommentListResponse;

/**
 * Get comment view
 *
 */
public interface IGetCommentView
        extends IBaseView {
    /**
     * Get comment success
     *
     * @param commentListResponse
     */
    void getCommentSuccess(CommentListResponse commentListResponse);

    /**
     * Get comment failed
     *
     * @param code
     * @param msg
     */
    void getCommentFailed(int code, String msg);
}
