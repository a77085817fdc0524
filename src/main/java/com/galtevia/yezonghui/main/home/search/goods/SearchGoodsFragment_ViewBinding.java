/*
 * Binds the views of the search-goods layout to the fields of SearchGoodsFragment and sends clicks
 * on the four tab containers to its onViewClicked. The constructor needs the inflated layout and
 * must run before the fragment's initView, which uses these fields. unbind clears the fields and
 * click listeners and can run only once per instance.
 */
package com.galtevia.yezonghui.main.home.search.goods;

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

/**
 * Keeps the target and the four clickable views so unbind can detach exactly the listeners it
 * attached.
 */
public class SearchGoodsFragment_ViewBinding implements Unbinder {
    private SearchGoodsFragment target;

    private View viewTab1;
    private View viewTab2;
    private View viewTab3;
    private View viewTab4;

    public SearchGoodsFragment_ViewBinding(SearchGoodsFragment target, View source) {
        this.target = target;

        // Each findRequired call throws an IllegalStateException that names the field when the id
        // is missing from the layout or the view is of the wrong type, so a layout change fails
        // here rather than later with a NullPointerException.
        target.txtTab1 = Utils.findRequiredViewAsType(source, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.llayout_tab1, "field 'llayoutTab1' and method 'onViewClicked'");
        target.llayoutTab1 = Utils.castView(view, R.id.llayout_tab1, "field 'llayoutTab1'", LinearLayout.class);
        viewTab1 = view;
        // DebouncingOnClickListener drops a click that comes right after another one, so a fast
        // double tap on a tab does not start two toggles and two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtTab2 = Utils.findRequiredViewAsType(source, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
        target.imgTab2SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab2_sort_up, "field 'imgTab2SortUp'", ImageView.class);
        target.imgTab2SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab2_sort_down, "field 'imgTab2SortDown'", ImageView.class);
        View view1 = Utils.findRequiredView(source, R.id.llayout_tab2, "field 'llayoutTab2' and method 'onViewClicked'");
        target.llayoutTab2 = Utils.castView(view1, R.id.llayout_tab2, "field 'llayoutTab2'", LinearLayout.class);
        viewTab2 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtTab3 = Utils.findRequiredViewAsType(source, R.id.txt_tab3, "field 'txtTab3'", TextView.class);
        target.imgTab3SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab3_sort_up, "field 'imgTab3SortUp'", ImageView.class);
        target.imgTab3SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab3_sort_down, "field 'imgTab3SortDown'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.llayout_tab3, "field 'llayoutTab3' and method 'onViewClicked'");
        target.llayoutTab3 = Utils.castView(view2, R.id.llayout_tab3, "field 'llayoutTab3'", LinearLayout.class);
        viewTab3 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtTab4 = Utils.findRequiredViewAsType(source, R.id.txt_tab4, "field 'txtTab4'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.llayout_tab4, "field 'llayoutTab4' and method 'onViewClicked'");
        target.llayoutTab4 = Utils.castView(view3, R.id.llayout_tab4, "field 'llayoutTab4'", LinearLayout.class);
        viewTab4 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The recycler view is found under the id recyclerview, which differs from the field name
        // mRecyclerView.
        target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchGoodsFragment target = this.target;
        // A second call throws, because target has already been set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.llayoutTab4 = null;
        target.srlayout_main = null;
        target.mRecyclerView = null;

        // Removing the listeners means a later click cannot reach the unbound fragment through
        // onViewClicked, whose fields are now null.
        viewTab1.setOnClickListener(null);
        viewTab1 = null;
        viewTab2.setOnClickListener(null);
        viewTab2 = null;
        viewTab3.setOnClickListener(null);
        viewTab3 = null;
        viewTab4.setOnClickListener(null);
        viewTab4 = null;
    }
}
