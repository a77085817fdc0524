/*
 * Binds the views of PublishRushGoodsActivity from its layout into the activity's fields, using
 * ButterKnife's Utils lookups. It routes clicks on eight of those views to the activity's single
 * onViewClicked(View) handler. The constructor must run after the activity's content view is set,
 * because every lookup is a required one that throws if the id is missing or the view has the
 * wrong type. Each clickable view is also kept in a private field so that unbind() can later
 * detach its listener. unbind() then clears the activity's fields and can succeed only once per
 * binding.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.CustomViewSwitch;

public class PublishRushGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind() sets it to null, which is how a second call to
     * unbind() is detected.
     */
    private PublishRushGoodsActivity target;

    /**
     * Each of these eight fields holds one clickable view found in the constructor. It is kept
     * only so unbind() can clear that view's click listener and is not read anywhere else.
     */
    private View view2131296791;
    private View view2131297129;
    private View view2131297147;
    private View view2131298333;
    private View view2131297196;
    private View view2131298102;
    private View view2131296944;
    private View view2131298171;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * every required lookup below fails.
     */
    public PublishRushGoodsActivity_ViewBinding(PublishRushGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each view is looked up by id under source and assigned into the target's field. Clickable
     * views also get a listener that passes the clicked view to target.onViewClicked, so that one
     * handler has to tell the eight views apart by id. target is final because the anonymous
     * listeners capture it.
     */
    public PublishRushGoodsActivity_ViewBinding(final PublishRushGoodsActivity target, View source) {
        this.target = target;

        View view;
        // Views that need a listener use findRequiredView and then castView rather than
        // findRequiredViewAsType, because the untyped View has to be stored and given the
        // listener. The description string appears only in the exception message when the lookup
        // fails.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view2131296791 = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances. A tap on any
        // bound view made before the main thread re-enables that flag is therefore ignored, so a
        // quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views use findRequiredViewAsType, which finds and casts in one step. It
        // throws IllegalStateException if the id is absent or the view is not of the given class.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.tv_select_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_select_goods_title, "field 'tv_select_goods_title'", TextView.class);
        target.txtAdBeginTimeRight = Utils.findRequiredViewAsType(source, R.id.txt_ad_begin_time_right, "field 'txtAdBeginTimeRight'", TextView.class);
        // The begin-time and end-time rows are whole LinearLayouts made clickable. A tap anywhere
        // in a row therefore reaches onViewClicked with the row's view, not the TextView inside
        // it.
        view = Utils.findRequiredView(source, R.id.llayout_begin_time, "field 'llayoutBeginTime' and method 'onViewClicked'");
        target.llayoutBeginTime = Utils.castView(view, R.id.llayout_begin_time, "field 'llayoutBeginTime'", LinearLayout.class);
        view2131297129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtAdEndTimeRight = Utils.findRequiredViewAsType(source, R.id.txt_ad_end_time_right, "field 'txtAdEndTimeRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayout_end_time, "field 'llayoutEndTime' and method 'onViewClicked'");
        target.llayoutEndTime = Utils.castView(view, R.id.llayout_end_time, "field 'llayoutEndTime'", LinearLayout.class);
        view2131297147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The publish text is bound both as a field and as a click source, so the activity can
        // change its text or state while it still receives taps.
        view = Utils.findRequiredView(source, R.id.txt_publish, "field 'txtPublish' and method 'onViewClicked'");
        target.txtPublish = Utils.castView(view, R.id.txt_publish, "field 'txtPublish'", TextView.class);
        view2131298333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llayout_select_goods, "field 'llayoutSelectGoods' and method 'onViewClicked'");
        target.llayoutSelectGoods = Utils.castView(view, R.id.llayout_select_goods, "field 'llayoutSelectGoods'", LinearLayout.class);
        view2131297196 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remark EditText and the RecyclerView get no listeners here, so any input or item
        // handling for them has to be set up by the activity itself.
        target.etv_rush_remark = Utils.findRequiredViewAsType(source, R.id.etv_rush_remark, "field 'etv_rush_remark'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_add_model, "field 'txt_add_model' and method 'onViewClicked'");
        target.txt_add_model = Utils.castView(view, R.id.txt_add_model, "field 'txt_add_model'", TextView.class);
        view2131298102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llayout_remark = Utils.findRequiredViewAsType(source, R.id.llayout_remark, "field 'llayout_remark'", LinearLayout.class);
        // The cast fails with IllegalStateException if the layout declares cvs_main as any class
        // that is not a CustomViewSwitch.
        target.cvs_main = Utils.findRequiredViewAsType(source, R.id.cvs_main, "field 'cvs_main'", CustomViewSwitch.class);
        target.llayout_bottom = Utils.findRequiredViewAsType(source, R.id.llayout_bottom, "field 'llayout_bottom'", LinearLayout.class);
        target.txt_select_goods = Utils.findRequiredViewAsType(source, R.id.txt_select_goods, "field 'txt_select_goods'", TextView.class);
        target.llayout_result = Utils.findRequiredViewAsType(source, R.id.llayout_result, "field 'llayout_result'", LinearLayout.class);
        target.txt_apply_result = Utils.findRequiredViewAsType(source, R.id.txt_apply_result, "field 'txt_apply_result'", TextView.class);
        target.txt_money_will_go = Utils.findRequiredViewAsType(source, R.id.txt_money_will_go, "field 'txt_money_will_go'", TextView.class);
        target.img_icon_right = Utils.findRequiredViewAsType(source, R.id.img_icon_right, "field 'img_icon_right'", ImageView.class);
        target.txt_charge_standard = Utils.findRequiredViewAsType(source, R.id.txt_charge_standard, "field 'txt_charge_standard'", TextView.class);
        target.txt_charge_days = Utils.findRequiredViewAsType(source, R.id.txt_charge_days, "field 'txt_charge_days'", TextView.class);
        target.llayout_back_integral = Utils.findRequiredViewAsType(source, R.id.llayout_back_integral, "field 'llayout_back_integral'", LinearLayout.class);
        target.txt_back_integral = Utils.findRequiredViewAsType(source, R.id.txt_back_integral, "field 'txt_back_integral'", TextView.class);
        target.tv_integral_title = Utils.findRequiredViewAsType(source, R.id.tv_integral_title, "field 'tv_integral_title'", TextView.class);
        target.txt_integral_money = Utils.findRequiredViewAsType(source, R.id.txt_integral_money, "field 'txt_integral_money'", TextView.class);
        // The check icon and the check text are bound as two separate clickable views with the
        // same handler, so onViewClicked may receive either id.
        view = Utils.findRequiredView(source, R.id.iv_check, "field 'iv_check' and method 'onViewClicked'");
        target.iv_check = Utils.castView(view, R.id.iv_check, "field 'iv_check'", ImageView.class);
        view2131296944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_check, "field 'txt_check' and method 'onViewClicked'");
        target.txt_check = Utils.castView(view, R.id.txt_check, "field 'txt_check'", TextView.class);
        view2131298171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txt_integral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'txt_integral'", TextView.class);
        target.txt_need_pay_money = Utils.findRequiredViewAsType(source, R.id.txt_need_pay_money, "field 'txt_need_pay_money'", TextView.class);
        target.llayout_bottom_for_publish = Utils.findRequiredViewAsType(source, R.id.llayout_bottom_for_publish, "field 'llayout_bottom_for_publish'", LinearLayout.class);
        target.llayout_integral = Utils.findRequiredViewAsType(source, R.id.llayout_integral, "field 'llayout_integral'", LinearLayout.class);
    }

    /**
     * Clears every view field first, then detaches each stored click listener, so the listeners
     * that captured the activity are no longer held by the views.
     */
    @Override
    public void unbind() {
        // target is copied into a local before the field is nulled, so the assignments below still
        // reach the activity. A second call finds null and throws.
        PublishRushGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.txtTitle = null;
        target.tv_select_goods_title = null;
        target.txtAdBeginTimeRight = null;
        target.llayoutBeginTime = null;
        target.txtAdEndTimeRight = null;
        target.llayoutEndTime = null;
        target.txtPublish = null;
        target.llayoutSelectGoods = null;
        target.etv_rush_remark = null;
        target.mRecyclerView = null;
        target.txt_add_model = null;
        target.llayout_remark = null;
        target.cvs_main = null;
        target.llayout_bottom = null;
        target.txt_select_goods = null;
        target.llayout_result = null;
        target.txt_apply_result = null;
        target.txt_money_will_go = null;
        target.img_icon_right = null;
        target.txt_charge_standard = null;
        target.txt_charge_days = null;
        target.llayout_back_integral = null;
        target.txt_back_integral = null;
        target.tv_integral_title = null;
        target.txt_integral_money = null;
        target.iv_check = null;
        target.txt_check = null;
        target.txt_integral = null;
        target.txt_need_pay_money = null;
        target.llayout_bottom_for_publish = null;
        target.llayout_integral = null;

        // Listeners are removed through the stored views, not through the target's fields, because
        // those fields were nulled above. These eight views match the eight listeners set in the
        // constructor.
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
        view2131297129.setOnClickListener(null);
        view2131297129 = null;
        view2131297147.setOnClickListener(null);
        view2131297147 = null;
        view2131298333.setOnClickListener(null);
        view2131298333 = null;
        view2131297196.setOnClickListener(null);
        view2131297196 = null;
        view2131298102.setOnClickListener(null);
        view2131298102 = null;
        view2131296944.setOnClickListener(null);
        view2131296944 = null;
        view2131298171.setOnClickListener(null);
        view2131298171 = null;
    }
}
