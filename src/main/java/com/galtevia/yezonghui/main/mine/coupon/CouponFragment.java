/*
 * Shows a paged list of coupons whose request, row layout and ordering all depend on a type code
 * fixed when the fragment is created. A newInstance overload stores the type, and for shop or
 * selection modes also the shop id, order amount, goods ids and prices, in the arguments bundle
 * and sets a title. initView reads them back and builds the adapter. fetchData, pull-to-refresh
 * and load-more all go through getCouponList, which picks a presenter call by type; the presenter
 * answers through requestCouponListSuccess or requestFailed, which close the refresh header or
 * footer according to mPage. mCouponList is the adapter's backing list, shared by all these paths
 * and rewritten in place before each notifyDataSetChanged.
 */
package com.galtevia.yezonghui.main.mine.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.home.search.SearchGoodsActivity;
import com.galtevia.yezonghui.main.mine.coupon.bean.CouponBean;
import com.galtevia.yezonghui.main.mine.coupon.event.CouponEvent;
import com.galtevia.yezonghui.main.mine.coupon.presenter.CouponPresenter;
import com.galtevia.yezonghui.main.mine.coupon.request.CouponService;
import com.galtevia.yezonghui.main.mine.coupon.response.CouponListResponse;
import com.galtevia.yezonghui.main.mine.coupon.utils.CouponDiscountOffMoneyComparator;
import com.galtevia.yezonghui.main.mine.coupon.view.ICouponGetView;
import com.galtevia.yezonghui.main.mine.coupon.view.ICouponListView;
import com.galtevia.yezonghui.main.shop.shopinfo.ShopActivity;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.NetworkUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import butterknife.BindView;
import im.ui.LazyFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 优惠券列表 Fragment
 */
public class CouponFragment extends LazyFragment implements ICouponListView, ICouponGetView {



    private static final String TAG = "CouponFragment";
    /**
     * Matched against getTmpstatus() when binding TYPE_SHOP_COUPON rows. They are Strings, so that
     * switch compares with String.equals. "1" shows the claim button, "2" and "3" show a status
     * label, and any other value shows neither.
     */
    public static final String COUPON_AVAIBLE = "1";
    public static final String COUPON_GONE = "2";
    public static final String COUPON_REACH_THE_LIMIT = "3";
    private List<CouponBean> mCouponList = new ArrayList<>();
    private CommonAdapter<CouponBean> mCouponListAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * TYPE_NORMAL gets an empty title and reaches only the default branches: getCouponList loads
     * it like TYPE_AVAIBLE, and the row binder leaves its button area hidden.
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * 可用优惠券
     */
    public static final int TYPE_AVAIBLE = 1;
    /**
     * 失效优惠券
     */
    public static final int TYPE_DISABLED = 2;
    /**
     * 可领取优惠券
     */
    public static final int TYPE_AVAIBLE_GET = 3;

    /**
     * 我的优惠券
     */
    public static final int TYPE_MY_COUPON = 4;
    /**
     * 商铺可领取优惠券
     */
    public static final int TYPE_SHOP_COUPON = 5;
    /**
     * 获取商品可用的优惠券列表
     */
    public static final int TYPE_SELECT_COUPON = 6;

    /**
     * Read from the bundle in initView. The row binder, getCouponList, requestCouponListSuccess,
     * requestFailed and requestGetCouponSuccess all branch on it.
     */
    private int mCouponType;
    /**
     * Set on the instance by newInstance before setArguments, not stored in the bundle;
     * getFragmentTitle returns it.
     */
    private String mFragmentTitle; // 用于利用嵌套 Fragment 的标题显示


    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * initView overwrites this with Bundle.getString, which returns null when the factory stored
     * no "shop_id", so the one-argument factory leaves it null.
     */
    private String mShopId = "";
    /**
     * 1-based page index. Refresh, fetchData and a coupon claim reset it to 1. Load-more
     * increments it and a failed load-more decrements it. controlSmartRefreshLayout and
     * requestCouponListSuccess use it to tell a first page from a later one.
     */
    private int mPage = 1;
    private boolean mIsLastPage = false;
    /**
     * Order amount used only in selection mode: a picked coupon is returned only when its
     * pushMoney does not exceed it. It is 0.0 when the factory did not store it.
     */
    private double mAmountMoney;
    /**
     * Passed unchanged with mPrices to getGoodsCouponList. Both are null unless the five-argument
     * factory created the fragment.
     */
    private String mGoodsIds;
    private String mPrices;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    /**
     * Stores only the type, so initView later reads the shop id, goods ids and prices as null and
     * the amount as 0.0. TYPE_SHOP_COUPON, TYPE_SELECT_COUPON and unknown types get an empty title
     * here.
     */
    public static CouponFragment newInstance(int type) {
        Bundle args = new Bundle();
        CouponFragment fragment = new CouponFragment();
        args.putInt("coupon_type", type);
        switch (type) {
            case TYPE_NORMAL:
                fragment.setFragmentTitle("");
                break;
            case TYPE_AVAIBLE:
                fragment.setFragmentTitle(YZHApp.getInstance().getString(R.string.coupon_useful));
                break;
            case TYPE_DISABLED:
                fragment.setFragmentTitle(YZHApp.getInstance().getString(R.string.coupon_lost_effectiveness));
                break;
            case TYPE_AVAIBLE_GET:
                fragment.setFragmentTitle(YZHApp.getInstance().getString(R.string.available_get));
                break;
            case TYPE_MY_COUPON:
                fragment.setFragmentTitle(YZHApp.getInstance().getString(R.string.coupon_my));
                break;
            default:
                fragment.setFragmentTitle("");
                break;
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds shop id and amount to the bundle. Only TYPE_SHOP_COUPON and TYPE_SELECT_COUPON get a
     * title; for any other type setFragmentTitle is never called and the title stays null.
     */
    public static CouponFragment newInstance(int type, String shopId, double amountMoney) {
        Bundle args = new Bundle();
        CouponFragment fragment = new CouponFragment();
        args.putInt("coupon_type", type);
        args.putString("shop_id", shopId);
        args.putDouble("amount_money", amountMoney);

        // 选择优惠券页面
        switch (type) {
            case TYPE_SHOP_COUPON:
                fragment.setFragmentTitle(YZHApp.getInstance().getString(R.string.get_coupon));
                break;
            case TYPE_SELECT_COUPON:
                fragment.setFragmentTitle(YZHApp.getInstance().getString(R.string.coupon_my));
                break;
            default:
                break;
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * TYPE_SELECT_COUPON 获取商品可用的优惠券列表
     *
     * @param type
     * @param shopId
     * @param amountMoney
     * @param goodsIds
     * @param prices
     * @return
     */
    public static CouponFragment newInstance(int type, String shopId, double amountMoney, String goodsIds, String prices) {
        // Same bundle as the three-argument overload plus goods ids and prices. The title is
        // coupon_my whatever type is passed.
        Bundle args = new Bundle();
        CouponFragment fragment = new CouponFragment();
        args.putInt("coupon_type", type);
        args.putString("shop_id", shopId);
        args.putDouble("amount_money", amountMoney);
        args.putString("goods_ids", goodsIds);
        args.putString("prices", prices);

        // 选择优惠券页面
        fragment.setFragmentTitle(YZHApp.getInstance().getString(R.string.coupon_my));
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Left empty; arguments, adapter and EventBus registration are handled in the no-argument
     * initView, and refresh listeners in initData.
     */
    @Override
    protected void initWidgetActions() {

    }

    @Override
    public void initEvent() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Registers with EventBus so handleReceivedCoupon can receive CouponEvent; this is paired with
     * the unregister in onDestroyView.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // getArguments is non-null only because every factory calls setArguments; a fragment built
        // without newInstance would fail here.
        mCouponType = bundle.getInt("coupon_type");
        mAmountMoney = bundle.getDouble("amount_money");
        mShopId = bundle.getString("shop_id");
        mGoodsIds = bundle.getString("goods_ids");
        mPrices = bundle.getString("prices");
        initRecyclerView();
    }

    /**
     * The CommonAdapter is wrapped in an EmptyWrapper, so an empty mCouponList shows
     * layout_no_coupon instead of rows.
     */
    private void initRecyclerView() {
        mSmartRefreshLayout.setEnableRefresh(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mCouponListAdapter = new CommonAdapter<CouponBean>(mContext, R.layout.item_coupon, mCouponList) {
            // Binds one row. The order matters: common visibility is reset first, then
            // type-specific styling, then the shared click listeners, which some types skip by
            // returning early.
            @Override
            protected void convert(ViewHolder holder, final CouponBean bean, int position) {
                LinearLayout llCouponContainAll = holder.getView(R.id.ll_coupon_contain_all);
                holder.getView(R.id.divider_view);
                LinearLayout llCouponContain = holder.getView(R.id.ll_coupon_contain);
                RelativeLayout rlBtnContain = holder.getView(R.id.rl_btn_contain);
                TextView tvCouponStatus = holder.getView(R.id.tv_coupon_status);
                TextView txtShopName = holder.getView(R.id.txt_shop_name);
                TextView tvComeInShop = holder.getView(R.id.tv_come_in_shop);
                TextView tvCouponDescribe = holder.getView(R.id.tv_coupon_describe);
                TextView txtReceive = holder.getView(R.id.txt_receive);
                // Rows are recycled, so the button area and status label are hidden on every bind;
                // each type then shows only what it needs.
                rlBtnContain.setVisibility(View.GONE);
                tvCouponStatus.setVisibility(View.GONE);

                // A bean with no id is the "no coupon" placeholder added in selection mode or
                // after a failed selection load. Its date, name and amount text are not set.
                boolean emptyCoupon = TextUtils.isEmpty(bean.getId());
                if (!emptyCoupon) {
                    holder.setText(R.id.txt_date, bean.getBeginTime()  + "-" + bean.getEndTime() );
                    txtShopName.setText(getCouponUsableRange(bean));
                    tvCouponDescribe.setText(getCouponDescribe(bean.getPushMoney(), bean.getDiscountoffMoney()));
                }

                // Base background: gray for TYPE_DISABLED and yellow otherwise. The TYPE_AVAIBLE
                // and TYPE_SELECT_COUPON branches below replace it.
                if (mCouponType == TYPE_DISABLED) {
                    llCouponContainAll.setBackgroundResource(R.drawable.img_coupon_gray);
                } else {
                    llCouponContainAll.setBackgroundResource(R.drawable.img_coupon_yellow);
                }

                // TYPE_AVAIBLE and TYPE_DISABLED return from convert, which skips the shared
                // listeners further down. Without that return, the listener at the end would
                // replace the use-now handler on tvComeInShop.
                switch (mCouponType) {
                    case TYPE_AVAIBLE:
                        rlBtnContain.setVisibility(View.VISIBLE);
                        tvComeInShop.setVisibility(View.VISIBLE);
                        txtReceive.setVisibility(View.GONE);
                        // When DateUtil.isCouponBeginTimeUsable accepts the begin time, the row is
                        // yellow, enabled and labelled use_immediately with a shop icon. Otherwise
                        // it is gray, disabled and labelled out_of_time.
                        if (DateUtil.isCouponBeginTimeUsable(bean.getBeginTime())) {
                            llCouponContainAll.setBackgroundResource(R.drawable.img_coupon_yellow);
                            llCouponContainAll.setEnabled(true);
                            tvComeInShop.setClickable(true);
                            tvComeInShop.setEnabled(true);
                            tvComeInShop.setText(mContext.getString(R.string.use_immediately));
                            tvComeInShop.setCompoundDrawablesWithIntrinsicBounds(
                                    ContextCompat.getDrawable(mContext, R.drawable.ic_coupon_shop), null, null, null);
                            tvComeInShop.setCompoundDrawablePadding(4);
                            tvComeInShop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An isCenter of 0 goes straight to the coupon's own shop. Any
                                    // other value takes the use-scope routing below.
                                    if (bean.getIsCenter() == 0) {
                                        ShopActivity.actionStart(getContext(), bean.getShopId(), 0, null, bean.getShopType());
                                    } else {
                                        // Platform coupons route by use scope: 0 opens
                                        // MainActivity with COME_TYPE_PLATFORM_COUPON_SCOPE_ALL,
                                        // 1 lists the shops for this coupon, and 2 searches goods
                                        // limited to the coupon. Any other scope does nothing.
                                        switch (bean.getUseScope()) {
                                            case 0:
                                                MainActivity.actionStart(mContext, null, null, MainActivity.COME_TYPE_PLATFORM_COUPON_SCOPE_ALL);
                                                break;
                                            case 1:
                                                CouponShopListActivity.actionStart(mContext, bean.getCouponId());
                                                break;
                                            case 2:
                                                SearchGoodsActivity.actionStart(mContext, "", bean.getShopId(), bean.getCouponId());
                                                break;
                                        }
                                    }
                                }
                            });
                        } else {
                            // Disabling the button, rather than clearing its listener, keeps a
                            // listener left on this recycled view by an earlier row from firing.
                            tvComeInShop.setClickable(false);
                            tvComeInShop.setEnabled(false);
                            tvComeInShop.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            llCouponContainAll.setBackgroundResource(R.drawable.img_coupon_gray);
                            llCouponContainAll.setEnabled(false);
                            tvComeInShop.setText(mContext.getString(R.string.out_of_time));
                        }
                        // Returning here keeps the use-now listener set above in place.
                        return;
                    case TYPE_DISABLED:
                        tvCouponStatus.setVisibility(View.VISIBLE);
                        // A status of 2 shows the used label; any other status shows out_of_date.
                        if (bean.getStatus() == 2) {
                            tvCouponStatus.setText(R.string.used);
                        } else {
                            tvCouponStatus.setText(R.string.out_of_date);
                        }
                        return;
                    // Only the button area is shown. txtReceive keeps its layout text, and its
                    // listener below claims the coupon through getShopCoupon.
                    case TYPE_AVAIBLE_GET:
                        rlBtnContain.setVisibility(View.VISIBLE);
                        break;
                    // txtReceive is relabelled use_immediately, and the listener below opens the
                    // shop for this type instead of claiming.
                    case TYPE_MY_COUPON:
                        rlBtnContain.setVisibility(View.VISIBLE);
                        tvComeInShop.setVisibility(View.GONE);
                        txtReceive.setText(mContext.getString(R.string.use_immediately));
                        break;
                    // A disabled container does not deliver clicks, so the unusable backgrounds
                    // here also stop those coupons from being picked. The placeholder stays
                    // enabled and hides its inner content, so only its nonuse background shows.
                    case TYPE_SELECT_COUPON:
                        rlBtnContain.setVisibility(View.GONE);
                        tvCouponStatus.setVisibility(View.GONE);
                        if (emptyCoupon) {
                            llCouponContainAll.setBackgroundResource(R.drawable.img_coupon_nonuse);
                            llCouponContainAll.setEnabled(true);
                            llCouponContain.setVisibility(View.GONE);
                        } else {
                            llCouponContain.setVisibility(View.VISIBLE);

                            if (GoodsUtils.isCouponUsable(bean.getIsUseable())) {
                                llCouponContainAll.setBackgroundResource(R.drawable.img_coupon_available);
                                llCouponContainAll.setEnabled(true);
                            } else {
                                llCouponContainAll.setBackgroundResource(R.drawable.img_coupon_unavailable);
                                llCouponContainAll.setEnabled(false);
                            }
                        }
                        break;
                    // The placeholder returns early, so it gets no listeners; real beans are
                    // styled by tmpstatus.
                    case TYPE_SHOP_COUPON:
                        if (emptyCoupon) {
                            return;
                        }
                        switch (bean.getTmpstatus()) {
                            case COUPON_AVAIBLE:
                                rlBtnContain.setVisibility(View.VISIBLE);
                                tvComeInShop.setVisibility(View.GONE);
                                txtReceive.setVisibility(View.VISIBLE);
                                txtReceive.setText(mContext.getString(R.string.get_immediately));
                                break;
                            case COUPON_GONE:
                                tvCouponStatus.setVisibility(View.VISIBLE);
                                tvCouponStatus.setText(R.string.coupon_was_gone);
                                break;
                            case COUPON_REACH_THE_LIMIT:
                                tvCouponStatus.setVisibility(View.VISIBLE);
                                tvCouponStatus.setText(R.string.coupon_upper_limit);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }

                // Listeners are attached again on every bind because each one captures the current
                // bean, and recycled views would otherwise act on an earlier row. A claim result
                // comes back through requestGetCouponSuccess; getShopCoupon needs YZHApp.sUserData
                // to be set.
                txtReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCouponType == TYPE_MY_COUPON) {
                            ShopActivity.actionStart(getContext(), bean.getShopId(), 0, null, bean.getShopType());
                        } else {
                            ((CouponPresenter) mPresenter).getShopCoupon(bean.getId(), YZHApp.sUserData.getId());
                        }
                    }
                });

                // Reached only by types that fall through the switch. The button is hidden for
                // TYPE_MY_COUPON and, when claimable, for TYPE_SHOP_COUPON, so this handler
                // matters mostly for TYPE_AVAIBLE_GET.
                tvComeInShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopActivity.actionStart(getContext(), bean.getShopId(), 0, null, bean.getShopType());
                    }
                });

                // 选择优惠券页面的点击事件
                if (mCouponType == TYPE_SELECT_COUPON) {
                    // A selection listener is set only when the host is CouponActivity. With any
                    // other host, taps on the card do nothing here.
                    final FragmentActivity activity = getActivity();

                    if (activity instanceof CouponActivity) {
                        llCouponContainAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The placeholder returns RESULT_OK with no "coupon_bean" extra,
                                // meaning no coupon is chosen.
                                if (emptyCoupon) {
                                    Intent intent = new Intent();
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    activity.finish();
                                } else {
                                    // Example: a threshold of 100 with mAmountMoney 99.5 ignores
                                    // the tap, while 100 returns the bean under "coupon_bean" and
                                    // closes the activity.
                                    if (bean.getPushMoney().doubleValue() <= mAmountMoney) {
                                        Intent intent = new Intent();
                                        intent.putExtra("coupon_bean", bean);
                                        activity.setResult(Activity.RESULT_OK, intent);
                                        activity.finish();
                                    }
                                }
                            }
                        });
                    }

                }
            }
        };
        // notifyDataSetChanged elsewhere goes through mRecyclerView.getAdapter(), which is this
        // wrapper, so the empty view updates with the list.
        mEmptyWrapper = new EmptyWrapper<>(mCouponListAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_coupon, mRecyclerView, false);
        mEmptyWrapper.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mEmptyWrapper);

        // Only logs each touch event. onInterceptTouchEvent returns false, so scrolling and row
        // clicks pass through unchanged.
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                LogUtils.e(TAG, "onInterceptTouchEvent: e: " + e.toString());
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                LogUtils.e(TAG, "onTouchEvent: e: " + e.toString());
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                LogUtils.e(TAG, "onRequestDisallowInterceptTouchEvent: disallowIntercept " + disallowIntercept);
            }
        });
    }

    /**
     * Every call sends the current mPage with a page size of 1000. TYPE_AVAIBLE, TYPE_MY_COUPON
     * and unknown types use the same getMyCouponList call with 1; TYPE_DISABLED uses 0.
     * TYPE_AVAIBLE_GET and TYPE_SHOP_COUPON call getShopCouponList with "1" and "0". Every
     * getMyCouponList and getGoodsCouponList call reads YZHApp.sUserData.
     */
    private void getCouponList() {
        LogUtils.e(TAG, "getCouponList: mPage: " + mPage + " mCouponType: " + mCouponType);

        switch (mCouponType) {
            case TYPE_AVAIBLE:
                ((CouponPresenter) mPresenter).getMyCouponList(YZHApp.sUserData.getId(), mShopId, 1, mPage, 1000);
                break;
            case TYPE_DISABLED:
                ((CouponPresenter) mPresenter).getMyCouponList(YZHApp.sUserData.getId(), mShopId, 0, mPage, 1000);
                break;
            case TYPE_AVAIBLE_GET:
                ((CouponPresenter) mPresenter).getShopCouponList(mShopId, "1", mPage, 1000);
                break;
            case TYPE_SELECT_COUPON:
                ((CouponPresenter) mPresenter).getGoodsCouponList(YZHApp.sUserData.getId(), mShopId, mGoodsIds, mPrices, 1, mPage, 1000);
                break;
            case TYPE_MY_COUPON:
                ((CouponPresenter) mPresenter).getMyCouponList(YZHApp.sUserData.getId(), mShopId, 1, mPage, 1000);
                break;
            // 领取优惠券页面
            case TYPE_SHOP_COUPON:
                ((CouponPresenter) mPresenter).getShopCouponList(mShopId, "0", mPage, 1000);
                break;
            default:
                ((CouponPresenter) mPresenter).getMyCouponList(YZHApp.sUserData.getId(), mShopId, 1, mPage, 1000);
                break;
        }
    }

    @Override
    public void initData() {
        // On the last page the footer is just closed. Otherwise mPage is advanced before the
        // request, and requestFailed undoes that if the request fails.
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (mIsLastPage) {
                    mSmartRefreshLayout.finishLoadmore();
                } else {
                    mPage++;
                    getCouponList();
                }
            }
        });

        // Refresh restarts at page 1, so requestCouponListSuccess clears the list before adding
        // the result.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getCouponList();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return new CouponPresenter(ApiRetrofit.create(CouponService.class));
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
    public void requestFailed(String errorMsg) {
        // Toasts appear only while the fragment is visible, but the spinner handling after this
        // block always runs.
        if (isFragmentVisiable()) {
            if (NetworkUtils.isConnected()) {
                ToastShow.showMessage(errorMsg);
                // In selection mode a failure leaves just the placeholder, so the user can still
                // choose to use no coupon.
                if (mCouponType == TYPE_SELECT_COUPON) {
                    mCouponList.clear();
                    mCouponList.add(new CouponBean());
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            } else {
                ToastShow.showMessage(getString(R.string.load_failed_network));
            }
        }
        // This runs on failure too, otherwise the header or footer would keep spinning. A failed
        // load-more rolls the page back, so the next one asks for it again.
        boolean loadingMore = mSmartRefreshLayout.isLoading();
        // isLoading is read before this call, so the rollback uses the state from before the
        // footer is closed.
        controlSmartRefreshLayout();
        if (loadingMore && mPage > 1) {
            mPage--;
        }
    }

    /**
     * Closes the indicator that matches the request. Page 1 ends a refresh and later pages end a
     * load-more, and each only if that indicator is active. For example, a fetchData on page 1
     * with no refresh running closes nothing.
     */
    private void controlSmartRefreshLayout() {
        if (mPage == 1) {
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
            }
        } else {
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public String getFragmentTitle() {
        return mFragmentTitle;
    }

    @Override
    public void setFragmentTitle(String fragmentTitle) {
        mFragmentTitle = fragmentTitle;
    }

    /**
     * Reacts only in TYPE_MY_COUPON instances and only to status 0, which requestGetCouponSuccess
     * posts after a claim from a TYPE_AVAIBLE_GET list. With mPage reset to 1, the success handler
     * replaces the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleReceivedCoupon(CouponEvent couponEvent) {
        if (couponEvent.getStatus() == 0 && mCouponType == TYPE_MY_COUPON) {
            mPage = 1;
            ((CouponPresenter) mPresenter).getMyCouponList(YZHApp.sUserData.getId(), mShopId, 1, mPage, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base teardown, pairing with the register in initView, so a posted
        // CouponEvent no longer reaches a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Loads page 1, so the result replaces whatever the list held.
     */
    @Override
    public void fetchData() {
        mPage = 1;
        getCouponList();

    }

    /**
     * After a claim, TYPE_SHOP_COUPON reloads with "0" and TYPE_AVAIBLE_GET reloads with "1", both
     * through refreshCouponList. TYPE_AVAIBLE_GET also posts the CouponEvent that makes
     * TYPE_MY_COUPON lists reload. Other types request page 1 with "0" without clearing first; the
     * page-1 success clears it.
     */
    @Override
    public void requestGetCouponSuccess() {
        ToastShow.showMessage("成功添加到我的优惠券");
        mPage = 1;
        if (mCouponType == TYPE_SHOP_COUPON) {
            refreshCouponList("0");
        } else if (mCouponType == TYPE_AVAIBLE_GET) // 可用优惠券 -> 可领取优惠券
        {
            refreshCouponList("1");
            EventBus.getDefault().postSticky(new CouponEvent("领取我的优惠券成功", 0));
        } else {
            ((CouponPresenter) mPresenter).getShopCouponList(mShopId, "0", mPage, 1000);
        }

    }


    /**
     * Builds "¥" plus the discount in 25sp on the first line and "满N使用" with the threshold on the
     * second. intValue drops the fraction: a discount of 12.90 shows as 12 and a threshold of
     * 99.99 as 99.
     */
    private SpannableStringBuilder getCouponDescribe(BigDecimal pushMoney, BigDecimal discountoffMoney) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("¥");
        String countStr = String.valueOf(discountoffMoney.intValue());
        SpannableString priceSpannableString = new SpannableString(countStr);
        priceSpannableString.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(25)), 0, countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(priceSpannableString);

        spannableStringBuilder.append("\n").append("满" + pushMoney.intValue() + "使用");
        return spannableStringBuilder;
    }

    /**
     * @param cb
     * @description 优惠券使用范围  0全场 1部分商家可用 2 部分商品可用
     */
    private SpannableStringBuilder getCouponUsableRange(CouponBean cb) {
        // The name is shown at 20sp: the coupon name for platform coupons and the shop name
        // otherwise. A 12sp scope suffix follows only outside selection mode and only for platform
        // coupons. Scope 0 gives the all-goods text, 1 or 2 the partial text, and any other scope
        // no suffix because usableRangeStr stays empty.
        int usableRange = cb.getUseScope();
        String usableRangeStr = "";
        SpannableStringBuilder spannableString = new SpannableStringBuilder();

        StringBuilder textContent = new StringBuilder();
        // 平台优惠券
        if (GoodsUtils.isPlatformCoupon(cb.getIsCenter())) {
            textContent.append(cb.getCouponName());
        } else {
            textContent.append(cb.getShopName());
        }
        SpannableString maskText = new SpannableString(textContent);
        maskText.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(20)), 0, textContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // 非选择优惠券界面才显示使用范围
        if (mCouponType != CouponFragment.TYPE_SELECT_COUPON) {
            if (GoodsUtils.isPlatformCoupon(cb.getIsCenter())) {
                switch (usableRange) {
                    case 0:
                        usableRangeStr = "(全部商品可用)";
                        break;
                    case 1:
                    case 2:
                        usableRangeStr = "(部分商品可用)";
                        break;
                }
            }
        }

        spannableString.append(maskText);

        if (StringUtils.isTextNotEmpty(usableRangeStr)) {
            SpannableString usableRangeSpann = new SpannableString(usableRangeStr);
            usableRangeSpann.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(12)), 0, usableRangeStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(usableRangeSpann);
        }
        return spannableString;
    }


    /**
     * The indicator is closed first, then page 1 clears the list and the last-page flag is saved
     * before the new data is ordered by type.
     */
    @Override
    public void requestCouponListSuccess(CouponListResponse.Data responseData) {
        controlSmartRefreshLayout();
        if (mPage == 1) {
            mCouponList.clear();
        }
        mIsLastPage = responseData.isLastPage();
        List<CouponBean> newData = responseData.getList();

        if (mCouponType == TYPE_SELECT_COUPON) {
            // 选择优惠券页面，优惠券可用的在前且优惠金额大的排在上面，不可用的在下
            if (mPage == 1) {
                // First selection page: coupons are split into usable platform, usable shop,
                // unusable platform and unusable shop, each group is sorted with
                // CouponDiscountOffMoneyComparator, and the groups are joined in that order. The
                // response's own list is rewritten in place.
                List<CouponBean> availableListPlatform = new ArrayList<>();
                List<CouponBean> availableListShop = new ArrayList<>();
                List<CouponBean> disableListPlatform = new ArrayList<>();
                List<CouponBean> disableListShop = new ArrayList<>();
                for (CouponBean couponBean : newData) {
                    if (GoodsUtils.isCouponUsable(couponBean.getIsUseable())) {
                        if (GoodsUtils.isPlatformCoupon(couponBean.getIsCenter())) {
                            availableListPlatform.add(couponBean);
                        } else {
                            availableListShop.add(couponBean);
                        }
                    } else {
                        if (GoodsUtils.isPlatformCoupon(couponBean.getIsCenter())) {
                            disableListPlatform.add(couponBean);
                        } else {
                            disableListShop.add(couponBean);
                        }
                    }
                }

                // 根据 ArrayList 数据按优惠券优惠金额排序
                Collections.sort(availableListPlatform, new CouponDiscountOffMoneyComparator());
                Collections.sort(availableListShop, new CouponDiscountOffMoneyComparator());
                Collections.sort(disableListPlatform, new CouponDiscountOffMoneyComparator());
                Collections.sort(disableListShop, new CouponDiscountOffMoneyComparator());

                newData.clear();
                newData.addAll(availableListPlatform);
                newData.addAll(availableListShop);
                newData.addAll(disableListPlatform);
                newData.addAll(disableListShop);
                // 添加一张空白的优惠券用作不使用优惠券选项
                CouponBean couponBean = new CouponBean();
                // The blank bean goes to index 0, so "no coupon" is always the first row. For
                // example, two usable shop coupons and one unusable platform coupon give:
                // placeholder, shop, shop, platform.
                newData.add(0, couponBean);
                mCouponList.addAll(newData);
            } else // 加载更多
            {
                // Load-more in selection mode drops the placeholder, which is found by its null
                // id, then merges the new page and puts the whole list into groups again. This
                // lets ordering span all loaded pages, and the placeholder goes back to the top.
                // When mCouponList is empty, this branch adds nothing.
                if (ArrayUtils.isAvailable(mCouponList)) {
                    if (mCouponList.get(0).getId() == null) {
                        mCouponList.remove(0);
                    }

                    mCouponList.addAll(newData);
                    List<CouponBean> availableListPlatform = new ArrayList<>();
                    List<CouponBean> availableListShop = new ArrayList<>();
                    List<CouponBean> disableListPlatform = new ArrayList<>();
                    List<CouponBean> disableListShop = new ArrayList<>();

                    for (CouponBean couponBean : mCouponList) {
                        if (GoodsUtils.isCouponUsable(couponBean.getIsUseable())) {
                            if (GoodsUtils.isPlatformCoupon(couponBean.getIsCenter())) {
                                availableListPlatform.add(couponBean);
                            } else {
                                availableListShop.add(couponBean);
                            }
                        } else {
                            if (GoodsUtils.isPlatformCoupon(couponBean.getIsCenter())) {
                                disableListPlatform.add(couponBean);
                            } else {
                                disableListShop.add(couponBean);
                            }
                        }
                    }

                    // 根据 ArrayList 数据按优惠券优惠金额排序
                    Collections.sort(availableListPlatform, new CouponDiscountOffMoneyComparator());
                    Collections.sort(availableListShop, new CouponDiscountOffMoneyComparator());
                    Collections.sort(disableListPlatform, new CouponDiscountOffMoneyComparator());
                    Collections.sort(disableListShop, new CouponDiscountOffMoneyComparator());

                    mCouponList.clear();
                    mCouponList.addAll(availableListPlatform);
                    mCouponList.addAll(availableListShop);
                    mCouponList.addAll(disableListPlatform);
                    mCouponList.addAll(disableListShop);
                    // 添加一张空白的优惠券用作不使用优惠券选项
                    CouponBean couponBean = new CouponBean();
                    mCouponList.add(0, couponBean);
                }
            }
        } else if (mCouponType == TYPE_AVAIBLE) // 可用优惠券页面 已到开始时间的优惠券显示在前面，各自按优惠金额排序
        {
            // TYPE_AVAIBLE appends the page, then splits the whole list by
            // DateUtil.isCouponBeginTimeUsable and sorts each part. The ordering therefore covers
            // all loaded pages, matching the enabled and disabled rows drawn in convert.
            List<CouponBean> availableList = new ArrayList<>();
            List<CouponBean> disableList = new ArrayList<>();

            mCouponList.addAll(newData);
            for (CouponBean couponBean : mCouponList)
                if (DateUtil.isCouponBeginTimeUsable(couponBean.getBeginTime())) {
                    availableList.add(couponBean);
                } else {
                    disableList.add(couponBean);
                }

            // 根据 ArrayList 数据按优惠券优惠金额排序
            Collections.sort(availableList, new CouponDiscountOffMoneyComparator());
            Collections.sort(disableList, new CouponDiscountOffMoneyComparator());

            mCouponList.clear();
            mCouponList.addAll(availableList);
            mCouponList.addAll(disableList);
        } else // 其他优惠券页面
        {
            // Other types keep the server order and just append each page.
            mCouponList.addAll(newData);
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void refreshCouponList(String tmpStatus) {
        // The list is cleared and the adapter notified before the request, so old rows, which may
        // no longer be claimable, disappear while the reload runs.
        mPage = 1;
        mCouponList.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        ((CouponPresenter) mPresenter).getShopCouponList(mShopId, tmpStatus, mPage, 1000);
    }
}
