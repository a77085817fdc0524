/*
 * Shows carousel pages whose items are plain strings, each used directly as the image URL.
 * initView finds and stretches the ImageView once, and updateUI loads the string into it for every
 * page shown.
 */
package com.galtevia.yezonghui.main.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.utils.ImageLoader;

public class BannerImageHolderView_String extends Holder<String> {
    private ImageView mImageView;
    private Context mContext;

    public BannerImageHolderView_String(View itemView, Context context) {
        super(itemView);
        mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        mImageView = itemView.findViewById(R.id.iv);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void updateUI(String data) {
        // The string goes to ImageLoader as is, with the same trailing 5 as BannerImageHolderView.
        ImageLoader.loadByUrl(mContext, data, mImageView, 5);
    }
}
