package com.galtevia.yezonghui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BaseScrollView extends ScrollView {

    private BaseScrollListener baseScrollListener;
    /**
     * -1 forwards every scroll; any other value is a vertical offset limit.
     */
    private int disableHeight=-1;

    public BaseScrollView(Context context) {
        super(context);
    }

    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseScrollListener getBaseScrollListener() {
        return baseScrollListener;
    }

    /**
     * Keeps whatever limit was set before.
     */
    public void setBaseScrollListener(BaseScrollListener baseScrollListener) {
        this.baseScrollListener = baseScrollListener;
    }

    /**
     * @param disableHeight -1 为始终监听
     * @param baseScrollListener
     */
    public void setBaseScrollListener(int disableHeight, BaseScrollListener baseScrollListener) {
        this.disableHeight = disableHeight;
        this.baseScrollListener = baseScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (baseScrollListener!=null){
            if (disableHeight==-1){
                baseScrollListener.onScrollChanged(this, l, t, oldl, oldt);
            }else {
                // Events past the limit are dropped, except the one that crosses it, which is
                // reported at the limit. With a limit of 300, a jump from 290 to 310 reaches the
                // listener as 300.
                if (t<=disableHeight || oldt<disableHeight){
                    baseScrollListener.onScrollChanged(this, l, Math.min(t, disableHeight), oldl, oldt);
                }
            }
        }
    }
}
