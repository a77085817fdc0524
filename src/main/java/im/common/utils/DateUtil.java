package im.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the chat module.
 */
public class DateUtil {

    /** The date as yyyyMMddHHmmss, the time stamp form the IM REST calls take. */
    public static String sFormatNowDate2(Date date) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(date);
    }

    /** A message time: HH:mm today, MM-dd HH:mm this year, else yyyy-MM-dd HH:mm. */
    public static String getDateString(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Date now = new Date();
        if (day.format(date).equals(day.format(now))) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (new SimpleDateFormat("yyyy", Locale.CHINA).format(date).equals(new SimpleDateFormat("yyyy", Locale.CHINA).format(now))) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
