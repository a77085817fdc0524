// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): one row, the app's row view with its
// swipe menu beside it; the menu slides in as the row is moved sideways.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuLayout extends ViewGroup {
    private View mContentView;
    private final LinearLayout mMenuView;
    private SwipeMenu mMenu;
    private int mPosition;
    private int mOffset;
    private int mDirection = SwipeMenuListView.DIRECTION_LEFT;

    public SwipeMenuLayout(Context context) {
        super(context);
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMenuView = new LinearLayout(context);
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(mMenuView);
    }

    public View getContentView() {
        return mContentView;
    }

    public int getPosition() {
        return mPosition;
    }

    public SwipeMenu getMenu() {
        return mMenu;
    }

    void bind(View content, final SwipeMenu menu, final int position, int direction,
              final SwipeMenuListView listView) {
        if (mContentView != content) {
            if (mContentView != null) removeView(mContentView);
            if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
            addView(content, 0);
            mContentView = content;
        }
        mMenu = menu;
        mPosition = position;
        mDirection = direction;
        mOffset = 0;
        mMenuView.removeAllViews();
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            final int index = i;
            SwipeMenuItem item = menu.getMenuItem(i);
            LinearLayout button = new LinearLayout(getContext());
            button.setOrientation(LinearLayout.VERTICAL);
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.getBackground());
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.getIcon());
                button.addView(icon);
            }
            if (item.getTitle() != null) {
                TextView title = new TextView(getContext());
                title.setText(item.getTitle());
                title.setGravity(Gravity.CENTER);
                if (item.getTitleSize() > 0) title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                title.setTextColor(item.getTitleColor());
                button.addView(title);
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClick(SwipeMenuLayout.this, index);
                }
            });
            mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
        requestLayout();
    }

    int getMenuWidth() {
        int w = 0;
        for (SwipeMenuItem item : mMenu == null ? java.util.Collections.<SwipeMenuItem>emptyList() : mMenu.getMenuItems()) {
            w += item.getWidth();
        }
        return w;
    }

    /** Moves the row sideways by dx (towards the menu), within 0 and the menu's width. */
    void setOffset(int offset) {
        // The row jumps straight to the clamped offset with no animation, whereas the library
        // slides its rows open and shut with a Scroller.
        mOffset = Math.max(0, Math.min(offset, getMenuWidth()));
        requestLayout();
        invalidate();
    }

    int getOffset() {
        return mOffset;
    }

    boolean isOpen() {
        return mOffset > 0;
    }

    void open() {
        setOffset(getMenuWidth());
    }

    void close() {
        setOffset(0);
    }

    int getDirection() {
        return mDirection;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (mContentView != null) {
            LayoutParams lp = mContentView.getLayoutParams();
            int hs = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), hs);
            height = mContentView.getMeasuredHeight();
        }
        mMenuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        int shift = mDirection == SwipeMenuListView.DIRECTION_LEFT ? -mOffset : mOffset;
        if (mContentView != null) mContentView.layout(shift, 0, shift + width, height);
        int menuWidth = mMenuView.getMeasuredWidth();
        if (mDirection == SwipeMenuListView.DIRECTION_LEFT) {
            mMenuView.layout(width + shift, 0, width + shift + menuWidth, height);
        } else {
            mMenuView.layout(shift - menuWidth, 0, shift, height);
        }
    }
}
