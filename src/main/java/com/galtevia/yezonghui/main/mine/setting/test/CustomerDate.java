/*
 * A Date whose string form is the first ten characters of DateUtil's short format. TestService
 * sends that string as a form field. A static helper returns the current day, with the time of day
 * removed, as a Timestamp.
 */
package com.galtevia.yezonghui.main.mine.setting.test;

import com.galtevia.yezonghui.utils.DateUtil;

import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomerDate extends Date {

    @Override
    public String toString() {
        // substring throws if the formatted text is shorter than ten characters.
        return  DateUtil.getFormatShortDate(this).substring(0,10);
    }

    public static Date getFormatShortDate2() {
        Date date = new Date();
        SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd");
        //获取右边定义的date的形式,得到结构为年月日形式的date
        String datetime=dateFm.format(date);
        Date formatDate = dateFm.parse(datetime,new ParsePosition(0));
        // Formatting to yyyy-MM-dd and parsing back drops hours, minutes and seconds in the
        // default time zone. A failed parse yields null instead of throwing.
        return formatDate != null ? new Timestamp(formatDate.getTime()): null;
    }
}
