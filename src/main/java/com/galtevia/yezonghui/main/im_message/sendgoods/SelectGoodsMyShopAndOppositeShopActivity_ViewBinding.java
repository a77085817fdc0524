/*
 * Looks up the activity's title bar and tab views, and sends clicks on the back button and both
 * tab labels to onViewClicked, which tells them apart by view id. Only the title text and tab
 * container get no listener. unbind clears every field and detaches the three listeners, and can
 * run only once.
 */
package com.galtevia.yezonghui.main.im_message.sendgoods;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class SelectGoodsMyShopAndOppositeShopActivity_ViewBinding implements Unbinder {
    private SelectGoodsMyShopAndOppositeShopActivity target;

    /**
     * The three clickable views, kept so unbind can remove their listeners.
     */
    private View view2131296791;
    private View view2131298393;
    private View view2131298396;

    public SelectGoodsMyShopAndOppositeShopActivity_ViewBinding(SelectGoodsMyShopAndOppositeShopActivity target) {
        // Searches the whole window from its decor view, which holds the content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public SelectGoodsMyShopAndOppositeShopActivity_ViewBinding(final SelectGoodsMyShopAndOppositeShopActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup expects the id in the activity layout. The text names the field and
        // method for the error raised when it is missing.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view2131296791 = view;
        // Each of the three debouncing listeners passes the clicked view on, so onViewClicked must
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_tab1, "field 'txtTab1' and method 'onViewClicked'");
        target.txtTab1 = Utils.castView(view, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
        view2131298393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tab2, "field 'txtTab2' and method 'onViewClicked'");
        target.txtTab2 = Utils.castView(view, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
        view2131298396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tab container is bound without a listener; initData only makes it visible.
        target.llayoutTab = Utils.findRequiredViewAsType(source, R.id.llayout_tab, "field 'llayoutTab'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectGoodsMyShopAndOppositeShopActivity target = this.target;
        // Clearing target makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.txtTitle = null;
        target.txtTab1 = null;
        target.txtTab2 = null;
        target.llayoutTab = null;

        // Listeners are removed before the references are dropped, so the views keep no handle
        // back to the activity.
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
        view2131298393.setOnClickListener(null);
        view2131298393 = null;
        view2131298396.setOnClickListener(null);
        view2131298396 = null;
    }
}
