/*
 * Builds, in code, a 300 by 400dp red panel with a close link, a title, a scrolling list with one
 * row per coupon and a link to the full coupon list. Each of these actions first dismisses the
 * dialog and then calls exactly one method of the callback. The callback and the list must not be
 * null: the list is iterated, and the click handlers call the callback without checking it.
 */
package com.galtevia.yezonghui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.mine.coupon.bean.CouponBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * The pop-up that lists the platform coupons just claimed on Home: each coupon ("满100减10", its
 * shop and dates) with a "立即使用" button, "查看优惠券" to see all of them, and a close button.
 */
public class CouponListDialog extends Dialog {

    /**
     * Each method runs right after the dialog has been dismissed. useCoupon receives the coupon
     * whose button was clicked.
     */
    public interface ICouponListCallBack {
        void checkCoupon();

        void useCoupon(CouponBean couponBean);

        void closeDialog();
    }

    public CouponListDialog(Context context, List<CouponBean> couponBeanList, CharSequence title,
                            final ICouponListCallBack callBack) {
        super(context, R.style.bg_transparent_dialog);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        int orange = ContextCompat.getColor(context, R.color.orange);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
        root.setPadding(pad, pad, pad, pad);

        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.END);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback never needs to
                // close it.
                dismiss();
                callBack.closeDialog();
            }
        });
        root.addView(close);

        TextView titleTv = new TextView(context);
        titleTv.setText(title);
        titleTv.setTextSize(16);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(0, pad, 0, pad);
        root.addView(titleTv);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // One row per coupon, in list order. Each button's listener holds its own final bean. An
        // empty list leaves the scroll area blank.
        for (final CouponBean bean : couponBeanList) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackgroundColor(Color.WHITE);
            row.setPadding(pad, pad, pad, pad);
            TextView info = new TextView(context);
            info.setTextColor(Color.BLACK);
            // Three lines are built: the threshold and discount as whole yuan, the shop name
            // (empty when null), and the begin and end times joined by "-". A coupon with amounts
            // 100 and 10 shows "满100减10".
            info.setText("满" + intOf(bean.getPushMoney()) + "减" + intOf(bean.getDiscountoffMoney())
                    + "\n" + (bean.getShopName() == null ? "" : bean.getShopName())
                    + "\n" + bean.getBeginUseTime() + "-" + bean.getEndUseTime());
            // Width 0 with weight 1 lets the text take all the width the button does not need.
            row.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView use = new TextView(context);
            use.setText("立即使用");
            use.setTextColor(Color.WHITE);
            use.setBackgroundColor(orange);
            use.setPadding(pad, pad / 2, pad, pad / 2);
            use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    callBack.useCoupon(bean);
                }
            });
            row.addView(use);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A gap of half the padding separates one row from the next.
            lp.bottomMargin = pad / 2;
            list.addView(row, lp);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        // Height 0 with weight 1 gives the scroll area whatever is left of the 400dp after the
        // close link, title and bottom link, so a long list scrolls inside it.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView check = new TextView(context);
        check.setText("查看优惠券");
        check.setTextColor(Color.WHITE);
        check.setGravity(Gravity.CENTER);
        check.setPadding(0, pad, 0, 0);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBack.checkCoupon();
            }
        });
        root.addView(check);

        // The panel size is fixed at 300 by 400dp, whatever the number of coupons.
        setContentView(root, new ViewGroup.LayoutParams((int) (300 * density), (int) (400 * density)));
    }

    private static int intOf(BigDecimal value) {
        // A null amount gives 0. intValue drops any fraction, so 99.9 gives 99.
        return value == null ? 0 : value.intValue();
    }
}
