/*
 * Renders a news group that holds a single story. MultiItemTypeAdapter uses it when
 * isSingleOneType is true. convert sets the group's date header and then shows the title, creation
 * time and image of the first item in obItems. A tap anywhere on the row opens NewsDetailActivity
 * with that first item.
 */
package com.galtevia.yezonghui.main.home.news;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.home.news.response.NewsListResponse;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OneItem implements ItemViewDelegate<NewsListResponse.DataBean.ListBean> {

    private Context context;
    public OneItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_one;
    }

    @Override
    public boolean isForViewType(NewsListResponse.DataBean.ListBean listBean, int position) {
        // This is the complement of OneAndMoreItem's test, so each group matches exactly one
        // delegate.
        return listBean.isSingleOneType();
    }

    @Override
    public void convert(ViewHolder holder, final NewsListResponse.DataBean.ListBean newsBean, int position) {

        holder.setText(R.id.txt_news_title_date,newsBean.getGmtTime());

        List<NewsListResponse.DataBean.ListBean.ObItemsBean> obItems = newsBean.getObItems();
        // For null or empty obItems, the title, date, image and click listener are cleared.
        if(obItems!=null&&obItems.size()>0){
            NewsListResponse.DataBean.ListBean.ObItemsBean obItemsBean = obItems.get(0);
            holder.setText(R.id.txt_top_title,obItemsBean.getTitle());
            holder.setText(R.id.txt_top_date,obItemsBean.getCreateTime());
            ImageView img_top = holder.getView(R.id.img_top);
            ImageLoader.loadByUrl(context,obItemsBean.getImgUrl(),img_top,5);

            //点击事件
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first item is read again from newsBean when the click happens, not from
                    // the bean captured during binding.
                    NewsDetailActivity.actionStart(context, newsBean.getObItems().get(0));
                }
            });
        }else{
            holder.setText(R.id.txt_top_title,"");
            holder.setText(R.id.txt_top_date,"");
            ImageView img_top = holder.getView(R.id.img_top);
            img_top.setImageDrawable(null);
            // A recycled row may still carry the previous group's listener, so it is removed to
            // keep an empty group from opening another group's story.
            holder.getConvertView().setOnClickListener(null);
        }

    }
}
