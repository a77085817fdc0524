/*
 * Binds a shop fragment's views by id onto its fields and routes clicks on the open-shop container
 * to onViewClicked. The constructor must run against the inflated root before the fragment uses
 * those fields; unbind reverses it by nulling every bound field and removing the click listener,
 * and may be called only once.
 */
package com.galtevia.yezonghui.main.shop;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ShopFragment target;

    /**
     * Kept apart from the target field so unbind can still clear the listener after the target's
     * fields are nulled.
     */
    private View rlayoutOpenShopView;

    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, with the quoted field name in the message.
        target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
        target.vs_top = Utils.findRequiredViewAsType(source, R.id.vs_top, "field 'vs_top'", ViewSwitcher.class);
        target.txtTodayIn = Utils.findRequiredViewAsType(source, R.id.txt_today_in, "field 'txtTodayIn'", TextView.class);
        target.txtAllIn = Utils.findRequiredViewAsType(source, R.id.txt_all_in, "field 'txtAllIn'", TextView.class);
        target.txtMarkPeopleCount = Utils.findRequiredViewAsType(source, R.id.txt_mark_people_count, "field 'txtMarkPeopleCount'", TextView.class);
        target.rlayoutInfo = Utils.findRequiredViewAsType(source, R.id.rlayout_info, "field 'rlayoutInfo'", RelativeLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.rlayout_open_shop, "field 'rlayoutOpenShop' and method 'onViewClicked'");
        target.rlayoutOpenShop = Utils.castView(view, R.id.rlayout_open_shop, "field 'rlayoutOpenShop'", RelativeLayout.class);
        rlayoutOpenShopView = view;
        // The debouncing listener drops rapid repeat taps so onViewClicked does not run several
        // times for one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.txt_please_open_shop = Utils.findRequiredViewAsType(source, R.id.txt_please_open_shop, "field 'txt_please_open_shop'", TextView.class);
        target.txt_please_open_shop_content = Utils.findRequiredViewAsType(source, R.id.txt_please_open_shop_content, "field 'txt_please_open_shop_content'", TextView.class);

        target.txt_menu_action = Utils.findRequiredViewAsType(source, R.id.txt_menu_action, "field 'txt_menu_action'", TextView.class);
        target.gridviewMenu = Utils.findRequiredViewAsType(source, R.id.gridview_menu, "field 'gridviewMenu'", GridView.class);
    }

    @Override
    public void unbind() {
        ShopFragment target = this.target;
        // A second unbind reaches this throw because target was already set to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlayout_main = null;
        target.vs_top = null;
        target.txtTodayIn = null;
        target.txtAllIn = null;
        target.txtMarkPeopleCount = null;
        target.rlayoutInfo = null;
        target.rlayoutOpenShop = null;
        target.txt_please_open_shop = null;
        target.txt_please_open_shop_content = null;
        target.txt_menu_action = null;
        target.gridviewMenu = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        rlayoutOpenShopView.setOnClickListener(null);
        rlayoutOpenShopView = null;
    }
}
