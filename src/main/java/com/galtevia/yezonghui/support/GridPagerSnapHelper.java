/*
 * Snaps a horizontally scrolling grid one page at a time, where a page holds row × column items
 * and spans the RecyclerView's width. The arithmetic treats items as filling one column of row
 * items before starting the next. After a fling, findTargetSnapPosition chooses a page. After a
 * drag, findSnapView picks the page-start view nearest the left padding.
 * calculateDistanceToFinalSnap turns a view into the scroll distance to its page's left edge.
 * attachToRecyclerView keeps the view so that pageWidth can read its width.
 */
package com.galtevia.yezonghui.support;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * 横向网格的整页翻动: 一页是 row 行 column 列, 松手后停在某一页的开头.
 */
public class GridPagerSnapHelper extends SnapHelper {
    private final int row;
    private final int column;
    private RecyclerView mRecyclerView;

    public GridPagerSnapHelper(int row, int column) {
        this.row = row;
        this.column = column;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        mRecyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    private int pageSize() {
        // Keeps the division and modulo off zero when row or column is 0.
        return Math.max(1, row * column);
    }

    private int pageWidth() {
        return mRecyclerView == null ? 0 : mRecyclerView.getWidth();
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            int position = layoutManager.getPosition(targetView);
            // Example: row 2, column 4, width 800, position 11: page 1 starts at column 4, the
            // target sits in column 5, and the column width is 200, so the page's left edge is 200
            // px left of the target.
            int pageStartColumn = (position / pageSize()) * column;
            int columnOfTarget = position / row;
            int columnWidth = pageWidth() / Math.max(1, column);
            int pageLeft = layoutManager.getDecoratedLeft(targetView) - (columnOfTarget - pageStartColumn) * columnWidth;
            out[0] = pageLeft - layoutManager.getPaddingLeft();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int position = layoutManager.getPosition(child);
            // Only a page's first item can be a snap view; this returns null when no laid-out
            // child starts a page.
            if (position % pageSize() != 0) {
                continue;
            }
            int distance = Math.abs(layoutManager.getDecoratedLeft(child) - layoutManager.getPaddingLeft());
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0 || layoutManager.getChildCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        View first = layoutManager.getChildAt(0);
        int firstPosition = layoutManager.getPosition(first);
        int currentPage = firstPosition / pageSize();
        // A positive fling velocity advances one page; otherwise the view settles back to the page
        // of the first laid-out child.
        int targetPage = velocityX > 0 ? currentPage + 1 : currentPage;
        int lastPage = (itemCount - 1) / pageSize();
        // Example: page size 8, 20 items, first child at 10, fling right: page 2 becomes position
        // 16, and lastPage (19/8 = 2) keeps the target in range.
        targetPage = Math.max(0, Math.min(lastPage, targetPage));
        return targetPage * pageSize();
    }
}
