/*
 * Scrolls a RecyclerView that uses a LinearLayoutManager so that a target adapter position moves
 * toward the middle of the visible items, or jumps straight to it when it is far away.
 */
package com.galtevia.yezonghui.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewMoveUtil {
    public static void moveToMiddle(RecyclerView recyclerView, int position){
        int firstItem=((LinearLayoutManager)(recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
        int lastItem=((LinearLayoutManager)(recyclerView.getLayoutManager())).findLastVisibleItemPosition();

        int middle=(firstItem+lastItem)/2;

        // This is the distance from the visible middle, made non-negative. For example, first 10
        // and last 20 give a middle of 15, so position 3 gives a distance of 12.
        int movePosition=position-middle;
        if (movePosition<0){
            movePosition=-movePosition;
        }
        // When the distance is at least the number of attached children, scrollToPosition jumps
        // there directly.
        if (movePosition>=recyclerView.getChildCount()){
            //目标item在展示item的可见范围之外,直接移动到对应位置
            recyclerView.scrollToPosition(position);

        }else{
            // Otherwise it scrolls by the top of the child at index movePosition, negated when the
            // target lies above the middle.
            if (position<middle){
                //向上偏移
                recyclerView.scrollBy(0,-recyclerView.getChildAt(movePosition).getTop());
            }else{
                recyclerView.scrollBy(0,recyclerView.getChildAt(movePosition).getTop());
            }
        }
    }
}
