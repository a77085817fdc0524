/*
 * Builds styled text from Android spans. One method stacks an optional title, content and
 * description, each sized and coloured on its own. Another puts a smaller second line under a main
 * line. A third enlarges the part of a money string that comes before its last decimal point. Each
 * method returns a new span object built from the given strings.
 */
package com.galtevia.yezonghui.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.galtevia.yezonghui.R;

public class SpannableStringBuilderUtils {

    /**
     * Empty parts are skipped along with their line breaks. The title gets 25sp black text
     * followed by a blank line. The content and description each get 20sp grey2 text and one
     * newline, so a full call yields the title, a blank line, the content and the description,
     * each line ending in a newline.
     */
    public static SpannableStringBuilder getSSBWithTitleContentDes(Context context, String title, String content, String description){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int blackColor = ContextCompat.getColor(context, R.color.black);
        int grayColor = ContextCompat.getColor(context, R.color.grey2);

        if (StringUtils.isTextNotEmpty(title)){
            SpannableString spannableString = new SpannableString(title);
            // spToPx converts sp to pixels, because the int constructor of AbsoluteSizeSpan takes
            // pixels.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) ScreenUtils.spToPx(25));
            spannableString.setSpan(absoluteSizeSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The colour is a separate span over the same range. SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // the newlines appended afterwards outside both spans.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(blackColor);
            spannableString.setSpan(colorSpan,0,title.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(spannableString).append("\n").append("\n");
        }

        if (StringUtils.isTextNotEmpty(content)){
            SpannableString spannableString = new SpannableString(content);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) ScreenUtils.spToPx(20));
            spannableString.setSpan(absoluteSizeSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(grayColor);
            spannableString.setSpan(colorSpan,0,content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(spannableString).append("\n");
        }

        if (StringUtils.isTextNotEmpty(description)){
            SpannableString spannableString = new SpannableString(description);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) ScreenUtils.spToPx(20));
            spannableString.setSpan(absoluteSizeSpan, 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(grayColor);
            spannableString.setSpan(colorSpan,0,description.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(spannableString).append("\n");
        }

        return builder;
    }

    /**
     * Only the sub line is styled, at 0.8 times the surrounding size. The main line keeps the
     * TextView's own size and colour.
     */
    public static SpannableStringBuilder getSSBWithSubContent(String content, String subContent){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString contentSpan = new SpannableString(content);
        SpannableString subContentSpan = new SpannableString(subContent);
        subContentSpan.setSpan(new RelativeSizeSpan(0.8f),0,subContentSpan.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(contentSpan);
        builder.append("\n");
        builder.append(subContentSpan);
        return builder;
    }

    public static SpannableString getFormatMoney(String money){
        SpannableString spannableString = new SpannableString(money);
        // Without a decimal point, the string is returned with no span.
        if (money.contains(".")){
            // The span covers index 1 up to, but not including, the last "." so the first
            // character and the fraction keep the normal size. For "¥12.50", the characters "12"
            // are drawn at twice the size.
            spannableString.setSpan(new RelativeSizeSpan(2),1,money.lastIndexOf("."), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
