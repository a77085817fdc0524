/*
 * Builds one ViewPager page per ImgBean: an inflated layout with an "n/total" counter and a
 * PhotoView that ImageLoader fills from the bean's imgUrl. It uses the View-container overloads of
 * PagerAdapter. The inflated view itself is the page key, so isViewFromObject is an identity check
 * and destroyItem removes that same view. Beans that are null or have an empty imgUrl give a null
 * key and add no view.
 */
package com.galtevia.yezonghui.support;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.utils.ImageLoader;

import im.ui.chatting.view.photoview.PhotoView;

import java.util.List;

/**
 * description 页面适配器
 */
public class IntruderViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * The caller's list object is stored as is, so a change made by the caller shows up in
     * getCount.
     */
    private List<ImgBean> mImgBeanList;

    public IntruderViewPagerAdapter(Context context, List<ImgBean> imgBeanList) {
        this.mContext = context;
        this.mImgBeanList = imgBeanList;
    }

    @Override
    public void startUpdate(View container) {
        // nothing to do
    }

    @Override
    public int getCount() {
        // A null list means zero pages.
        return mImgBeanList != null ? mImgBeanList.size() : 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = null;
        // Guards against a position past the end of the list, for example after the list has
        // shrunk.
        if (mImgBeanList == null || position >= mImgBeanList.size()) {
            return null;
        }
        ImgBean imgBean = mImgBeanList.get(position);
        if (imgBean == null || TextUtils.isEmpty(imgBean.getImgUrl())) {
            // A null key adds nothing to the container, and destroyItem skips null keys.
            return null;
        }
        view = View.inflate(mContext, R.layout.item_image_vp_adapter, null);
        TextView pageNum = (TextView) view.findViewById(R.id.tv_pagenum);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);
        // Position 0 of 4 images reads "1/4".
        pageNum.setText((position + 1) + "/" + mImgBeanList.size());

        ImageLoader.loadByUrl(mContext, imgBean.getImgUrl(), photoView);
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        if (object == null) {
            return;
        }
        // remove only the child that belongs to this item
        ViewGroup group = (ViewGroup) container;
        int childCount = group.getChildCount();
        // Finds the child by identity and removes only that one, leaving the other pages in place.
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child == object) {
                group.removeView(child);
                return;
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void finishUpdate(View container) {
        // nothing to do
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, and restoreState ignores whatever it gets.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // nothing to do
    }

    @Override
    public int getItemPosition(Object object) {
        // A page whose view tag does not equal a bean in the current list reports POSITION_NONE,
        // so notifyDataSetChanged rebuilds it. instantiateItem sets no tag itself.
        int position = POSITION_NONE;
        if (object != null && mImgBeanList != null) {
            Object index = ((View) object).getTag();
            if (index != null) {
                for (int i = 0; i < mImgBeanList.size(); ++i) {
                    if (index.equals(mImgBeanList.get(i))) {
                        position = i;
                        break;
                    }
                }
            }
        }
        return position;
    }

    public void updateImgBeans(List<ImgBean> imgBeans) {
        // A null list is ignored and the old list stays.
        if (imgBeans == null) {
            return;
        }
        mImgBeanList = imgBeans;
        // Makes the pager call getItemPosition for each live page and rebuild the pages that
        // report POSITION_NONE.
        notifyDataSetChanged();
    }

}
