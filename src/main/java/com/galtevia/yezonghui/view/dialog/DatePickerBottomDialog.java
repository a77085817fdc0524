/*
 * Shows a date/time wheel picker from the bigkoo PickerView library in a dialog pinned to the
 * bottom of the screen. Each constructor inflates the container layout, stretches it to the full
 * display width and DIALOG_HEIGHT dp, then fills mType with the column flags for the picker type
 * and builds mTimePickerView inside mFrameLayout. The picker's custom layout supplies a title and
 * two text buttons. The right button reports the wheel selection through
 * IDatePickerListener.onDatePickerResult, dismisses, then calls onRightAction; the left button
 * calls onLeftAction and dismisses. show() opens the dialog first and then the picker, which draws
 * into mFrameLayout.
 */
package com.galtevia.yezonghui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 该Dialog是日期选择器Dialog,位于底部,使用bigkoo-PickerView库实现
 */
public class DatePickerBottomDialog extends Dialog {

    /**
     * 日期选择器选择的样式
     * 0, 选择年、月、日、时、分、秒
     * 1, 选择年、月、日
     * 2, 选择时、分、秒
     * 3, 选择年、月、日 时间范围短的
     * 4, 选择年、月、日、时、分
     * 5, 只选择年、月
     */
    public static final int PICKER_TYPE_DATE_ALL = 0;
    public static final int PICKER_TYPE_DATE_SHORT = 1;
    public static final int PICKER_TYPE_TIME = 2;
    public static final int PICKER_TYPE_DATE_SHORT_SPAN = 3;
    public static final int PICKER_TYPE_DATE_HOUR_MINUTE = 4;
    public static final int PICKER_TYPE_DATE_YEAR_MONTH = 5;

    /**
     * Height in dp. Each constructor converts it with ScreenUtils.dpToPxInt, so the pixel height
     * grows with screen density.
     */
    public static final int DIALOG_HEIGHT = 250;

    private Context mContext;
    private String mTitle;
    /**
     * Six column flags in the order year, month, day, hour, minute, second, the same order as the
     * setLabel arguments. It stays null until initPickerType or the four-argument constructor
     * assigns it, and every builder passes it to setType, so it has to be set before a picker is
     * built.
     */
    private boolean[] mType = null;
    private TextView mTitleTv;
    /**
     * Built once in the constructor. The right button calls returnData on it, and show() displays
     * it.
     */
    private TimePickerView mTimePickerView;
    private int mPickerType;
    /**
     * Container from dialog_bottom_datepicker that every builder receives as its decor view, so
     * the picker is drawn inside this dialog's window instead of the activity's.
     */
    private FrameLayout mFrameLayout;

    //日期选择器回调接口
    private IDatePickerListener mIDatePickerListener;

    /**
     * 带标题的有默认时间范围的构造函数
     * 使用默认时间范围：startTime: 当前时间
     * endTime Date: 2100/12/31
     */
    public DatePickerBottomDialog(Context context, String title, int pickerType, IDatePickerListener datePickerListener) {
        // Uses the default range. The current moment is both the earliest selectable value and the
        // initial selection.
        super(context, R.style.dialog_no_title_style);
        mContext = context;
        mIDatePickerListener = datePickerListener;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_datepicker, null);
        mFrameLayout = view.findViewById(R.id.fl_contain);

        mTitle = title;
        setContentView(view);
        // Read only after setContentView: the view was inflated with a null root, so it has no
        // LayoutParams until the dialog adds it.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        // For example, 250dp at a density of 2 gives 500px.
        lp.height = ScreenUtils.dpToPxInt(DIALOG_HEIGHT);
        view.setLayoutParams(lp);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_animation_style);

        // Stored before selectTypeInit, which switches on it to choose both the column flags and
        // the builder.
        mPickerType = pickerType;
        selectTypeInit();
    }

    /**
     * 不带标题的有默认时间范围的构造函数
     * 使用默认时间范围：startTime: 当前时间
     * endTime Date: 2100/12/31
     */
    public DatePickerBottomDialog(Context context, int pickerType, IDatePickerListener datePickerListener) {
        // Same as the titled constructor, except that mTitle stays null, so customLayout leaves
        // the title text blank.
        super(context, R.style.dialog_no_title_style);
        mContext = context;
        mIDatePickerListener = datePickerListener;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_datepicker, null);
        mFrameLayout = view.findViewById(R.id.fl_contain);

        setContentView(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = ScreenUtils.dpToPxInt(DIALOG_HEIGHT);
        view.setLayoutParams(lp);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_animation_style);

        mPickerType = pickerType;
        selectTypeInit();
    }

    /**
     * 带标题的自定义时间范围的构造函数
     * 使用自定义时间范围：startTime Date: 传递值
     * endTime Date: 传递值
     */
    public DatePickerBottomDialog(Context context, String title, int pickerType, Date startTime, Date endTime, IDatePickerListener datePickerListener) {
        // The picker type here only chooses the visible columns. initPickerType sets mType, but
        // the picker always comes from initDatePickerAllWithRange, so type 5 gets the standard
        // layout rather than the year-month one.
        super(context, R.style.dialog_no_title_style);
        mContext = context;
        mTitle = title;
        mPickerType = pickerType;
        mIDatePickerListener = datePickerListener;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_datepicker, null);
        mFrameLayout = view.findViewById(R.id.fl_contain);

        setContentView(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = ScreenUtils.dpToPxInt(DIALOG_HEIGHT);
        view.setLayoutParams(lp);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_animation_style);

        initPickerType();
        // startTime and endTime must be non-null because Calendar.setTime reads the Date.
        // startTime also becomes the initially selected value.
        Calendar startTimeCalendar = Calendar.getInstance();
        startTimeCalendar.setTime(startTime);
        Calendar endTimeCalendar = Calendar.getInstance();
        endTimeCalendar.setTime(endTime);
        initDatePickerAllWithRange(startTimeCalendar, endTimeCalendar);
    }

    /**
     * 不带标题的自定义时间范围的构造函数
     * 使用自定义时间范围：startTime Date: 传递值
     * endTime Date: 传递值
     */
    public DatePickerBottomDialog(Context context, Date startTime, Date endTime, IDatePickerListener datePickerListener) {
        // Always year, month and day, whatever picker type would apply. mPickerType keeps its
        // default of 0 and initPickerType is not called. Null dates are accepted because
        // initDatePickerShort substitutes defaults.
        super(context, R.style.dialog_no_title_style);
        mContext = context;
        mIDatePickerListener = datePickerListener;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_datepicker, null);
        mFrameLayout = view.findViewById(R.id.fl_contain);

        setContentView(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = ScreenUtils.dpToPxInt(DIALOG_HEIGHT);
        view.setLayoutParams(lp);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_animation_style);

        mType = new boolean[]{true, true, true, false, false, false};
        initDatePickerShort(startTime, endTime);
    }


    /**
     * 初始化年月日选择器
     */
    private void initDatePickerAll() {

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 11 is December and the upper bound is 2100-12-31.
        endDate.set(2100, 11, 31, 0, 0, 0);
        initDatePickerAllWithRange(startDate, endDate);
    }

    /**
     * 初始化年月选择器
     */
    private void initDatePickerYearMonth() {

        // The initial selection is the current moment. The selectable range is fixed from
        // 2016-01-31 (month 0 is January) to 2100-12-31.
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31, 0, 0, 0);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2016, 0, 31, 0, 0, 0);

        mTimePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mIDatePickerListener.onDatePickerResult(date);
            }
        })
                .setLayoutRes(R.layout.layout_pickerview_custom_datepicker_year_month, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The library calls customLayout while build() inflates the custom layout,
                        // so mTitleTv is assigned before the constructor returns.
                        final TextView tvLeft = (TextView) v.findViewById(R.id.tv_left);
                        final TextView tvRight = (TextView) v.findViewById(R.id.tv_right);

                        mTitleTv = (TextView) v.findViewById(R.id.tv_title);
                        // A null or empty title produces blank text rather than the literal
                        // "null".
                        if (TextUtils.isEmpty(mTitle)) {
                            mTitleTv.setText("");
                        } else {
                            mTitleTv.setText(mTitle);
                        }

                        // Only this layout sets the cancel/confirm labels and the grey cancel
                        // colour in code. The other two layouts take theirs from XML.
                        tvLeft.setText(R.string.cancel);
                        tvLeft.setTextColor(ContextCompat.getColor(mContext, R.color.grey5));
                        tvRight.setText(R.string.confirm);
                        tvRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the wheel selection to the
                                // OnTimeSelectListener above. The order is therefore
                                // onDatePickerResult, then dismiss, then onRightAction.
                                mTimePickerView.returnData();
                                DatePickerBottomDialog.this.dismiss();

                                mIDatePickerListener.onRightAction();
                            }
                        });

                        tvLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel reports no date: only onLeftAction is called, before the
                                // dialog closes.
                                mIDatePickerListener.onLeftAction();

                                DatePickerBottomDialog.this.dismiss();
                            }
                        });
                    }
                })
                .setType(mType)
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(18)
                .setDividerType(WheelView.DividerType.WRAP)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDividerColor(ContextCompat.getColor(mContext, R.color.red))
                .setDecorView(mFrameLayout)
                .setBackgroundId(0x00000000) //设置外部遮罩颜色
                .setLineSpacingMultiplier(1.2f)
                .setOutSideCancelable(false)
                .build();

        mTimePickerView.setKeyBackCancelable(false);
    }

    /**
     * 初始化年月日选择器，带时间范围
     */
    private void initDatePickerAllWithRange(Calendar startDate, Calendar endDate) {

        // startDate is both the lower bound and the initial selection. For example, a start of
        // today makes today the first selectable and preselected day.
        mTimePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mIDatePickerListener.onDatePickerResult(date);
            }
        })
                .setLayoutRes(R.layout.layout_pickerview_custom_datepicker, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvLeft = (TextView) v.findViewById(R.id.tv_left);
                        final TextView tvRight = (TextView) v.findViewById(R.id.tv_right);

                        mTitleTv = (TextView) v.findViewById(R.id.tv_title);
                        if (TextUtils.isEmpty(mTitle)) {
                            mTitleTv.setText("");
                        } else {
                            mTitleTv.setText(mTitle);
                        }

                        tvRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mTimePickerView.returnData();
                                DatePickerBottomDialog.this.dismiss();

                                mIDatePickerListener.onRightAction();
                            }
                        });

                        tvLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIDatePickerListener.onLeftAction();

                                DatePickerBottomDialog.this.dismiss();
                            }
                        });
                    }
                })
                .setType(mType)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(18)
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setDecorView(mFrameLayout)
                .setBackgroundId(0x00000000)
                .setLineSpacingMultiplier(1.2f)
                .setOutSideCancelable(false)
                .build();

        mTimePickerView.setKeyBackCancelable(false);
    }

    /**
     * 初始化年月日选择器-时间范围短的
     */
    private void initDatePickerShort(Date startTime, Date endTime) {
        //限制显示的时间最大范围，用于用户选择
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // A null startTime keeps the current moment. A null endTime falls back to 2100-12-31. For
        // example, a start of 2020-03-01 with a null end gives 2020-03-01 to 2100-12-31, with
        // 2020-03-01 preselected by setDate below.
        if (ObjectUtils.isObjectNotNull(startTime)) {
            startDate.setTime(startTime);
        } else {
            // Assigning the instance its own time keeps it at the moment getInstance was called.
            startDate.setTime(startDate.getTime());
        }

        if (ObjectUtils.isObjectNotNull(endTime)) {
            endDate.setTime(endTime);
        } else {
            //未传入结束时间时，默认最晚日期为2100/12/31
            endDate.set(2100, 11, 31, 0, 0, 0);
        }

        //使用传递的时间范围
        mTimePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mIDatePickerListener.onDatePickerResult(date);
            }
        })
                .setLayoutRes(R.layout.layout_pickerview_custom_datepicker_short, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvLeft = (TextView) v.findViewById(R.id.tv_left);
                        final TextView tvRight = (TextView) v.findViewById(R.id.tv_right);

                        mTitleTv = (TextView) v.findViewById(R.id.tv_title);
                        if (TextUtils.isEmpty(mTitle)) {
                            mTitleTv.setText("");
                        } else {
                            mTitleTv.setText(mTitle);
                        }

                        tvRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mTimePickerView.returnData();
                                DatePickerBottomDialog.this.dismiss();

                                mIDatePickerListener.onRightAction();
                            }
                        });

                        tvLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIDatePickerListener.onLeftAction();

                                DatePickerBottomDialog.this.dismiss();
                            }
                        });
                    }
                })
                .setType(mType)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(18)
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setDecorView(mFrameLayout)
                .setBackgroundId(0x00000000)
                .setLineSpacingMultiplier(1.2f)
                .setOutSideCancelable(false)
                .build();

        mTimePickerView.setKeyBackCancelable(false);
    }

    /**
     * Sets mType first because every builder reads it. Types 0, 2 and 4 share initDatePickerAll
     * and differ only in columns. Types 1 and 3 both use initDatePickerShort with the range from
     * now to 2100-12-31, and type 5 uses the year-month layout. A value outside 0 to 5 matches no
     * case in either switch, so mType stays null and no picker is built.
     */
    private void selectTypeInit() {
        initPickerType();
        switch (mPickerType) {
            case PICKER_TYPE_DATE_ALL:
                initDatePickerAll();
                break;
            case PICKER_TYPE_DATE_SHORT:
                initDatePickerShort(null, null);
                break;
            // This type uses the short picker with its default range.
            case PICKER_TYPE_DATE_SHORT_SPAN:
                initDatePickerShort(null, null);
                break;
            case PICKER_TYPE_DATE_HOUR_MINUTE:
                initDatePickerAll();
                break;
            case PICKER_TYPE_TIME:
                initDatePickerAll();
                break;
            case PICKER_TYPE_DATE_YEAR_MONTH:
                initDatePickerYearMonth();
                break;
        }
    }

    /**
     * Maps the picker type to column flags. For example, type 4 shows year through minute and
     * hides seconds, while type 2 shows only hour, minute and second.
     */
    private void initPickerType() {
        switch (mPickerType) {
            case PICKER_TYPE_DATE_ALL:
                mType = new boolean[]{true, true, true, true, true, true};
                break;
            case PICKER_TYPE_DATE_SHORT:
                mType = new boolean[]{true, true, true, false, false, false};
                break;
            case PICKER_TYPE_DATE_SHORT_SPAN:
                mType = new boolean[]{true, true, true, false, false, false};
                break;
            case PICKER_TYPE_DATE_HOUR_MINUTE:
                mType = new boolean[]{true, true, true, true, true, false};
                break;
            case PICKER_TYPE_TIME:
                mType = new boolean[]{false, false, false, true, true, true};
                break;
            case PICKER_TYPE_DATE_YEAR_MONTH:
                mType = new boolean[]{true, true, false, false, false, false};
                break;
        }
    }

    // --------------------------------
    // 公共方法
    // --------------------------------
    public void setTitle(String title) {
        // mTitleTv was assigned by customLayout during construction, so the new title appears at
        // once, even while the dialog is showing.
        mTitle = title;
        mTitleTv.setText(mTitle);
    }

    @Override
    public void show() {
        // The dialog goes up first so that mFrameLayout is on screen when the picker attaches to
        // it.
        super.show();
        mTimePickerView.show();
    }

    /**
     * 用于调用该Dialog的Activity|Fragment监听回调接口
     */
    public interface IDatePickerListener {

        void onDatePickerResult(Date date);

        //点击确定按钮时调用
        void onRightAction();

        //点击取消按钮时调用
        void onLeftAction();
    }
}
