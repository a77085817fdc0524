package com.galtevia.yezonghui.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * <pre>
 *     desc  : utils about phone
 * </pre>
 */
public class PhoneUtils {

    /**
     * Static helpers only; the constructor throws so that even a reflective instantiation fails.
     */
    private PhoneUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Return whether the device is phone.
     *
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isPhone() {
        // A null service and PHONE_TYPE_NONE both count as not a phone.
        TelephonyManager tm = (TelephonyManager) AppUtils.getAppContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Return the unique device id.
     * <p>Must hold {@code <uses-permission android:name="android.permission.READ_PHONE_STATE" />}</p>
     *
     * @return the unique device id
     */
    public static String getIMEI() {
        TelephonyManager tm = (TelephonyManager) AppUtils.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Gives null when the telephony service is unavailable, so callers must handle null as
        // well as whatever getDeviceId returns.
        return tm != null ? tm.getDeviceId() : null;
    }

    /**
     * Return the IMSI.
     * <p>Must hold {@code <uses-permission android:name="android.permission.READ_PHONE_STATE" />}</p>
     *
     * @return the unique subscriber ID
     */
    public static String getIMSI() {
        TelephonyManager tm = (TelephonyManager) AppUtils.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null ? tm.getSubscriberId() : null;
    }

    /**
     * Return the phone type
     *
     * @return the phone type
     * <ul>
     * <li>{@link TelephonyManager#PHONE_TYPE_NONE} : 0</li>
     * <li>{@link TelephonyManager#PHONE_TYPE_GSM }   : 1</li>
     * <li>{@link TelephonyManager#PHONE_TYPE_CDMA}  : 2</li>
     * </ul>
     */
    public static int getPhoneType() {
        TelephonyManager tm = (TelephonyManager) AppUtils.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // -1 means the service was unavailable, kept apart from PHONE_TYPE_NONE (0).
        return tm != null ? tm.getPhoneType() : -1;
    }

    /**
     * Return whether sim card state is ready.
     *
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isSimCardReady() {
        TelephonyManager tm = (TelephonyManager) AppUtils.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Any state other than SIM_STATE_READY, such as absent or locked, gives false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Return the sim operator name.
     *
     * @return the sim operator name
     */
    public static String getSimOperatorName() {
        TelephonyManager tm = (TelephonyManager) AppUtils.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null ? tm.getSimOperatorName() : null;
    }

    /**
     * Return the sim operator using mnc.
     *
     * @return the sim operator
     * <ul>
     * <li>46000 -> 中国移动</li>
     * <li>46001 -> 中国联通</li>
     * <li>46003 -> 中国电信</li>
     * <li>46002 -> 中国移动</li>
     * <li>46007 -> 中国移动</li>
     * <li>else -> the operator code itself</li>
     * </ul>
     */
    public static String getSimOperatorByMnc() {
        TelephonyManager tm = (TelephonyManager) AppUtils.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // A missing service and a null operator both lead to a null result.
        String operator = tm != null ? tm.getSimOperator() : null;
        if (operator == null) return null;
        // Three codes map to the same name. Any other code, e.g. "46011", is returned unchanged,
        // so the result can be either a name or a raw numeric code.
        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
                return "中国移动";
            case "46001":
                return "中国联通";
            case "46003":
                return "中国电信";
            default:
                return operator;
        }
    }

    /**
     * Builds one "Key = value" line per field; null values print as "null".
     */
    @SuppressLint("HardwareIds")
    public static String getPhoneStatus() {
        TelephonyManager tm = (TelephonyManager) AppUtils.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        String str = "";
        str += "DeviceId(IMEI) = " + tm.getDeviceId() + "\n";
        str += "DeviceSoftwareVersion = " + tm.getDeviceSoftwareVersion() + "\n";
        str += "Line1Number = " + tm.getLine1Number() + "\n";
        str += "NetworkCountryIso = " + tm.getNetworkCountryIso() + "\n";
        str += "NetworkOperator = " + tm.getNetworkOperator() + "\n";
        str += "NetworkOperatorName = " + tm.getNetworkOperatorName() + "\n";
        str += "NetworkType = " + tm.getNetworkType() + "\n";
        str += "PhoneType = " + tm.getPhoneType() + "\n";
        str += "SimCountryIso = " + tm.getSimCountryIso() + "\n";
        str += "SimOperator = " + tm.getSimOperator() + "\n";
        str += "SimOperatorName = " + tm.getSimOperatorName() + "\n";
        str += "SimSerialNumber = " + tm.getSimSerialNumber() + "\n";
        str += "SimState = " + tm.getSimState() + "\n";
        str += "SubscriberId(IMSI) = " + tm.getSubscriberId() + "\n";
        str += "VoiceMailNumber = " + tm.getVoiceMailNumber() + "\n";
        return str;
    }

    /**
     * Dial the number.
     *
     * @param phoneNumber The phone number.
     */
    public static void dial(final String phoneNumber) {
        Intent intent = IntentUtils.getDialIntent(phoneNumber);
        // Checking resolveActivity first avoids ActivityNotFoundException on devices with no
        // dialer, and the user gets a toast instead.
        if (intent.resolveActivity(AppUtils.getAppContext().getPackageManager()) != null) {
            AppUtils.getAppContext().startActivity(intent);
        }else{
            ToastShow.showMessage("当前设备暂无拨打电话的应用");
        }
    }

    /**
     * Call the number.
     * <p>Must hold {@code <uses-permission android:name="android.permission.CALL_PHONE" />}</p>
     *
     * @param phoneNumber The phone number.
     */
    public static void call(final String phoneNumber) {
        // Same guard as dial; the caller must also hold CALL_PHONE.
        Intent intent = IntentUtils.getCallIntent(phoneNumber);
        if (intent.resolveActivity(AppUtils.getAppContext().getPackageManager()) != null) {
            AppUtils.getAppContext().startActivity(intent);
        }else{
            ToastShow.showMessage("当前设备暂无拨打电话的应用");
        }
    }

    /**
     * Send sms.
     *
     * @param phoneNumber The phone number.
     * @param content     The content.
     */
    public static void sendSms(final String phoneNumber, final String content) {
        // Unlike dial and call, this has no resolveActivity check, so startActivity throws if
        // nothing handles the intent.
        AppUtils.getAppContext().startActivity(IntentUtils.getSendSmsIntent(phoneNumber, content));
    }

    /**
     * 是否是手机号
     * @param mobiles 手机号
     */
    public static boolean isMobileNumber(String mobiles) {

        // Eleven digits: a listed three-digit prefix plus eight more. 15[^4,\D] allows 15 followed
        // by any digit except 4, and only 166 is accepted in the 16 range. "13812345678" matches,
        // and "15412345678" does not.
        String telRegex = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(166)|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
        // matches() must cover the whole string, and a null argument throws NullPointerException.
        return mobiles.matches(telRegex);

    }

}
