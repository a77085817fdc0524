/*
 * Looks up the payment screen's views by id and stores them in the fields of
 * IntegralGoodsOrderPaymentActivity. The back button and the pay button also get click listeners
 * that forward to the activity's onViewClicked. Each lookup happens once, in the two-argument
 * constructor, and the content view must already be set when it runs. unbind reverses the work: it
 * nulls every field, detaches both listeners, and can run only once.
 */
package com.galtevia.yezonghui.main.integral;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.PayChannelListView;

public class IntegralGoodsOrderPaymentActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. Setting it to null is how a second unbind call is
     * detected.
     */
    private IntegralGoodsOrderPaymentActivity target;

    /**
     * Kept only so that unbind can remove the click listener that the constructor attached.
     */
    private View ibtnLeftView;
    private View btnPayImmediatelyView;

    public IntegralGoodsOrderPaymentActivity_ViewBinding(IntegralGoodsOrderPaymentActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public IntegralGoodsOrderPaymentActivity_ViewBinding(final IntegralGoodsOrderPaymentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string is used in that
        // error. A layout without this button fails here, at construction.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        ibtnLeftView = view;
        // The debouncing listener from the library filters rapid repeat taps, so one quick double
        // tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both clickable views call the same handler, so onViewClicked must tell them
                // apart by view id.
                target.onViewClicked(clickedView);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.pclvMain = Utils.findRequiredViewAsType(source, R.id.pclv_main, "field 'pclvMain'", PayChannelListView.class);
        target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
        target.img_channel_logo = Utils.findRequiredViewAsType(source, R.id.img_channel_logo, "field 'img_channel_logo'", ImageView.class);
        target.txt_channel_content = Utils.findRequiredViewAsType(source, R.id.txt_channel_content, "field 'txt_channel_content'", TextView.class);
        target.img_channel_check_status = Utils.findRequiredViewAsType(source, R.id.img_channel_check_status, "field 'img_channel_check_status'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay_immediately, "field 'btnPayImmediately' and method 'onViewClicked'");
        target.btnPayImmediately = Utils.castView(view, R.id.btn_pay_immediately, "field 'btnPayImmediately'", Button.class);
        btnPayImmediatelyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        IntegralGoodsOrderPaymentActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.txtTitle = null;
        target.tvMoney = null;
        target.pclvMain = null;
        target.tv_integral = null;

        target.img_channel_logo = null;
        target.txt_channel_content = null;
        target.img_channel_check_status = null;

        target.btnPayImmediately = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // stop referencing it.
        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
        btnPayImmediatelyView.setOnClickListener(null);
        btnPayImmediatelyView = null;
    }
}
