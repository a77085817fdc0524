/*
 * A focusable popup that shows a list of strings, one text row per entry, on a transparent
 * background. All setup happens in the constructor. It inflates the list layout, binds the given
 * list to a vertical RecyclerView through a CommonAdapter, and then sizes the window. Nothing
 * outside the constructor changes the content.
 */
package com.galtevia.yezonghui.main.mine.wallet;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galtevia.yezonghui.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SingleTextviewListPopUpWindow extends PopupWindow {

    private Context context;
    private View rootView;
    private List<String> titleList;

    public SingleTextviewListPopUpWindow(Context context, List<String> titleList) {
        this.context = context;
        this.titleList = titleList;
        // With a null parent the root's own layout params are not applied, so the popup's size
        // comes from setWidth and setHeight below.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_pop_list,null);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new CommonAdapter<String>(context, R.layout.item_single_text_pop,titleList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // Each row's txt_title shows the string at that position.
                holder.setText(R.id.txt_title,s);
            }
        });

        setContentView(rootView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is in pixels: 200 stays fixed on every screen density, while the height follows
        // the list's content.
        setWidth(200);
        setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.shape_solid_transparent));
        // A focusable popup takes key input, such as back, which dismisses it.
        setFocusable(true);
    }

}
