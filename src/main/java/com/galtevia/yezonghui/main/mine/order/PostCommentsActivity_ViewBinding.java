/*
 * Binds PostCommentsActivity's views from a root view into its fields and sends clicks on the
 * publish and back buttons to its onViewClicked method. The one-argument constructor uses the
 * activity window's decor view as that root. unbind clears the fields and listeners, and it may
 * run only once, because a second call finds target null and throws.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.RatingLinearLayout;

public class PostCommentsActivity_ViewBinding implements Unbinder {
    private PostCommentsActivity target;

    /**
     * These two click-wired views are kept so that unbind can detach their listeners later.
     */
    private View publishEvaluationView;
    private View ibtnLeftView;

    public PostCommentsActivity_ViewBinding(PostCommentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostCommentsActivity_ViewBinding(final PostCommentsActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is missing or the view found is not of
        // the given class; the quoted string names the field in that error.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
        target.mEvaluationRv = Utils.findRequiredViewAsType(source, R.id.recyclerview_evaluation, "field 'mEvaluationRv'", RecyclerView.class);
        target.mDescriptionRatingll = Utils.findRequiredViewAsType(source, R.id.ratingll_description, "field 'mDescriptionRatingll'", RatingLinearLayout.class);
        target.mServiceAttitudeRatingll = Utils.findRequiredViewAsType(source, R.id.ratingll_service_attitude, "field 'mServiceAttitudeRatingll'", RatingLinearLayout.class);
        target.mLogisticsServicesRatingll = Utils.findRequiredViewAsType(source, R.id.ratingll_logistics_services,
                "field 'mLogisticsServicesRatingll'", RatingLinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_publish_evaluation, "method 'onViewClicked'");
        publishEvaluationView = view;
        // The debouncing listener filters rapid repeated clicks, so a quick double tap on publish
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons call the same onViewClicked with the clicked view, so that view's
                // id is what tells them apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
        ibtnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PostCommentsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first so that any later unbind call fails the null check above instead
        // of clearing everything twice.
        this.target = null;

        target.mTitleTv = null;
        target.mEvaluationRv = null;
        target.mDescriptionRatingll = null;
        target.mServiceAttitudeRatingll = null;
        target.mLogisticsServicesRatingll = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        publishEvaluationView.setOnClickListener(null);
        publishEvaluationView = null;
        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
    }
}
