// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location, not served by any registry
// here; the real one reads GPS, cells and Wi-Fi and asks Baidu's servers). Here the device's position
// is the run's setting (DeviceLocationSetting): start() reports it to the listeners on the main thread
// as a network fix (with the address when the option asks for it), again every scan span (>= 1000 ms)
// until stop(); with no setting the reading fails (TypeCriteriaException).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReading = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) return;
            BDLocation location = read();
            for (Object l : new ArrayList<>(mListeners)) {
                if (l instanceof BDLocationListener) ((BDLocationListener) l).onReceiveLocation(location);
                else ((BDAbstractLocationListener) l).onReceiveLocation(location);
            }
            if (mStarted && mOption.scanSpan >= 1000) mHandler.postDelayed(this, mOption.scanSpan);
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option == null ? new LocationClientOption() : option;
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        if (mStarted) return;
        mStarted = true;
        mHandler.post(mReading);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReading);
    }

    public boolean isStarted() {
        return mStarted;
    }

    private BDLocation read() {
        BDLocation location = new BDLocation();
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        DeviceLocationSetting setting = DeviceLocationSetting.read(mContext);
        if (setting == null) {
            location.setLocType(BDLocation.TypeCriteriaException);
            return location;
        }
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setLatitude(setting.latitude);
        location.setLongitude(setting.longitude);
        if (mOption.isNeedAddress) {
            location.setAddress(setting.province, setting.city, setting.district, setting.address);
        }
        return location;
    }
}
