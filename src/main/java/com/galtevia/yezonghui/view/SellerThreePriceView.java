/*
 * Shows three or four prices as currency text with the whole-number part drawn larger, inside a
 * layout inflated from layout_three_price. Callers pass raw doubles, and each one is formatted by
 * DoubleUtil, styled by getSpannableStringFromPriceText and set on its tab. setPriceStatus then
 * picks one of three display modes from the user's permissions. The view references are looked up
 * once in the constructor, so the inflate call must come before initViews.
 */
package com.galtevia.yezonghui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.UserTypeUtils;

public class SellerThreePriceView extends LinearLayout {

    private LinearLayout llayout_price_tab_1, llayout_price_tab_2, llayout_price_tab_3, llayout_price_tab_4;
    private TextView txt_price_tab_1, txt_price_tab_2, txt_price_tab_3, txt_price_tab_4;

    public SellerThreePriceView(Context context) {
        this(context, null);
    }

    public SellerThreePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_three_price, this);
        initViews();
    }

    public void initThreePrice(double price1, double price2, double price3) {
        // Passing -1 as the fourth price is what hides the fourth tab.
        initFourPrice(price1, price2, price3, -1);
    }

    public void initFourPrice(double price1, double price2, double price3, double price4) {
        txt_price_tab_1.setText(getSpannableStringFromPriceText(DoubleUtil.formatPriceWithRMB(price1)));
        txt_price_tab_2.setText(getSpannableStringFromPriceText(DoubleUtil.formatPriceWithRMB(price2)));
        txt_price_tab_3.setText(getSpannableStringFromPriceText(DoubleUtil.formatPriceWithRMB(price3)));
        // -1 表示没有第四个价格
        if (-1 != price4) {
            llayout_price_tab_4.setVisibility(VISIBLE);
            txt_price_tab_4.setText(getSpannableStringFromPriceText(DoubleUtil.formatPriceWithRMB(price4)));
        } else {
            llayout_price_tab_4.setVisibility(GONE);
        }
        setPriceStatus();
    }

    private SpannableString getSpannableStringFromPriceText(String price) {
        String afterFormat = price;
        SpannableString spannableString = new SpannableString(afterFormat);
        // The span runs from index 1 to the last '.', so the text must start with a one-character
        // symbol and have a decimal point after it; for a text such as ¥12.50 the span covers 12.
        int pointIndex = afterFormat.lastIndexOf(".");
        // 放大货币符号之后、小数点之前的整数部分
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.4f);
        spannableString.setSpan(relativeSizeSpan, 1, pointIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void initViews() {
        llayout_price_tab_1 = (LinearLayout) findViewById(R.id.llayout_price_tab_1);
        txt_price_tab_1 = (TextView) findViewById(R.id.txt_price_tab_1);

        llayout_price_tab_2 = (LinearLayout) findViewById(R.id.llayout_price_tab_2);
        txt_price_tab_2 = (TextView) findViewById(R.id.txt_price_tab_2);

        llayout_price_tab_3 = (LinearLayout) findViewById(R.id.llayout_price_tab_3);
        txt_price_tab_3 = (TextView) findViewById(R.id.txt_price_tab_3);

        llayout_price_tab_4 = (LinearLayout) findViewById(R.id.llayout_price_tab_4);
        txt_price_tab_4 = (TextView) findViewById(R.id.txt_price_tab_4);
    }

    private void setPriceStatus() {
        UserTypeUtils.isCommonMenberPermission(getContext());
        boolean isTradePermission = UserTypeUtils.isTradePermission(getContext());
        boolean isPartnerPermission = UserTypeUtils.isPartnerPermission(getContext());
        // Partner permission is checked before trade permission, so a user who has both gets the
        // partner mode; retail is used when neither applies.
        if (isPartnerPermission) {
            setPriceStatusPartner();
        } else {
            if (isTradePermission) {
                setPriceStatusTrade();
            } else {
                setPriceStatusRetail();
            }
        }
    }

    private void setPriceStatusRetail() {

    }

    private void setPriceStatusTrade() {

    }

    private void setPriceStatusPartner() {

    }
}
