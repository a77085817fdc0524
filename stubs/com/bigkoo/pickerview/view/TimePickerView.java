// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served by any registry
// here): wheels for year, month, day, hour, minute and second (those the type asks for) within the
// builder's range, starting on its date; returnData (or submit) reports the date they show.
// With the app's own layout (setLayoutRes) the wheels go in its view with id "timepicker" (with wheels
// of ids year, month, day, hour, min, second where it has them), or below its content otherwise.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] mWheels = new WheelView[6];
    private final int[] mMin = new int[6];
    private final Calendar mStart, mEnd, mInitial;

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = options.startDate != null ? (Calendar) options.startDate.clone() : calendar(1900, 0, 1, 0, 0, 0);
        mEnd = options.endDate != null ? (Calendar) options.endDate.clone() : calendar(2100, 11, 31, 23, 59, 59);
        mInitial = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        clampToRange(mInitial);

        ViewGroup holder = null;
        if (options.customListener != null && options.layoutRes != 0) {
            View v = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer);
            options.customListener.customLayout(v);
            int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View found = id == 0 ? null : contentContainer.findViewById(id);
            if (found instanceof ViewGroup) holder = (ViewGroup) found;
        } else {
            addTitleBar();
        }
        if (holder == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            contentContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = row;
        }
        for (int i = 0; i < 6; i++) {
            int id = context.getResources().getIdentifier(IDS[i], "id", context.getPackageName());
            View found = id == 0 ? null : holder.findViewById(id);
            WheelView wheel;
            if (found instanceof WheelView) {
                wheel = (WheelView) found;
                styleWheel(wheel);
            } else {
                wheel = newWheel();
                holder.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheel.setLabel(options.labels[i]);
            final int level = i;
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    refill(level + 1);
                }
            });
            mWheels[i] = wheel;
        }
        setDate(mInitial);
    }

    private static Calendar calendar(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.set(y, m, d, h, min, s);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private void clampToRange(Calendar c) {
        if (c.before(mStart)) c.setTimeInMillis(mStart.getTimeInMillis());
        if (c.after(mEnd)) c.setTimeInMillis(mEnd.getTimeInMillis());
    }

    public void setDate(Calendar date) {
        Calendar c = (Calendar) date.clone();
        clampToRange(c);
        for (int level = 0; level < 6; level++) {
            fill(level);
            mWheels[level].setCurrentItem(value(c, level) - mMin[level]);
        }
    }

    private static int value(Calendar c, int level) {
        int v = c.get(FIELDS[level]);
        return level == 1 ? v + 1 : v;
    }

    /** Values picked on the wheels above level, as a calendar at the start of that level. */
    private boolean onEdge(Calendar edge, int level) {
        for (int i = 0; i < level; i++) {
            if (picked(i) != value(edge, i)) return false;
        }
        return true;
    }

    private int picked(int level) {
        return mMin[level] + mWheels[level].getCurrentItem();
    }

    /** Sets the numbers of one wheel from the values picked on the wheels above it. */
    private void fill(int level) {
        int lo, hi;
        switch (level) {
            case 0:
                lo = mStart.get(Calendar.YEAR);
                hi = mEnd.get(Calendar.YEAR);
                break;
            case 1:
                lo = 1;
                hi = 12;
                break;
            case 2: {
                lo = 1;
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(picked(0), picked(1) - 1, 1);
                hi = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            }
            case 3:
                lo = 0;
                hi = 23;
                break;
            default:
                lo = 0;
                hi = 59;
                break;
        }
        if (level > 0 && onEdge(mStart, level)) lo = Math.max(lo, value(mStart, level));
        if (level > 0 && onEdge(mEnd, level)) hi = Math.min(hi, value(mEnd, level));
        int keepValue = mWheels[level].getAdapter() == null ? lo : picked(level);
        mMin[level] = lo;
        mWheels[level].setAdapter(new NumericWheelAdapter(lo, hi));
        mWheels[level].setCurrentItem(keepValue - lo);
    }

    private void refill(int fromLevel) {
        for (int level = fromLevel; level < 6; level++) fill(level);
    }

    /** The date the wheels show; hidden wheels keep the starting date's values. */
    public Calendar getCalendar() {
        Calendar c = (Calendar) mInitial.clone();
        c.set(Calendar.MILLISECOND, 0);
        c.set(picked(0), picked(1) - 1, 1, picked(3), picked(4), picked(5));
        c.set(Calendar.DAY_OF_MONTH, picked(2));
        clampToRange(c);
        return c;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getCalendar().getTime(), clickView);
        }
    }
}
