/*
 * Shows one BannerImageBean per carousel page as a goods image with a tag icon over it. initView
 * looks up both views once, and updateUI, which relies on them, reloads the image and switches the
 * tag for each item.
 */
package com.galtevia.yezonghui.main.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.utils.ImageLoader;

public class BannerImageHolderView_BannerBean_NoZip extends Holder<BannerImageBean> {
    private Context mContext;
    private ImageView imageView;
    private ImageView mTagIv;

    public BannerImageHolderView_BannerBean_NoZip(View itemView, Context context) {
        super(itemView);
        mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv_goods);
        mTagIv = itemView.findViewById(R.id.iv_rebate_tag);
    }

    @Override
    public void updateUI(BannerImageBean data) {
        // Passes 0 here where BannerImageHolderView passes 5, and sets no scale type, so the
        // layout's own setting applies.
        ImageLoader.loadByUrl(mContext, data.getImgUrl(), imageView, 0);
        // GONE rather than INVISIBLE, so a hidden tag takes no layout space.
        mTagIv.setVisibility(data.isShow() ? View.VISIBLE : View.GONE);
    }
}
