/*
 * Renders one news group that holds a top story plus a nested list of other stories.
 * MultiItemTypeAdapter uses it for groups whose isSingleOneType is false. convert fills the date
 * header and the top story's image and title, clearing them when there is no top story. A tap on
 * the top area opens NewsDetailActivity for that story. It then gives the nested RecyclerView a
 * new layout manager and a new CommonAdapter over the non-top stories, and a tap on a nested row
 * opens NewsDetailActivity with that row's item. Nothing persists between binds except the Context
 * given to the constructor.
 */
package com.galtevia.yezonghui.main.home.news;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.home.news.response.NewsListResponse;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OneAndMoreItem implements ItemViewDelegate<NewsListResponse.DataBean.ListBean> {

    private Context context;

    public OneAndMoreItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_one_and_more;
    }

    @Override
    public boolean isForViewType(NewsListResponse.DataBean.ListBean listBean, int position) {
        // This is the exact complement of OneItem's test, so every group is drawn by exactly one
        // of the two delegates.
        return !listBean.isSingleOneType();
    }

    @Override
    public void convert(ViewHolder holder, final NewsListResponse.DataBean.ListBean newsBean, final int position) {

        holder.setText(R.id.txt_news_title_date, newsBean.getGmtTime());

        ImageView img_top = holder.getView(R.id.img_top);
        TextView txt_top_title = holder.getView(R.id.txt_top_title);

        final NewsListResponse.DataBean.ListBean.ObItemsBean topObItemsBean = newsBean.getTopObItemsBean();
        // The top story may be null. In that case the image and title are cleared.
        if (ObjectUtils.isObjectNotNull(topObItemsBean)) {
            ImageLoader.loadByUrl(context, topObItemsBean.getImgUrl(), img_top, 5);
            txt_top_title.setText(topObItemsBean.getTitle());
        } else {
            // A recycled row may still show the previous group's top story, so both views are
            // reset explicitly.
            img_top.setImageDrawable(null);
            txt_top_title.setText("");
        }

        // The top story is read again at click time. When a group has none, null is passed, and
        // NewsDetailActivity then finds neither extra and shows no article body.
        holder.getView(R.id.rlayout_top_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsDetailActivity.actionStart(context, newsBean.getTopObItemsBean());
            }
        });

        //非置顶部分
        RecyclerView recyclerview = holder.getView(R.id.recyclerview_item);
        // A new layout manager and adapter are set on every bind because the holder is reused
        // across groups, and this replaces the previous group's nested list.
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        final List<NewsListResponse.DataBean.ListBean.ObItemsBean> notTopObItemsBeanList = newsBean.getNotTopObItemsBeanList();
        CommonAdapter<NewsListResponse.DataBean.ListBean.ObItemsBean> commonAdapter = new CommonAdapter<NewsListResponse.DataBean.ListBean.ObItemsBean>(context, R.layout.item_news_subitem, notTopObItemsBeanList) {
            @Override
            protected void convert(ViewHolder holder, NewsListResponse.DataBean.ListBean.ObItemsBean obItemsBean, int position) {
                holder.setText(R.id.txt_subitem_title, obItemsBean.getTitle());
                ImageView img_subitem_logo = holder.getView(R.id.img_subitem_logo);
                ImageLoader.loadByUrl(context,obItemsBean.getImgUrl(),img_subitem_logo,4);
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position is the nested adapter's position, so it indexes notTopObItemsBeanList
                // directly; for example, tapping the third sub-row opens element 2.
                NewsDetailActivity.actionStart(context,notTopObItemsBeanList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerview.setAdapter(commonAdapter);

    }

}
