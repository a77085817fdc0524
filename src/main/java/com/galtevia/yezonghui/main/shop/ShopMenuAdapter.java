/*
 * Feeds a list of shop menu entries, each an image resource and a title, to an adapter-backed view
 * such as a grid. getCount treats a null list as empty, items are looked up by position, and
 * getView inflates item_shop_menu once per recycled row and refills it from the entry at that
 * position.
 */
package com.galtevia.yezonghui.main.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.shop.bean.ShopMenuBean;

import java.util.List;

public class ShopMenuAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is kept as passed in, not copied, so changes to it show up after the adapter is
     * refreshed.
     */
    private List<ShopMenuBean> menuList;

    public ShopMenuAdapter(Context context, List<ShopMenuBean> menuList){
        this.context = context;
        this. menuList = menuList;
    }

    @Override
    public int getCount() {
        return menuList == null ? 0 : menuList.size();
    }

    @Override
    public Object getItem(int i) {
        // Assumes a non-null list and a position below getCount; otherwise the list throws.
        return menuList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids do not follow an entry when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ShopMenuBean shopItemBean = (ShopMenuBean) getItem(i);
        ViewHolder mHolder;
        if (view == null) {// convertView专门用于复用的，里面的控件在ViewHolder的模式下声明，且在需要使用的时候才去查找
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_shop_menu,null);
            mHolder = new ViewHolder();
            mHolder.img_menu_title = view.findViewById(R.id.img_menu_title);
            mHolder.txt_menu_title = view.findViewById(R.id.txt_menu_title);
            view.setTag(mHolder); //将ViewHolder的存储空间放进View中
        } else {
            // 复用convertView，直接取出存储空间里的ViewHolder，不需要再一次查找控件
            mHolder = (ViewHolder) view.getTag();
        }
        mHolder.img_menu_title.setImageResource(shopItemBean.getImgResId());
        mHolder.txt_menu_title.setText(shopItemBean.getTitle());
        return view;
    }

    //ViewHolder的方式，可以复用convertView,使得getView只有convertView为空时才去查找需要复用的控件
    //且ViewHolder放的是需要复用的控件（因为convertView在getview中是复用的，当然要放可变的控件）
    public static class ViewHolder {
        ImageView img_menu_title;
        TextView txt_menu_title;
    }
}
