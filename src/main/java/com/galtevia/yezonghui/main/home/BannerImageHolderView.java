/*
 * Binds each HomeBannerResponse.DataBean page of a ConvenientBanner carousel to one image.
 * initView finds the ImageView once per holder and makes it stretch to fill its bounds, and
 * updateUI then reloads that view for every item shown.
 */
package com.galtevia.yezonghui.main.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.home.response.HomeBannerResponse;
import com.galtevia.yezonghui.utils.ImageLoader;

public class BannerImageHolderView extends Holder<HomeBannerResponse.DataBean> {

    private ImageView mImageView;
    private Context mContext;

    public BannerImageHolderView(View itemView, Context context) {
        super(itemView);
        mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        mImageView = itemView.findViewById(R.id.iv);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void updateUI(HomeBannerResponse.DataBean data) {
        // Depends on initView having set mImageView first; the trailing 5 is passed to ImageLoader
        // unchanged.
        ImageLoader.loadByUrl(mContext, data.getImgUrl(), mImageView, 5);
    }
}
