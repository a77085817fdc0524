/*
 * Connects ClassifyGoodsListFragment's annotated fields to views inside the given layout root and
 * routes clicks on the four tab containers to its onViewClicked. The constructor looks up every
 * view, failing when a required id is missing or has another type, and keeps the four clickable
 * containers. unbind reverses this by nulling the fragment's fields and detaching the click
 * listeners, and may run only once per binding.
 */
package com.galtevia.yezonghui.main.home.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassifyGoodsListFragment_ViewBinding implements Unbinder
{
    /**
     * Non-null until unbind; unbind treats null as having already run.
     */
    private ClassifyGoodsListFragment target;

    /**
     * Kept only so unbind can remove the listeners attached in the constructor.
     */
    private View view2131297210;
    private View view2131297212;
    private View view2131297214;
    private View view2131297216;

    @UiThread
    public ClassifyGoodsListFragment_ViewBinding(final ClassifyGoodsListFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an IllegalStateException naming the field when the id is absent,
        // so a layout that drops one of these views fails at bind time rather than later.
        target.txtTab1 = Utils.findRequiredViewAsType(source, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
        // The container is fetched untyped first so the same View can be cast into the field and
        // also given the click listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.llayout_tab1, "field 'llayoutTab1' and method 'onViewClicked'");
        target.llayoutTab1 = Utils.castView(view, R.id.llayout_tab1, "field 'llayoutTab1'", LinearLayout.class);
        view2131297210 = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread's
        // next turn, so a rapid double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTab2 = Utils.findRequiredViewAsType(source, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
        target.imgTab2SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab2_sort_up, "field 'imgTab2SortUp'", ImageView.class);
        target.imgTab2SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab2_sort_down, "field 'imgTab2SortDown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llayout_tab2, "field 'llayoutTab2' and method 'onViewClicked'");
        target.llayoutTab2 = Utils.castView(view, R.id.llayout_tab2, "field 'llayoutTab2'", LinearLayout.class);
        view2131297212 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTab3 = Utils.findRequiredViewAsType(source, R.id.txt_tab3, "field 'txtTab3'", TextView.class);
        target.imgTab3SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab3_sort_up, "field 'imgTab3SortUp'", ImageView.class);
        target.imgTab3SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab3_sort_down, "field 'imgTab3SortDown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llayout_tab3, "field 'llayoutTab3' and method 'onViewClicked'");
        target.llayoutTab3 = Utils.castView(view, R.id.llayout_tab3, "field 'llayoutTab3'", LinearLayout.class);
        view2131297214 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTab4 = Utils.findRequiredViewAsType(source, R.id.txt_tab4, "field 'txtTab4'", TextView.class);
        target.imgTab4SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab4_sort_up, "field 'imgTab4SortUp'", ImageView.class);
        target.imgTab4SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab4_sort_down, "field 'imgTab4SortDown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llayout_tab4, "field 'llayoutTab4' and method 'onViewClicked'");
        target.llayoutTab4 = Utils.castView(view, R.id.llayout_tab4, "field 'llayoutTab4'", LinearLayout.class);
        view2131297216 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The refresh layout and the list are bound last and get no listener here.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyGoodsListFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so any later use of them throws a
        // NullPointerException.
        target.txtTab1 = null;
        target.llayoutTab1 = null;
        target.txtTab2 = null;
        target.imgTab2SortUp = null;
        target.imgTab2SortDown = null;
        target.llayoutTab2 = null;
        target.txtTab3 = null;
        target.imgTab3SortUp = null;
        target.imgTab3SortDown = null;
        target.llayoutTab3 = null;
        target.txtTab4 = null;
        target.imgTab4SortUp = null;
        target.imgTab4SortDown = null;
        target.llayoutTab4 = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;

        // The stored containers still hold listeners that reference the fragment, so each one is
        // detached before its field is cleared.
        view2131297210.setOnClickListener(null);
        view2131297210 = null;
        view2131297212.setOnClickListener(null);
        view2131297212 = null;
        view2131297214.setOnClickListener(null);
        view2131297214 = null;
        view2131297216.setOnClickListener(null);
        view2131297216 = null;
    }
}
