// Stand-in for ConvenientBanner's CBViewHolderCreator (com.bigkoo.convenientbanner): gives the layout
// of a banner page and makes its Holder.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator<H extends Holder> {
    H createHolder(View itemView);

    int getLayoutId();
}
