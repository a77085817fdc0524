/*
 * Connects NewsDetailActivity's seven annotated fields to views under a root view. It sends clicks
 * on the right image button and on the star count to the activity's single onViewClicked(View).
 * The one-argument constructor searches the activity's decor view. Every lookup is required, so a
 * layout without one of these ids makes construction throw. The two clickable views are kept in
 * fields only so that unbind can detach their listeners. unbind nulls all seven fields, removes
 * both listeners, and refuses to run twice. Both listeners pass the clicked view along, so the
 * activity tells the two apart by id.
 */
package com.galtevia.yezonghui.main.home.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    private NewsDetailActivity target;

    /**
     * These fields hold the two clickable views, the image button and the star count, so that
     * unbind can remove their listeners.
     */
    private View view2131296882;
    private View view2131298040;

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        // This view is both a field and a click target, so it is found once, cast for the field,
        // and then kept for unbinding.
        view = Utils.findRequiredView(source, R.id.img_right, "field 'mImgRight' and method 'onViewClicked'");
        target.mImgRight = Utils.castView(view, R.id.img_right, "field 'mImgRight'", ImageButton.class);
        view2131296882 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so onViewClicked's switch on its id can tell this
                // button from the star count.
                target.onViewClicked(p0);
            }
        });
        target.mTvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTvNewsTitle'", TextView.class);
        target.mTvNewsDateAndAuthor = Utils.findRequiredViewAsType(source, R.id.tv_news_date_and_author, "field 'mTvNewsDateAndAuthor'", TextView.class);
        target.flayout_main = Utils.findRequiredViewAsType(source, R.id.flayout_main, "field 'flayout_main'", FrameLayout.class);
        target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mTvReadCount'", TextView.class);
        // The star count follows the same find, cast and keep steps as the image button, because
        // it is also a click target.
        view = Utils.findRequiredView(source, R.id.tv_star_count, "field 'mTvStarCount' and method 'onViewClicked'");
        target.mTvStarCount = Utils.castView(view, R.id.tv_star_count, "field 'mTvStarCount'", TextView.class);
        view2131298040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailActivity target = this.target;
        // The target is cleared first, so a repeated unbind fails here before touching the
        // already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mImgRight = null;
        target.mTvNewsTitle = null;
        target.mTvNewsDateAndAuthor = null;
        target.flayout_main = null;
        target.mTvReadCount = null;
        target.mTvStarCount = null;

        // The listeners are removed before the references are dropped, so neither view keeps the
        // activity reachable.
        view2131296882.setOnClickListener(null);
        view2131296882 = null;
        view2131298040.setOnClickListener(null);
        view2131298040 = null;
    }
}
