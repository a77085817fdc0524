/*
 * Binds CommentFragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.galtevia.yezonghui.main.home.goods.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CommentFragment_ViewBinding implements Unbinder {
	private CommentFragment target;

	/**
	 * findRequiredViewAsType throws if an id is missing from the layout or has a different view
	 * type. A layout change must therefore keep these three ids and types.
	 */
	public CommentFragment_ViewBinding(CommentFragment target, View source) {
		this.target = target;

		target.tflayout = Utils.findRequiredViewAsType(source, R.id.tflayout, "field 'tflayout'", TagFlowLayout.class);
		target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
	}

	/**
	 * Nulls each bound field so the fragment drops its view references. A second call throws,
	 * because target was already cleared.
	 */
	@Override
	public void unbind() {
		CommentFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tflayout = null;
		target.srlayout_main = null;
		target.recyclerview = null;
	}
}
