/*
 * Binds string carousel items, each treated as an image URL, to a stretched ImageView. It differs
 * from BannerImageHolderView_String only in passing 0 to ImageLoader.
 */
package com.galtevia.yezonghui.main.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.utils.ImageLoader;

public class BannerImageHolderView_String_NoZip extends Holder<String> {
    private Context mContext;
    private ImageView imageView;


    /**
     * Takes the Context first and the View second, the reverse of most holders here, so callers
     * must match this order.
     */
    public BannerImageHolderView_String_NoZip(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        //imageView在这里实例化
        imageView = itemView.findViewById(R.id.iv);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void updateUI(String data) {
        ImageLoader.loadByUrl(mContext, data, imageView, 0);
    }
}
