/*
 * Shows manufacturers in a ListView, with a letter header above the first item of each run that
 * shares a first pinyin letter, and lets a side index jump to a letter. sortList scans the list
 * once to record where each letter run starts, and getLetterPosition reads that map. getView
 * repeats the same neighbour comparison to decide whether to show a header. Taps on a name go to
 * the registered listener with the item's id and brand name.
 */
package com.galtevia.yezonghui.main.home.warehouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import citypicker.utils.PinyinUtils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.home.warehouse.bean.ManufacturersBean;
import com.galtevia.yezonghui.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManufacturersListAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_COUNT = 1;

    private int mHeadIndex = 0;
    /**
     * 字母
     */
    private String[] mSections;
    /**
     * 字母的位置
     */
    private HashMap<String, Integer> letterIndexes;
    private Context mContext;
    private LayoutInflater inflater;
    private List<ManufacturersBean> mManufacturersBeanList;

    public interface IManufacturersClickListener {
        void onManufacturersClick(String id, String name);
    }

    /**
     * Optional; while it is null, taps on a name do nothing.
     */
    private IManufacturersClickListener mIManufacturersClickListener;

    /**
     * Keeps the caller's list by reference and swaps in an empty list for null, so later methods
     * never see a null list. The letter index is built only here, so if the list's contents
     * change, sortList must run again or the positions go stale.
     */
    public ManufacturersListAdapter(Context context, List<ManufacturersBean> manufacturersBeans) {
        this.mContext = context;
        this.mManufacturersBeanList = manufacturersBeans;
        inflater = LayoutInflater.from(context);
        if (this.mManufacturersBeanList == null) {
            this.mManufacturersBeanList = new ArrayList<>();
        }
        sortList();

    }

    /**
     * Assumes the list is already grouped by first pinyin letter, because a start is recorded only
     * where the letter differs from the previous item's. For pinyins starting A, A, B it gives
     * letterIndexes {A=0, B=2} and mSections [A, null, B]. If a letter comes back after another
     * run, its later start overwrites the earlier one.
     */
    public void sortList() {
        int size = mManufacturersBeanList.size();
        //创建索引
        letterIndexes = new HashMap<>();
        //创建字母集合
        mSections = new String[size];
        for (int index = 0; index < size; index++) {
            String currentStr = PinyinUtils.getFirstLetterManufacturers(mManufacturersBeanList.get(index).getPinyin());
            String previewStr = (index - 1) >= 0 ? PinyinUtils.getFirstLetterManufacturers(mManufacturersBeanList.get(index - 1).getPinyin()) : "";
            if (!TextUtils.equals(currentStr, previewStr)) {
                letterIndexes.put(currentStr, index);
                mSections[index] = currentStr;
            }
        }
    }

    /**
     * Returns the first position recorded for the letter, or -1 when no run starts with it.
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }

    @Override
    public int getCount() {
        return mManufacturersBeanList == null ? 0 : mManufacturersBeanList.size();
    }

    @Override
    public ManufacturersBean getItem(int position) {
        return mManufacturersBeanList == null ? null : mManufacturersBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Every real position is 0 or more, so all rows get view type 0, matching VIEW_TYPE_COUNT.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= 0) {
            return 0;
        } else {
            return position;
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            final ManufacturersViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_central_warehouse_manufacturers_listview, parent, false);
                holder = new ManufacturersViewHolder();
                holder.letterTv = convertView.findViewById(R.id.tv_letter);
                holder.nameTv = convertView.findViewById(R.id.tv_name);
                holder.logoIv = convertView.findViewById(R.id.iv_logo);


                convertView.setTag(holder);
            } else {
                holder = (ManufacturersViewHolder) convertView.getTag();
            }
            final ManufacturersBean manufacturersBean = mManufacturersBeanList.get(position);
            holder.nameTv.setText(manufacturersBean.getBrandName());

            String currentStr = PinyinUtils.getFirstLetterManufacturers(manufacturersBean.getPinyin());
            String previewStr = (position - 1) >= 0 ? PinyinUtils.getFirstLetterManufacturers(mManufacturersBeanList.get(position - 1).getPinyin()) : "";

            // Uses the same first-letter test as sortList, so headers line up with the recorded
            // positions while the list is unchanged.
            if (!TextUtils.equals(currentStr, previewStr)) {
                holder.letterTv.setVisibility(View.VISIBLE);
                // A first letter containing 推 gets the fixed 推荐厂家 heading instead of the raw
                // letter.
                if (currentStr.contains("推")) {
                    holder.letterTv.setText("推荐厂家");
                } else {
                    holder.letterTv.setText(currentStr);
                }
            } else {
                holder.letterTv.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a recycled row reports the item it now
            // shows, not the one it was created for.
            holder.nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIManufacturersClickListener != null) {
                        mIManufacturersClickListener.onManufacturersClick(manufacturersBean.getId(), manufacturersBean.getBrandName());
                    }
                }
            });
            ImageLoader.loadByUrl(mContext, manufacturersBean.getBrandLogo(), holder.logoIv);
        }
        return convertView;
    }

    public void setIManufacturersClickListener(IManufacturersClickListener iManufacturersClickListener) {
        this.mIManufacturersClickListener = iManufacturersClickListener;
    }

    public static class ManufacturersViewHolder {
        TextView letterTv;
        TextView nameTv;
        ImageView logoIv;
    }
}
