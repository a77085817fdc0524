/*
 * Renders each CentralWarehouseBannerBean of a carousel as a single stretched image. It matches
 * BannerImageHolderView except for the item type: initView finds and configures the ImageView
 * once, and updateUI loads the bean's image URL into it whenever a page is bound.
 */
package com.galtevia.yezonghui.main.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.home.warehouse.bean.CentralWarehouseBannerBean;
import com.galtevia.yezonghui.utils.ImageLoader;

public class BannerImageHolderView_CentralWarehouseBannerBean extends Holder<CentralWarehouseBannerBean> {
    private ImageView mImageView;
    private Context mContext;

    public BannerImageHolderView_CentralWarehouseBannerBean(View itemView, Context context) {
        super(itemView);
        mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        mImageView = itemView.findViewById(R.id.iv);
        // FIT_XY scales the image to the view's exact size and ignores its aspect ratio.
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void updateUI(CentralWarehouseBannerBean data) {
        ImageLoader.loadByUrl(mContext, data.getImgUrl(), mImageView, 5);
    }
}
