/*
 * A compound view that inflates a two-label layout, fills its description and date labels from XML
 * attributes, and then lets callers store a Date and show it in long or short form. The
 * constructor must inflate the layout before initView looks up the two TextViews, and initView
 * must run before initAttributeSet writes text into them. The setters, getDate() and the two
 * second-boundary getters all share the stored date and display mode.
 */
package com.galtevia.yezonghui.main.shop.coupon.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.LogUtils;

import java.util.Date;

public class DateSelectView extends LinearLayout {

    private static final String TAG = "DateSelectView";
    private String mDesText;
    private String mDateText;
    private TextView mDesTv;
    private TextView mDateTv;
    public static final int SHOW_TYPE_SHORT = 0;
    public static final int SHOW_TYPE_ALL = 1;

    /**
     * Starts as the long format and keeps whatever mode the last two- or three-argument setter
     * chose, so the one-argument setter reuses that mode.
     */
    private int mShowType = SHOW_TYPE_ALL;
    private Date mDate;

    public DateSelectView(Context context) {
        this(context, null);
    }

    private void initView() {
        mDesTv = findViewById(R.id.tv_des);
        mDateTv = findViewById(R.id.tv_date);
    }

    private void initAttributeSet(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DateSelectView);
        // 1: description text, 0: date text
        mDesText = a.getString(1);
        mDateText = a.getString(0);
        a.recycle();

        mDesTv.setText(mDesText);
        mDateTv.setText(mDateText);
    }

    /**
     * Formats with the current mode rather than a fixed one.
     */
    public void setDateTv(Date date) {
        mDate = date;
        mDateTv.setText(getDate(mDate, mShowType));
    }

    /**
     * 默认为长格式
     *
     * @param date
     * @param showType
     */
    public void setDateTv(Date date, int showType) {
        mShowType = showType;
        mDate = date;
        mDateTv.setText(getDate(mDate, mShowType));
    }

    /**
     * 直接设置内容
     * @param date
     * @param showType
     * @param dateText
     */
    public void setDateTv(Date date, int showType, String dateText) {
        // The label shows dateText exactly as given, but the date and mode are still stored so
        // getDate() and later one-argument calls use them.
        mShowType  = showType;
        mDate = date;
        mDateTv.setText(dateText);
    }

    public static String getDate(Date date) {
        return DateUtil.format(date, "datetime");
    }

    /**
     * Any value other than SHOW_TYPE_ALL, not only SHOW_TYPE_SHORT, selects the short format.
     */
    public static String getDate(Date date, int showType) {
        return showType == SHOW_TYPE_ALL ? DateUtil.format(date, "datetime") : DateUtil.getFormatShortDate(date);
    }

    public void setDateSelectListener() {

        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    public Date getDate() {
        return mDate;
    }

    /**
     * 获取开始时间（带秒）
     * @return
     */
    public Date getDateWithStartSec() {
        // The minute-precision format drops the seconds, and a fixed second is then appended: a
        // stored 14:07:42 becomes "... 14:07:00". This reads mDate as last stored by a setDateTv
        // overload.
        String  dateTime = DateUtil.getFormatDate(mDate, "yyyy-MM-dd HH:mm");
        dateTime += ":00";  //开始:00秒
        LogUtils.e(TAG, "getDateWithStartSec: " + dateTime);
        return DateUtil.getDate(dateTime);
    }
    public Date getDateWithEndSec() {
        String  dateTime = DateUtil.getFormatDate(mDate, "yyyy-MM-dd HH:mm");
        // The same 14:07:42 becomes "... 14:07:59", so together with the start getter it brackets
        // the whole minute.
        dateTime += ":59";  //结束:59秒
        LogUtils.e(TAG, "getDateWithStartSec: " + dateTime);
        return DateUtil.getDate(dateTime);
    }

    /**
     * 当前为第一个或者第二个TV
     */
    public enum SurfaceDateType {
        DATE_START,
        DATE_END
    }

    public DateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_date_select, this);
        initView();
        initAttributeSet(context, attrs);
    }

}
