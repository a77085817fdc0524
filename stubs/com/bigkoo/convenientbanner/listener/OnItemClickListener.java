// Stand-in for ConvenientBanner's OnItemClickListener (com.bigkoo.convenientbanner): a page was clicked.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
