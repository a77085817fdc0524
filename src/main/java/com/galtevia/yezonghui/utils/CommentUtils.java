/*
 * Maps a comment type code to its rating label, optionally wrapped in brackets.
 */
package com.galtevia.yezonghui.utils;

public class CommentUtils {
    /**
     * 根据评论类型判断评论，添加[]输出
     *
     * @param typeValue
     * @return
     */
    public static String getCommentNameByTypeWithChar(int typeValue) {
        // For example, type 1 gives "[差评]".
        return "[" + getCommentNameByType(typeValue) + "]";
    }

    /**
     * 根据评论类型获取评论类型名
     *
     * @param typeValue
     * @return
     */
    public static String getCommentNameByType(int typeValue) {
        // Every type other than 1 or 2, including 0 and negatives, keeps this default label.
        String commentTypeName = "好评";
        if (typeValue == 1) {
            //差评
            commentTypeName = "差评";
        } else if (typeValue == 2) {
            //中评
            commentTypeName = "中评";
        }
        return commentTypeName;
    }

}
