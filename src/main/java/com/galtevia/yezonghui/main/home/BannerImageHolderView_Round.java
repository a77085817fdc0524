/*
 * Binds each HomeBannerResponse.DataBean carousel page to an image. Unlike the other holders, it
 * uses the page's root view itself as the ImageView. updateUI loads the item's image URL into that
 * view.
 */
package com.galtevia.yezonghui.main.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.galtevia.yezonghui.main.home.response.HomeBannerResponse;
import com.galtevia.yezonghui.utils.ImageLoader;

public class BannerImageHolderView_Round extends Holder<HomeBannerResponse.DataBean> {
    private ImageView mImageView;
    private Context mContext;

    public BannerImageHolderView_Round(View itemView, Context context) {
        super(itemView);
        mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        // The layout given to this holder must have an ImageView as its root, or this cast throws
        // ClassCastException. No scale type is set here.
        mImageView = (ImageView) itemView;
    }

    @Override
    public void updateUI(HomeBannerResponse.DataBean data) {
        ImageLoader.loadByUrl(mContext, data.getImgUrl(), mImageView, 5);
    }
}
