/*
 * A linear layout manager that, once the first row exists, sizes the list to at most two rows. The
 * row height is taken from that child and the list it was given.
 */
package com.galtevia.yezonghui.support;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtevia.yezonghui.utils.ObjectUtils;

import java.util.List;

public class CustomWrapLayoutManager extends LinearLayoutManager {
	/**
	 * Held by reference, so items added to or removed from this same list change the row count at
	 * the next measure.
	 */
	private List<?> mList;

	public CustomWrapLayoutManager(Context context, List<?> list) {
		super(context);
		mList = list;
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		// Before the first layout, position 0 has no view, so measuring falls back to the default
		// until a child is present.
		View view = findViewByPosition(0);
		if (ObjectUtils.isObjectNotNull(view)) {
			// chooseSize gives the exact spec size, the larger of padding and the child's minimum
			// (capped by an at-most spec), or that larger value when unspecified.
			int width = RecyclerView.LayoutManager.chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), ViewCompat.getMinimumWidth(view));
			// Uses the child's minimum height, not its measured height. Example: unspecified spec,
			// no padding, minimum height 60, five items: count 2, height 120.
			int height = RecyclerView.LayoutManager.chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), ViewCompat.getMinimumHeight(view));
			// An empty list gives count 0 and a measured height of 0.
			int count = mList.size() > 2 ? 2 : mList.size(); //RecyclerView展示2个item的高度
			setMeasuredDimension(width, height * count);
		} else {
			super.onMeasure(recycler, state, widthSpec, heightSpec);
		}

	}

	//捕获布局时抛出的IndexOutOfBoundsException
	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		try {
			super.onLayoutChildren(recycler, state);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}

	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return null;
	}
}
