/*
 * Counts down the time left until a given moment and refreshes the text once a second from a
 * Handler on the main thread. setTimes stores the milliseconds remaining in Time and starts a
 * message that posts itself again. Each message shows the remainder, subtracts 1000 and posts the
 * next one while Time is positive. stop makes the next tick hide the view, and detaching from the
 * window drops any pending tick.
 */
package com.galtevia.yezonghui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.LogUtils;

import java.util.Date;

public class TimeTextView extends AppCompatTextView {
    /**
     * Static, so all instances share it; the handler sets it to the current time while it is still
     * null.
     */
    public static Date nowDate;
    private boolean run = true;
    long Time;

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(0);
    }

    public void setTimes(long time) {
        Date date = new Date();
        Time = time - date.getTime();
        if(Time>0){
            // Clearing queued ticks first keeps a single chain running when setTimes is called
            // again; a moment already past leaves Time non-positive, so a running chain ends on
            // its next tick.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
        LogUtils.e("timetextview","setTimes:"+Time);
    }

    // 每秒刷新一次剩余时间
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (nowDate == null) {
                initNowDate(null);
            }
            switch (msg.what) {
                case 0:
                    String text="";
                    if (run) {
                        // With Time at 2500, three ticks show 2500, 1500 and 500 ms; the tick
                        // after that finds -500 and posts nothing more.
                        if(Time>0) {
                            text = "剩余抢购时间 " + DateUtil.getLeftFormatTimeFromMsec(Time);
                            setText(text);
                            Time = Time -1000;
                            handler.sendEmptyMessageDelayed(0, 1000);
                        }
                    } else {
                        setVisibility(GONE);
                    }
                    LogUtils.e("timetextview","handleMessage:"+text);
                    break;
            }
        }
    };

    public void stop() {
        run = false;
    }

    public static void initNowDate(Date date) {
        if (date != null) {
            nowDate = date;
        } else {
            nowDate = new Date();
        }
    }

}
