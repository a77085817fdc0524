/*
 * Shows one tab of flash-sale goods as a paged, pull-to-refresh list, chosen by a status of 2, 1
 * or 0, whose rows count down to each item's start or end. Pages come from
 * CentralWarehousePresenter, which answers through the IGetFlashSaleGoodsListView callbacks. On
 * success, dealFlashSaleData works out each item's remaining time and starts a one-second
 * CountDownTimer for it, except in the status 1 tab. While a row is on screen the adapter gives
 * its item a listener, so each tick redraws the row through changeState. When a countdown ends,
 * the tab reloads and posts a FlashSaleGoodsListRefreshEvent so the matching sibling tab reloads
 * too.
 */
package com.galtevia.yezonghui.main.home.warehouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.goods.ActiveGoodsDetailActivity;
import com.galtevia.yezonghui.main.home.goods.bean.ActiveGoodsBean;
import com.galtevia.yezonghui.main.home.warehouse.bean.FlashSaleGoodsBean;
import com.galtevia.yezonghui.main.home.warehouse.event.FlashSaleGoodsListRefreshEvent;
import com.galtevia.yezonghui.main.home.warehouse.presenter.CentralWarehousePresenter;
import com.galtevia.yezonghui.main.home.warehouse.view.IGetFlashSaleGoodsListView;
import com.galtevia.yezonghui.main.shop.marketing_promotion.SelectPublishRushTypeActivity;
import com.galtevia.yezonghui.utils.AppUtils;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.TextViewUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.SaleProgressView;
import com.galtevia.yezonghui.view.TimeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlashSaleGoodsListFragment extends BaseFragment implements IGetFlashSaleGoodsListView {
    public static final int REQUEST_CODE_SCARE_BUYING = 0x05;

    /**
     * The adapter holds this same list, so it is only ever cleared or appended to, with
     * notifyDataSetChanged afterwards, and never swapped for a new list.
     */
    private List<FlashSaleGoodsBean> mFlashSaleGoodsBeanList = new ArrayList<>();
    /**
     * One-based page number. It moves forward on load-more and back when a page fails or is empty,
     * so the next request asks for the same page again.
     */
    private int mFlashSaleGoodsPage = 1;

    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRecyclerView;

    private View bottomRecommendView;
    private View mEmptyView;

    private int mFlashSaleStatus = 2;//2正在抢购的，1已经结束的，0即将开始的
    /**
     * Static, so every instance of this fragment shares it. It is set at each load by
     * dealFlashSaleData and read by changeState to judge whether an upcoming item has started, so
     * it holds the load time, not the current time.
     */
    public static Date sNowDate;

    /**
     * The status goes into the arguments so initView can restore it when the fragment is
     * recreated.
     */
    public static FlashSaleGoodsListFragment newInstance( int flashSaleStatus ) {

        Bundle args = new Bundle();
        FlashSaleGoodsListFragment fragment = new FlashSaleGoodsListFragment();
        args.putSerializable( "flashSaleStatus", flashSaleStatus );
        fragment.setArguments( args );
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_special_goods_list;
    }

    @Override
    public void initView() {
        // Replaces the default of 2 with the tab's status. mSmartRefreshLayout and mRecyclerView
        // must already be assigned here, because they are used right after.
        mFlashSaleStatus = getArguments().getInt( "flashSaleStatus" );
        setDefaultRefreshCreaters();

        mRecyclerView.setLayoutManager( new LinearLayoutManager( mContext ) );
        CommonAdapter adapter = new CommonAdapter<FlashSaleGoodsBean>( mContext, R.layout.item_central_warehouse_flash_sale_goods, mFlashSaleGoodsBeanList ) {

            @Override
            protected void convert( final ViewHolder holder,
                                    final FlashSaleGoodsBean flashSaleGoodsBean,
                                    int position ) {

                // A non-recyclable holder stays with one item, so the countdown listener attached
                // to it never draws onto a row showing a different item.
                holder.setIsRecyclable( false );
                holder.setText( R.id.tv_name, flashSaleGoodsBean.getGoodsName() );
                ImageView imgHead = holder.getView( R.id.img_head );
                // Only the first of the comma-separated image URLs is shown; with none, the image
                // view is left as it is.
                List<String> images = StringUtils.getStringListFromSplitByComma( flashSaleGoodsBean.getGoodsImg() );
                if ( ObjectUtils.isObjectNotNull( images ) && images.size() > 0 ) {
                    ImageLoader.loadByUrl( mContext, images.get( 0 ), imgHead, 4 );
                }
                SaleProgressView salePgv = holder.getView( R.id.sale_pgv );
                // The progress view gets the total amount and the number sold.
                salePgv.setTotalAndCurrentCount( flashSaleGoodsBean.getAmount(), flashSaleGoodsBean.getSales() );
                salePgv.setCentralWarehouse( true );

                holder.setText( R.id.tv_price_now, DoubleUtil.formatPriceWithRMB( flashSaleGoodsBean.getPriceNow() ) );
                holder.setText( R.id.tv_price_old, DoubleUtil.formatPriceWithRMB( flashSaleGoodsBean.getPriceOld() ) );
                TextViewUtils.addThru( ( TextView ) holder.getView( R.id.tv_price_old ) );

                final TextView buyTv = holder.getView( R.id.tv_buy );

                holder.itemView.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View view ) {
                        // The detail screen opens with type 1 and the item's status. The cast
                        // requires that the host activity is FlashSaleActivity.
                        ActiveGoodsDetailActivity.actionStart( getContext(), flashSaleGoodsBean.getBaseGoodsId(), ( ( FlashSaleActivity ) getActivity() ).getShopId(), 1, flashSaleGoodsBean.getStatus() );
                    }
                } );

                buyTv.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View view ) {

                        // The buy button opens the same detail screen as a tap on the row, and it
                        // does not buy anything itself.
                        ActiveGoodsDetailActivity.actionStart( getContext(), flashSaleGoodsBean.getBaseGoodsId(), ( ( FlashSaleActivity ) getActivity() ).getShopId(), 1, flashSaleGoodsBean.getStatus() );
                    }
                } );

            }


            @Override
            public void onViewAttachedToWindow( final ViewHolder holder ) {
                super.onViewAttachedToWindow( holder );
                // getAdapterPosition can return -1 when the holder has no position, so the bounds
                // check below guards the list lookup.
                final int position = holder.getAdapterPosition();
                final TextView buyTv = holder.getView( R.id.tv_buy );

                if ( position >= 0 && position < mFlashSaleGoodsBeanList.size() ) {
                    final FlashSaleGoodsBean flashSaleGoodsBean = mFlashSaleGoodsBeanList.get( position );
                    // Draws the current state at once, then registers the listener, so a row that
                    // scrolls back in is up to date before the next tick arrives.
                    changeState( holder, flashSaleGoodsBean );
                    flashSaleGoodsBean.setTimeCountListener( new ActiveGoodsBean.TimeCountListener() {
                        @Override
                        public void onTick( long millisUntilFinished ) {
                            // Fires about once a second. The timer has already stored
                            // millisUntilFinished as the item's left time, which changeState
                            // reads.
                            changeState( holder, flashSaleGoodsBean );
                        }

                        @Override
                        public void onFinish() {
                            // Zeroes the left time so the final redraw shows no remaining time.
                            flashSaleGoodsBean.setLeftTime( 0 );
                            changeState( holder, flashSaleGoodsBean );

                            // In the in-progress tab, or at progress 2, the item has ended. In
                            // that case this tab reloads and the ended tab (status 1) is told to
                            // reload. Otherwise the in-progress tab (status 2) is told.
                            if ( mFlashSaleStatus == 2 || flashSaleGoodsBean.getSnapUpProgress() == 2 ) {
                                // These are set after changeState so they replace the button that
                                // changeState drew.
                                buyTv.setText( R.string.sale_over );
                                buyTv.setBackgroundResource( R.drawable.shape_solid_gray1_corner_20 );
                                if ( mSmartRefreshLayout != null ) {
                                    // The null check covers an end that arrives when the refresh
                                    // layout is not set.
                                    mSmartRefreshLayout.autoRefresh();//1结束
                                }
                                FlashSaleGoodsListRefreshEvent.sendFlashSaleGoodsListRefreshEvent( 1 );
                            } else {
                                buyTv.setText( R.string.scare_buying_now );
                                buyTv.setBackgroundResource( R.drawable.shape_solid_orange_corner_20 );
                                if ( mSmartRefreshLayout != null ) {
                                    mSmartRefreshLayout.autoRefresh();//即将开始的
                                }
                                FlashSaleGoodsListRefreshEvent.sendFlashSaleGoodsListRefreshEvent( 2 );
                            }

                        }
                    } );
                }
            }

            @Override
            public void onViewDetachedFromWindow( ViewHolder holder ) {
                super.onViewDetachedFromWindow( holder );
                int position = holder.getAdapterPosition();
                if ( position >= 0 && position < mFlashSaleGoodsBeanList.size() ) {
                    final FlashSaleGoodsBean flashSaleGoodsBean = mFlashSaleGoodsBeanList.get( position );
                    // Without a listener the item's timer keeps running but stops touching this
                    // holder and stops updating the item's left time.
                    flashSaleGoodsBean.setTimeCountListener( null );
                }
            }
        };
        mRecyclerView.setAdapter( adapter );

    }

    /**
     * Sets a static default header for SmartRefreshLayout, so it applies to the library's layouts
     * generally, not only to this fragment's layout.
     */
    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater( new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader( Context context, RefreshLayout layout ) {
                // The first colour is the header background and the second is its text and icon
                // colour.
                layout.setPrimaryColorsId( R.color.white, R.color.grey3 );//全局设置主题颜色
                return new ClassicsHeader( context ).setSpinnerStyle( SpinnerStyle.Translate );//指定为经典Header
            }
        } );
    }

    private RecyclerView.Adapter addEmptyRecommendView( RecyclerView.Adapter adapter ) {
        mEmptyView = LayoutInflater.from( mContext ).inflate( R.layout.layout_empty_view_1_3, mRecyclerView, false );
        EmptyWrapper emptyWrapper = new EmptyWrapper( adapter );
        ImageView imgEmpty = mEmptyView.findViewById( R.id.img_empty );
        TextView txtTitle = mEmptyView.findViewById( R.id.txt_title );
        TextView txtActionTitle = mEmptyView.findViewById( R.id.txt_action_title );
        TextView txtAction = mEmptyView.findViewById( R.id.txt_action );
        imgEmpty.setImageResource( R.drawable.img_sale );
        txtTitle.setText( R.string.i_want_to_be_here_too );
        txtActionTitle.setVisibility( View.GONE );
        txtAction.setText( R.string.I_want_to_recommend_myself );
        txtAction.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                dispathActionClick();
            }
        } );
        emptyWrapper.setEmptyView( mEmptyView );
        return emptyWrapper;
    }

    private RecyclerView.Adapter addBottomRecommendView( RecyclerView.Adapter adapter ) {
        bottomRecommendView = LayoutInflater.from( mContext ).inflate( R.layout.layout_bottom_i_want_recommend, mRecyclerView, false );
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper( adapter );
        RelativeLayout footLayout = new RelativeLayout( mContext );
        footLayout.setGravity( Gravity.CENTER );
        footLayout.addView( bottomRecommendView );
        headerAndFooterWrapper.addFootView( footLayout );
        ImageView imgRecommend = bottomRecommendView.findViewById( R.id.img_recommend );
        TextView txtRecommend = bottomRecommendView.findViewById( R.id.txt_title_recommend );
        TextView txtSearchAllPlatform = bottomRecommendView.findViewById( R.id.txt_search_go_all_platform );
        TextView txtGOSearch = bottomRecommendView.findViewById( R.id.txt_go_search );
        imgRecommend.setImageResource( R.drawable.img_sale );
        txtRecommend.setText( R.string.i_want_to_be_here_too );
        txtSearchAllPlatform.setVisibility( View.GONE );
        txtGOSearch.setText( R.string.I_want_to_recommend_myself );
        txtGOSearch.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                dispathActionClick();
            }
        } );
        return headerAndFooterWrapper;
    }

    private void dispathActionClick() {
        // Only a user whose shop id is not empty can go on to publish a rush sale; anyone else
        // gets a toast.
        if ( !TextUtils.isEmpty( YZHApp.sUserData.getShopId() ) ) {
            SelectPublishRushTypeActivity.actionStart( mContext );
        } else {
            ToastShow.showMessage( R.string.please_open_shop_first );
        }
    }

    /**
     * Redraws one row from its item and the tab status, and records the item's snap-up progress: 0
     * upcoming, 1 on sale, 2 over. The isAdded check stops it once the fragment is detached,
     * because getContext is needed for the colour in the status 1 branch.
     */
    private void changeState( final ViewHolder holder, FlashSaleGoodsBean flashSaleGoodsBean ) {
        if ( isAdded() ) {
            TextView buyTv = holder.getView( R.id.tv_buy );
            TextView tvBuyedCount = holder.getView( R.id.tv_buyed_count );
            TextView tvLeftCount = holder.getView( R.id.tv_left_count );
            TextView tvPriceNow = holder.getView( R.id.tv_price_now );
            TextView tvResult = holder.getView( R.id.tv_scare_buying_result );
            TimeTextView tv_time = holder.getView( R.id.tv_time );
            SaleProgressView salePgv = holder.getView( R.id.sale_pgv );

            // In the ended tab every item shows as over and no time is shown.
            if ( mFlashSaleStatus == 1 ) {
                tv_time.setVisibility( View.GONE );
                buyTv.setBackgroundResource( R.drawable.shape_solid_gray1_corner_20 );
                buyTv.setText( R.string.sale_over );
                tvPriceNow.setTextColor( ContextCompat.getColor( getContext(), R.color.red_scare_buying ) );

                tvResult.setVisibility( View.GONE );
                flashSaleGoodsBean.setSnapUpProgress( 2 );
            } else if ( mFlashSaleStatus == 2 ) {
                tvResult.setVisibility( View.GONE );
                tvLeftCount.setVisibility( View.GONE );
                // Example: with leftTime 90,000 ms, the text shows the remaining time that
                // DateUtil formats from 90,000 ms.
                holder.setText( R.id.tv_time, "剩余时间 " + DateUtil.getLeftFormatTimeFromMsec( flashSaleGoodsBean.getLeftTime() ) );
                tvPriceNow.setTextColor( ContextCompat.getColor( AppUtils.getAppContext(), R.color.red_scare_buying ) );
                // Stock of zero marks the item as over, even while time remains, so the countdown
                // end in onFinish takes the "over" path.
                if ( flashSaleGoodsBean.getStock() == 0 ) {//售完
                    buyTv.setText( R.string.sold_over );
                    buyTv.setBackgroundResource( R.drawable.shape_solid_gray1_corner_20 );
                    flashSaleGoodsBean.setSnapUpProgress( 2 );
                } else {
                    buyTv.setText( R.string.snapped_up_immediately );
                    buyTv.setBackgroundResource( R.drawable.shape_solid_orange_corner_20 );
                    salePgv.setVisibility( View.VISIBLE );
                    tvResult.setVisibility( View.GONE );
                    flashSaleGoodsBean.setSnapUpProgress( 1 );
                }
            } else {
                tv_time.setVisibility( View.GONE );
                tvLeftCount.setVisibility( View.GONE );
                tvResult.setVisibility( View.GONE );
                Date startTime = DateUtil.getDate( flashSaleGoodsBean.getStartTime() );
                // A difference in milliseconds between start and load time. Because sNowDate stays
                // fixed between loads, the result does not change from tick to tick. Example: a
                // start of 10:00 with a load at 9:30 gives 1,800,000, so the countdown branch
                // runs.
                long seconds = startTime.getTime() - sNowDate.getTime();
                if ( seconds > 0 ) {
                    //倒计时
                    holder.setText( R.id.tv_time, "开抢倒计时 " + DateUtil.getLeftFormatTimeFromMsec( flashSaleGoodsBean.getLeftTime() ) );

                    String timeStr = DateUtil.formatZh( DateUtil.getDate( flashSaleGoodsBean.getStartTime() ), "datetime_flash_sale" ) + "开抢";
                    // The smaller size makes room for the start time written on the button.
                    buyTv.setTextSize( 10 );
                    buyTv.setText( timeStr );
                    buyTv.setBackgroundResource( R.drawable.shape_solid_orange_corner_20 );
                    tvPriceNow.setTextColor( ContextCompat.getColor( AppUtils.getAppContext(), R.color.red_scare_buying ) );
                    flashSaleGoodsBean.setSnapUpProgress( 0 );
                }
                // An upcoming item has no sales yet, so its progress bar is hidden whether or not
                // the start has passed.
                salePgv.setVisibility( View.GONE );
            }

        }
    }

    @Override
    public void initEvent() {
        mSmartRefreshLayout.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshLayout ) {
                // A refresh restarts at page 1 but keeps the shown items until the new page
                // arrives, when the success callback clears them.
                mFlashSaleGoodsPage = 1;
                requestFlashSaleGoodsList();
            }
        } );

        mSmartRefreshLayout.setOnLoadmoreListener( new OnLoadmoreListener() {
            @Override
            public void onLoadmore( RefreshLayout refreshLayout ) {
                // The page is raised before the request; requestFailed and
                // requestFlashSaleGoodsListNoMore lower it again if nothing comes back.
                mFlashSaleGoodsPage++;
                requestFlashSaleGoodsList();
            }
        } );

    }

    @Override
    public void initData() {
        // Registers before the first request so that refresh events from sibling tabs are received
        // from the start.
        EventBus.getDefault().register( this );
        refreshFlashSaleGoodsList();
    }

    @Override
    public void onDestroy() {
        // Unregisters, then cancels every item's timer through the clear, so no ticks or events
        // arrive after the fragment is destroyed.
        EventBus.getDefault().unregister( this );
        clearFlashSaleGoodsBeanList();
        super.onDestroy();
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void handleFlashSaleGoodsListRefreshEvent( FlashSaleGoodsListRefreshEvent event ) {
        // Each tab reloads only for the status it shows. For example, event 1 reloads only the
        // ended tab.
        if ( mFlashSaleStatus == event.getFlashSaleStatus() ) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    private void requestFlashSaleGoodsList() {
        ( ( CentralWarehousePresenter ) mPresenter ).requestFlashSaleGoodsList( mFlashSaleGoodsPage, mFlashSaleStatus, ( ( FlashSaleActivity ) getActivity() ).getShopId() );
    }

    private void refreshFlashSaleGoodsList() {
        mFlashSaleGoodsPage = 1;
        // Unlike a pull refresh, this empties the list and cancels its timers before the request
        // is sent.
        clearFlashSaleGoodsBeanList();
        requestFlashSaleGoodsList();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new CentralWarehousePresenter();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void requestFailed( String message ) {
        controlSmartRefreshLayout();
        // Example: a failed page 3 drops to 2, so the next load-more asks for page 3 again. Page 1
        // never drops below 1.
        if ( mFlashSaleGoodsPage > 1 ) {
            mFlashSaleGoodsPage--;
        }
        ToastShow.showMessage( message );
    }

    private void dispatchBottomRecommendViewState() {
        if ( mFlashSaleGoodsBeanList.size() == 0 ) {
            bottomRecommendView.setVisibility( View.GONE );
        } else {
            bottomRecommendView.setVisibility( View.VISIBLE );
        }
    }

    private void clearFlashSaleGoodsBeanList() {
        // Each listener is detached before its timer is cancelled, so a pending tick cannot reach
        // a row.
        for ( int i = 0; i < mFlashSaleGoodsBeanList.size(); i++ ) {
            FlashSaleGoodsBean flashSaleGoodsBean = mFlashSaleGoodsBeanList.get( i );
            flashSaleGoodsBean.setTimeCountListener( null );
            CountDownTimer timer = flashSaleGoodsBean.getTimer();
            if ( ObjectUtils.isObjectNotNull( timer ) ) {
                timer.cancel();
            }
        }
        mFlashSaleGoodsBeanList.clear();
    }

    private void dealFlashSaleData( List<FlashSaleGoodsBean> flashSaleGoodsBeanList ) {

        // One timestamp is taken for the whole batch, so every item in it is measured against the
        // same moment.
        sNowDate = new Date();
        for ( int i = 0; i < flashSaleGoodsBeanList.size(); i++ ) {

            final FlashSaleGoodsBean activeGoodsBean1 = flashSaleGoodsBeanList.get( i );

            // Items that already carry a left time keep it, and the progress set for them is left
            // as it is.
            if ( activeGoodsBean1.getLeftTime() == 0 ) {
                long endTime = DateUtil.getDate( activeGoodsBean1.getEndTime() ).getTime();
                long startTime = DateUtil.getDate( activeGoodsBean1.getStartTime() ).getTime();

                long inTime = endTime - sNowDate.getTime();
                long onTime = startTime - sNowDate.getTime();
                // Example: a start of 10:00 and an end of 12:00. At 11:00 the item gets progress 1
                // and a left time of 3,600,000. At 9:30 it gets progress 0 and 1,800,000, counting
                // to the start. At 12:30 it gets 0 and progress 2.
                if ( inTime > 0 ) {//当前时间早于活动结束时间
                    if ( onTime <= 0 ) {//活动已开始
                        activeGoodsBean1.setSnapUpProgress( 1 );
                        activeGoodsBean1.setLeftTime( inTime );
                    } else {
                        activeGoodsBean1.setSnapUpProgress( 0 );
                        activeGoodsBean1.setLeftTime( onTime );
                    }
                } else { //已结束
                    activeGoodsBean1.setLeftTime( 0 );
                    activeGoodsBean1.setSnapUpProgress( 2 );
                }
            }

            // The ended tab gets no timers. In the other tabs, an item with a left time of 0 gets
            // a timer that finishes without ticking.
            if ( mFlashSaleStatus != 1 ) {

                activeGoodsBean1.timer = new CountDownTimer( activeGoodsBean1.getLeftTime(), 1000 ) {
                    @Override
                    public void onTick( long millisUntilFinished ) {
                        // The left time changes only while a listener is attached.
                        if ( ObjectUtils.isObjectNotNull( activeGoodsBean1.timeCountListener ) ) {

                            activeGoodsBean1.setLeftTime( millisUntilFinished );
                            activeGoodsBean1.timeCountListener.onTick( millisUntilFinished );
                        }
                    }

                    @Override
                    public void onFinish() {
                        if ( ObjectUtils.isObjectNotNull( activeGoodsBean1.timeCountListener ) ) {
                            activeGoodsBean1.timeCountListener.onFinish();
                        }
                    }
                }.start();
            }
        }

        // The items already in the list lose their listeners here. Their rows get new ones only
        // when they are attached again.
        for ( int i = 0; i < mFlashSaleGoodsBeanList.size(); i++ ) {
            final FlashSaleGoodsBean activeGoodsBean2 = mFlashSaleGoodsBeanList.get( i );
            activeGoodsBean2.timeCountListener = null;
        }
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
    }

    @Override
    public void requestFlashSaleGoodsListSuccess( List<FlashSaleGoodsBean> list, boolean haveMore ) {
        // The new items get their timers first. For page 1 the old items' timers are then
        // cancelled and the list replaced. Later pages are appended to the list.
        dealFlashSaleData( list );
        if ( mFlashSaleGoodsPage == 1 ) {
            clearFlashSaleGoodsBeanList();
        }
        controlSmartRefreshLayout();
        mFlashSaleGoodsBeanList.addAll( list );
        // Rows rebind on the next layout, and attachment hooks the items' timers to the visible
        // holders.
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // With no more pages, pull-up loading is turned off, and a refresh can turn it back on.
        mSmartRefreshLayout.setEnableLoadmore( haveMore );
    }

    @Override
    public void requestFlashSaleGoodsListNoMore( String message ) {
        controlSmartRefreshLayout();
        // Lowers the page without the page 1 guard used in requestFailed. The toast uses fixed
        // text, not the given message.
        mFlashSaleGoodsPage--;
        ToastShow.showMessage( "暂无更多抢购商品" );
    }

    @Override
    public void requestFlashSaleGoodsListNoData( String message ) {
        // An empty result stops the spinner and leaves the list as it was.
        controlSmartRefreshLayout();
    }

    /**
     * Stops whichever spinner the current page implies: the refresh spinner on page 1, the
     * load-more spinner on later pages. The state checks make the call harmless when neither
     * spinner is running.
     */
    private void controlSmartRefreshLayout() {
        if ( mFlashSaleGoodsPage == 1 ) {
            if ( mSmartRefreshLayout.isRefreshing() ) {
                mSmartRefreshLayout.finishRefresh();
            }
        } else {
            if ( mSmartRefreshLayout.isLoading() ) {
                mSmartRefreshLayout.finishLoadmore();
            }
        }
    }
}
