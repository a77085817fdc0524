/*
 * Styles TextViews: one method draws text struck through, the other adds extra space after each
 * line break by placing an invisible image of computed height at the start of each following line.
 */
package com.galtevia.yezonghui.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.galtevia.yezonghui.R;

import java.util.ArrayList;
import java.util.List;

public class TextViewUtils {
    public static void addThru(TextView textView) {
        // setFlags replaces every paint flag, so anti-aliasing has to be switched back on
        // afterward.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);//加上去除锯齿
    }

    public static void setParagraphSpacing(Context ctx,TextView textView, String text, int num,int imageHeight) {
        if (!text.contains("\n")){
            textView.setText(text);
            return;
        }
        // Each newline gets a following \r that serves as the placeholder character the spacer
        // image covers.
        String content = text.replace("\n", "\n\r");
        List<Integer> indexsOfR = new ArrayList<>();
        int lastIndex = content.indexOf("\n\r");
        indexsOfR.add(lastIndex);
        while (lastIndex != -1) {
            lastIndex = content.indexOf("\n\r", lastIndex + 2);
            if(lastIndex != -1){
                indexsOfR.add(lastIndex);
            }
        }
        float h = textView.getLineHeight();
        SpannableString spannableString = new SpannableString(content);

        Drawable drawable = ContextCompat.getDrawable(ctx, R.drawable.shape_solid_transparent_rectangle);
        float density = ctx.getResources().getDisplayMetrics().density;
        // With line height 60, density 3, imageHeight 10 and num 20 this gives (60 - 30) / 1.2 +
        // 10 * 3 = 55 px; the drawable is 1 px wide so only its height affects layout.
        double neetHeight = (h - imageHeight*density) / 1.2 + (num - imageHeight)*density;
        drawable.setBounds(0, 0, 1, (int) neetHeight);

        for (int temp : indexsOfR) {
            spannableString.setSpan(new ImageSpan(drawable), temp + 1, temp + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }
}
