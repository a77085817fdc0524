/*
 * Shows a countdown split into hour, minute and second text fields that ticks down once a second.
 * setEndMSeconds or setEndData turns an end time into whole seconds left and starts a Handler loop
 * on leavedSeconds. Each tick decrements the count, tells the optional listener, reschedules
 * itself while the count is zero or above, and redraws. Detaching from the window removes the
 * pending tick, so the countdown only runs again after another setEnd call.
 */
package com.galtevia.yezonghui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.ObjectUtils;

import java.util.Date;

public class ActiveTimeView extends LinearLayout {

	private TextView txt_hour;
	private TextView txt_minute;
	private TextView txt_seconds;

	private Date nowDate;
	/**
	 * Whole seconds left; the loop stops once it drops below zero, so it ends at -1.
	 */
	private long leavedSeconds;
	private int textColor = Color.WHITE;

	public ActiveTimeView(Context context) {
		super(context);
		initViews();
	}

	public ActiveTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ActiveTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		txt_hour.setTextColor(textColor);
		txt_minute.setTextColor(textColor);
		txt_seconds.setTextColor(textColor);
	}

	public void setTimeBackground(int resId) {
		txt_hour.setBackgroundResource(resId);
		txt_minute.setBackgroundResource(resId);
		txt_seconds.setBackgroundResource(resId);
	}


	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_active_time, this);
		txt_hour = findViewById(R.id.txt_hour);
		txt_minute = findViewById(R.id.txt_minute);
		txt_seconds = findViewById(R.id.txt_seconds);
		// Must follow the lookups because setTextColor touches all three fields; orange replaces
		// the white field default.
		setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
	}


	public void setEndMSeconds(long endMillis){
		nowDate = new Date();
		if (endMillis <= nowDate.getTime()) {
			leavedSeconds = 0;
		} else {
			// Integer division drops the partial second: an end 90,500 ms away gives 90.
			leavedSeconds = (endMillis - nowDate.getTime()) / 1000;
		}
		// Clearing any pending tick keeps repeated calls from running two loops at once; the
		// message sent next has what 0, which equals WHAT_LOOP, so the first tick runs at once.
		handler.removeMessages(WHAT_LOOP);
		handler.sendEmptyMessage(0);
	}

	public void setEndData(Date endData) {
		setEndMSeconds(endData.getTime());
	}

	private void drawViewBySeconds() {
		long hour = DateUtil.getHourFromMsec(leavedSeconds);
		long minute = DateUtil.getMinuteFromMsec(leavedSeconds);
		long seconds = DateUtil.getLeavedSecondFromMsec(leavedSeconds);
		txt_hour.setText(String.valueOf(hour));
		if (minute<10){
			txt_minute.setText("0"+minute);
		}else {
			txt_minute.setText(minute+"");
		}
		if (seconds<10){
			if (seconds<0){
				txt_seconds.setText("00");
			}else{
				txt_seconds.setText("0"+seconds);
			}
		}else{
			txt_seconds.setText(""+seconds);
		}

	}

	public static final int WHAT_LOOP = 0;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == WHAT_LOOP) {
				// The decrement comes before drawing, so after setting 90 seconds the first frame
				// shows 89.
				leavedSeconds -- ;

				if (ObjectUtils.isObjectNotNull(mOnLeavedSecondsChanagedListener)) {
					mOnLeavedSecondsChanagedListener.onLeavedSecondsChanaged(leavedSeconds);
				}
				// The last scheduled tick takes the count from 0 to -1, which the listener still
				// receives and which is drawn as 00 seconds.
				if (leavedSeconds >= 0) {
					handler.sendEmptyMessageDelayed(WHAT_LOOP, 1000);
				} else {
					handler.removeMessages(WHAT_LOOP);
				}

				drawViewBySeconds();
			}
		}
	};

	private OnLeavedSecondsChanagedListener mOnLeavedSecondsChanagedListener;

	public void setOnLeavedSecondsChanagedListener(OnLeavedSecondsChanagedListener onLeavedSecondsChanagedListener) {
		this.mOnLeavedSecondsChanagedListener = onLeavedSecondsChanagedListener;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (ObjectUtils.isObjectNotNull(handler)) {
			handler.removeMessages(WHAT_LOOP);
		}
	}

	public interface OnLeavedSecondsChanagedListener {
		public void onLeavedSecondsChanaged(long leavedSeconds);
	}
}
