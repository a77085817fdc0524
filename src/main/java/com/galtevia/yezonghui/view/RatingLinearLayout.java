/*
 * Draws five icons in a row as a rating from 0 to 5. setScore fills the first whole-number count
 * of icons. In read-only mode the rest are made invisible. In edit mode they show the unfilled
 * icon, and tapping one sets the score to its position and notifies the listener.
 */
package com.galtevia.yezonghui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galtevia.yezonghui.R;

import java.util.ArrayList;
import java.util.List;

public class RatingLinearLayout extends LinearLayout implements View.OnClickListener {
    private int mMargin = 20;
    private float mScore;
    private boolean mIsEdit;
    private List<ImageView> mImageViewList = new ArrayList<>();
    ChangeListener changeListener;

    public RatingLinearLayout(Context context) {
        this(context, null);
    }

    public RatingLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.star);
            // Attributes are read by index in the star styleable: 1 is the margin (default 15), 0
            // the edit flag and 2 the initial score. Without attrs the margin stays 20.
            mMargin = (int) typedArray.getDimension(1, 15.0f);
            mIsEdit = typedArray.getBoolean(0, false);
            mScore = typedArray.getFloat(2, 0);
            typedArray.recycle();
        }
        init();
        setScore(mScore);
    }

    private void init() {
        // One LayoutParams instance is shared by all five icons, giving each equal weight and the
        // same right margin.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.rightMargin = mMargin;
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.ic_like_check);
            mImageViewList.add(imageView);
            addView(imageView, params);
            imageView.setOnClickListener(this);
        }
    }

    public void setScore(float score) {
        if (score < 0 || score > 5) {
            score = 0;
        }
        mScore = score;
        // The cast and integer division truncate to whole icons: for 3.7, (int) of 18.5 is 18, and
        // 18 / 5 is 3. Out-of-range scores were reset to 0, so the level stays between 0 and 5.
        int level = (int) (score * 5) / 5;
        setLevel(level);
    }

    public float getScore() {
        // Returns the stored score, not the truncated level, for example 3.7 rather than 3.
        return mScore;
    }

    private void setLevel(int level) {
        int l;
        for (l = 0; l < level; l++) {
            mImageViewList.get(l).setImageResource(R.drawable.ic_like_checked);
            mImageViewList.get(l).setVisibility(View.VISIBLE);
        }
        for (; l < mImageViewList.size(); l++) {
            if (mIsEdit) {
                mImageViewList.get(l).setImageResource(R.drawable.ic_like_check);
            } else {
                mImageViewList.get(l).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mImageViewList.contains(v)) {
            if (!mIsEdit) return;
            // Icons are indexed from 0, so tapping the first one gives score 1.
            int position = mImageViewList.indexOf(v) + 1;
            setScore(position);
            if (changeListener != null) {
                changeListener.Change(position);
            }
        }
    }

    public interface ChangeListener{
        void Change(int score);
    }

    public void setChangeListener(ChangeListener changeListener){
        this.changeListener=changeListener;
    }
}
