/*
 * Connects the layout's views to ViewCommentsActivity's fields and routes taps on the send and
 * back views to onViewClicked, then undoes all of it on unbind. The constructor looks up each view
 * by id in the given root and fails if one is missing or has the wrong type. unbind may run only
 * once; afterwards the activity's view fields are null.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.DisableEmojiEditText;
import com.galtevia.yezonghui.view.RatingLinearLayout;

public class ViewCommentsActivity_ViewBinding implements Unbinder {

    private ViewCommentsActivity target;

    /**
     * Kept so unbind can detach the click listeners; the back view has no field on the activity.
     */
    private View mSendView;
    private View mIbtnLeftView;

    public ViewCommentsActivity_ViewBinding(ViewCommentsActivity target) {
        // Uses the window's decor view as the root, so it must run after the activity's content
        // view is set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ViewCommentsActivity_ViewBinding(final ViewCommentsActivity target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
        target.mEvaluationRv = Utils.findRequiredViewAsType(source, R.id.recyclerview_evaluation, "field 'mEvaluationRv'", RecyclerView.class);
        target.mDescriptionRatingll = Utils.findRequiredViewAsType(source, R.id.ratingll_description, "field 'mDescriptionRatingll'", RatingLinearLayout.class);
        target.mServiceAttitudeRatingll = Utils.findRequiredViewAsType(source, R.id.ratingll_service_attitude, "field 'mServiceAttitudeRatingll'", RatingLinearLayout.class);
        target.mLogisticsServicesRatingll = Utils.findRequiredViewAsType(source, R.id.ratingll_logistics_services, "field 'mLogisticsServicesRatingll'", RatingLinearLayout.class);
        target.mRepleyCommentsLl = Utils.findRequiredViewAsType(source, R.id.ll_reply_comments, "field 'mRepleyCommentsLl'", LinearLayout.class);
        target.mReplyDeet = Utils.findRequiredViewAsType(source, R.id.deet_reply_comments, "field 'mReplyDeet'", DisableEmojiEditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'mSendTv' and method 'onViewClicked'");
        target.mSendTv = Utils.castView(view, R.id.tv_send, "field 'mSendTv'", TextView.class);
        mSendView = view;
        // The debouncing listener drops taps that arrive before the current click has finished
        // being handled, so a fast double tap on send issues one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
        mIbtnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ViewCommentsActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mEvaluationRv = null;
        target.mDescriptionRatingll = null;
        target.mServiceAttitudeRatingll = null;
        target.mLogisticsServicesRatingll = null;
        target.mRepleyCommentsLl = null;
        target.mReplyDeet = null;
        target.mSendTv = null;

        mSendView.setOnClickListener(null);
        mSendView = null;
        mIbtnLeftView.setOnClickListener(null);
        mIbtnLeftView = null;
    }
}
