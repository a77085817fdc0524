/*
 * Binds FlashSaleActivity's views from a root view and sends debounced clicks on the left image
 * button to its onViewClicked. unbind reverses the binding and may run only once.
 */
package com.galtevia.yezonghui.main.home.warehouse;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class FlashSaleActivity_ViewBinding implements Unbinder {
    private FlashSaleActivity target;

    /**
     * Keeps the clickable button so unbind can remove its click listener.
     */
    private View view2131296791;

    public FlashSaleActivity_ViewBinding( FlashSaleActivity target ) {
        // The window's decor view is the root, so every bound id must be in the activity's
        // content.
        this( target, target.getWindow().getDecorView() );
    }

    public FlashSaleActivity_ViewBinding( final FlashSaleActivity target, View source ) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the message names both the field and
        // the click method.
        view = Utils.findRequiredView( source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'" );
        target.ibtnLeft = Utils.castView( view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class );
        view2131296791 = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.onViewClicked( p0 );
            }
        } );
        target.mTitleTv = Utils.findRequiredViewAsType( source, R.id.txt_title, "field 'mTitleTv'", TextView.class );
        target.mTabLayout = Utils.findRequiredViewAsType( source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class );
        target.mViewPager = Utils.findRequiredViewAsType( source, R.id.viewpager, "field 'mViewPager'", ViewPager.class );
    }

    @Override
    public void unbind() {
        FlashSaleActivity target = this.target;
        // A second unbind, or one after the target is cleared, fails here.
        if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.ibtnLeft = null;
        target.mTitleTv = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        view2131296791.setOnClickListener( null );
        view2131296791 = null;
    }
}
