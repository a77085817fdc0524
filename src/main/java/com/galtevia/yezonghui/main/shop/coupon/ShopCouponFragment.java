/*
 * Shows a paged coupon list for the current shop in one of four modes chosen by the "coupon_type"
 * argument: claimable in the shop, claimable on the home page, invalid, or successfully promoted.
 * Loading starts in fetchData or a pull gesture; these set mPage and call requestCouponList, which
 * picks a presenter query by mode. The presenter answers through requestCouponListSuccess or
 * requestFailed, which stop the refresh or load-more animation and then replace or extend
 * mCouponList. The row adapter reads mCouponType to choose backgrounds, buttons and promotion
 * details. Deleting goes through a confirm dialog that records mDeletedCouponId, which the delete
 * callback later uses to find and drop the row.
 */
package com.galtevia.yezonghui.main.shop.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.coupon.bean.CouponBean;
import com.galtevia.yezonghui.main.mine.coupon.presenter.CouponPresenter;
import com.galtevia.yezonghui.main.mine.coupon.request.CouponService;
import com.galtevia.yezonghui.main.mine.coupon.response.CouponListResponse;
import com.galtevia.yezonghui.main.mine.coupon.view.ICouponDeleteView;
import com.galtevia.yezonghui.main.mine.coupon.view.ICouponListView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.NetworkUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import im.ui.LazyFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺内或首页优惠券列表显示
 */
public class ShopCouponFragment extends LazyFragment implements ICouponListView, ICouponDeleteView {
    private static final String TAG = "ShopCouponFragment";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_coupon_ll)
    LinearLayout mAddCouponLl; // 底部新增优惠券按钮

    @BindView(R.id.srlayout_main) //SmartRefreshLayout
            SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Row adapter over mCouponList by reference, so rows change only after the list is changed and
     * notifyDataSetChanged is called.
     */
    private CommonAdapter<CouponBean> mCouponListAdapter;
    /**
     * Wraps the row adapter and shows layout_no_coupon while the list is empty; this wrapper, not
     * the row adapter, is what the RecyclerView holds.
     */
    private EmptyWrapper mEmptyWrapper;

    /**
     * Shared store for every loaded page: page 1 clears it and later pages append to it.
     */
    private List<CouponBean> mCouponList = new ArrayList<>();
    private String mShopId = "";
    /**
     * One-based index of the last requested page; load-more increments it before the request and
     * requestFailed rolls it back.
     */
    private int mPage = 1;
    private NormalDialog mDeleteDialog;
    /**
     * Id of the coupon whose deletion was confirmed, set by the dialog and read when the server
     * confirms the delete; a cancel resets it to null.
     */
    private String mDeletedCouponId;

    /**
     * Taken from the latest list response; while true, a load-more gesture ends at once without a
     * request.
     */
    private boolean mIsLastPage = false;

    /**
     * Used both when starting AddCouponActivity and when matching its result in onActivityResult.
     */
    public static final int REQUEST_CODE_ADD_COUPON = 5;

    public static final int TYPE_AVAIBLE_GET_SHOP = 0; // 店铺内可领取
    public static final int TYPE_AVAIBLE_GET_HOME = 1; // 首页可领取
    public static final int TYPE_DISABLED = 3; // 已失效
    public static final int TYPE_PROMOTE_SUCCEED = 4; // 推广成功

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_list_shop;
    }

    /**
     * Read from the arguments in initView; it decides which query requestCouponList sends and how
     * each row is drawn.
     */
    private int mCouponType;


    /**
     * @param type 0店铺可领取 1首页可领取  3 已失效  4推广成功
     */
    public static ShopCouponFragment newInstance(int type) {
        // The type travels in the arguments bundle under "coupon_type". Both claimable types get
        // the same title, and TYPE_PROMOTE_SUCCEED or any unknown value gets an empty title.
        Bundle args = new Bundle();
        ShopCouponFragment fragment = new ShopCouponFragment();
        args.putInt("coupon_type", type);
        switch (type) {
            case TYPE_AVAIBLE_GET_SHOP -> fragment.setFragmentTitle(YZHApp.getInstance().getString(R.string.available_get));
            case TYPE_AVAIBLE_GET_HOME -> fragment.setFragmentTitle(YZHApp.getInstance().getString(R.string.available_get));
            case TYPE_DISABLED -> fragment.setFragmentTitle(YZHApp.getInstance().getString(R.string.coupon_lost_effectiveness));
            default -> fragment.setFragmentTitle("");
        }
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected BasePresenter createPresenter() {
        // The presenter reaches CouponService through Retrofit; every request below casts
        // mPresenter back to CouponPresenter.
        return new CouponPresenter(ApiRetrofit.create(CouponService.class));
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initWidgetActions() {

    }

    @Override
    public void initView() {
        mCouponType = getArguments().getInt("coupon_type");//优惠券类型  0:店铺可领取 1首页可领取  3 已失效  4推广成功

        // The shop id is read once from app-wide state, and every later list query uses this copy.
        mShopId = YZHApp.sShopData.getShopId();
        // Pull-to-refresh is switched on here; load-more is governed by the listener in initEvent
        // and by mIsLastPage.
        mSmartRefreshLayout.setEnableRefresh(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mCouponListAdapter = new CommonAdapter<CouponBean>(mContext, R.layout.item_coupon_shop, mCouponList) {

            @Override
            protected void convert(ViewHolder holder, final CouponBean bean, int position) {
                LinearLayout mContainAll =  holder.getView(R.id.ll_coupon_contain_all);
                ImageView mGetHome = holder.getView(R.id.iv_coupon_home_get);
                TextView mDescribe = holder.getView(R.id.tv_coupon_describe);
                TextView mInventory = holder.getView(R.id.tv_coupon_inventory);
                RelativeLayout mBtnContain = holder.getView(R.id.rl_btn_contain);//主要控制按钮是否显示
                TextView mPromote = holder.getView(R.id.tv_promote);
                TextView mShare = holder.getView(R.id.tv_share);
                TextView mDelete = holder.getView(R.id.tv_delete);
                TextView mCouponStatus = holder.getView(R.id.tv_coupon_status);
                RelativeLayout mRequestDetail = holder.getView(R.id.rl_request_detail);//推广申请信息展示
                TextView mPaidDetail = holder.getView(R.id.tv_paid_detail);//推广申请信息展示
                TextView mRequestTime = holder.getView(R.id.tv_request_time);//推广申请信息展示

                holder.setText(R.id.tv_coupon_date, bean.getBeginTime() + "-" + bean.getEndTime());//优惠券时间
                mDescribe.setText(getCouponDescribe(bean));
                mInventory.setText(getCouponInventory(bean));

                // Invalid-mode rows turn gray, hide the action buttons and show a status chosen by
                // tmpstatus: "1" deleted, "2" expired, "3" fully claimed; any other value sets no
                // text.
                if (mCouponType == TYPE_DISABLED) {//已失效
                    mContainAll.setBackgroundResource(R.drawable.img_coupon_gray);
                    mBtnContain.setVisibility(View.GONE);
                    mCouponStatus.setVisibility(View.VISIBLE);
                    switch (bean.getTmpstatus()) {
                        case "1" -> mCouponStatus.setText(R.string.deleted);
                        case "2" -> mCouponStatus.setText(R.string.out_of_date);
                        case "3" -> mCouponStatus.setText(R.string.receive_completed);
                    }

                } else {
                    mContainAll.setBackgroundResource(R.drawable.img_coupon_yellow);
                    mBtnContain.setVisibility(View.VISIBLE);
                    mCouponStatus.setVisibility(View.GONE);
                    // isIndex 0 hides the home-page badge and enables promote and delete. Any
                    // other value shows the badge and disables both, so such a coupon can't be
                    // promoted or deleted from this row.
                    if (bean.getIsIndex() == 0) {
                        mGetHome.setVisibility(View.GONE);//首页拉取
                        mPromote.setEnabled(true);
                        mDelete.setEnabled(true);
                    } else {
                        mGetHome.setVisibility(View.VISIBLE);//首页拉取
                        mPromote.setEnabled(false);
                        mDelete.setEnabled(false);
                    }
                }

                // Runs after the branch above, so in promoted mode it overrides the button and
                // status visibility set there. Example: a payCredit of 12.50 gives doubleValue
                // 12.5 and the text "已支付:12.5液豆".
                if (mCouponType == TYPE_PROMOTE_SUCCEED) {
                    mRequestDetail.setVisibility(View.VISIBLE);
                    mBtnContain.setVisibility(View.GONE);
                    mCouponStatus.setVisibility(View.GONE);
                    BigDecimal payCredit = bean.getPayCredit();
                    BigDecimal payMoney = bean.getPayMoney();
                    // Credit takes priority over money when both are positive. If neither is
                    // positive, mPaidDetail is cleared.
                    if (ObjectUtils.isObjectNotNull(payCredit) && (payCredit.doubleValue() > 0)) {
                        mPaidDetail.setText("已支付:" + payCredit.doubleValue() + "液豆");
                    } else if (ObjectUtils.isObjectNotNull(payMoney) && (payMoney.doubleValue() > 0)) {
                        mPaidDetail.setText("已支付:" + payMoney.doubleValue() + "元");
                    } else {
                        mPaidDetail.setText("");
                    }
                    mRequestTime.setText("有效期至:" + bean.getEndTime());

                } else {
                    mRequestDetail.setVisibility(View.GONE);
                }

                // bean is final, so each row's listener captures its own coupon rather than the
                // last one bound.
                mPromote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 17 is the request code that onActivityResult treats as a finished
                        // promotion; started from the fragment so that the result comes back here.
                        startActivityForResult(new Intent(getActivity(), PromoteCouponActivity.class).putExtra("coupon_bean", bean), 17);
                    }
                });

                mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only asks for confirmation; the delete request itself is sent from the
                        // dialog's confirm callback.
                        showDeleteDialog(bean.getId());
                    }
                });
            }
        };
        mEmptyWrapper = new EmptyWrapper<CouponBean>(mCouponListAdapter);
        // Inflated against the RecyclerView without attaching it, so the empty view gets layout
        // params from that parent.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_no_coupon, mRecyclerView, false);
        mEmptyWrapper.setEmptyView(inflate);
        mRecyclerView.setAdapter(mEmptyWrapper);
    }


    @Override
    public void initEvent() {
        //配置SmartRefreshLayout
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (mIsLastPage) {
                    mSmartRefreshLayout.finishLoadmore();
                } else {
                    mPage++;
                    requestCouponList();
                }
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, so the success handler clears the list
                // before adding.
                mPage = 1;
                requestCouponList();
            }
        });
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
    public void requestFailed(String errMsg) {
        // Online, the server's message is shown; offline, a generic network-failure text is shown
        // instead.
        if (NetworkUtils.isConnected()) {
            ToastShow.showMessage(errMsg);
        } else {
            ToastShow.showMessage(getString(R.string.load_failed_network));
        }
        // Captured before controlSmartRefreshLayout finishes the load-more. Example: a failed load
        // of page 3 drops mPage back to 2, so the next swipe asks for page 3 again.
        boolean loadingMore = mPage > 1 && mSmartRefreshLayout.isLoading();
        controlSmartRefreshLayout();
        if (loadingMore) {
            mPage--;
        }
    }

    /**
     * Infers the running animation from mPage: page 1 means a refresh, any higher page a
     * load-more. It finishes that animation only if it is still active.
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

    /**
     * Set by newInstance before the fragment is shown; it may be an empty string.
     */
    private String mFragmentTitle;

    @Override
    public String getFragmentTitle() {
        return mFragmentTitle;
    }

    @Override
    public void setFragmentTitle(String title) {
        mFragmentTitle = title;
    }

    @OnClick(R.id.add_coupon_ll)
    public void onViewClicked(View view) {
        // Only add_coupon_ll is bound to this handler; the outcome returns through
        // onActivityResult with REQUEST_CODE_ADD_COUPON.
        switch (view.getId()) {
            case R.id.add_coupon_ll:
                AddCouponActivity.actionStartForResult(this, REQUEST_CODE_ADD_COUPON, "0");//新增优惠券
                break;
        }
    }

    /**
     * Text is push_money_sub filled with getPushMoney and getDiscountoffMoney at 25sp, then
     * coupon_limit_num filled with getCouponUpnum at 15sp. intValue drops fractions, so 99.90
     * shows as 99.
     */
    public static SpannableStringBuilder getCouponDescribe(CouponBean item) {
        String fullFormat = YZHApp.getInstance().getString(R.string.push_money_sub);
        String fullPriceAndSubSum = String.format(fullFormat, item.getPushMoney().intValue(), item.getDiscountoffMoney().intValue());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString fullPriceAndSub = new SpannableString(fullPriceAndSubSum);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps this size from spreading onto text appended right after
        // the span.
        fullPriceAndSub.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(25)), 0, fullPriceAndSubSum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String limit = String.format(YZHApp.getInstance().getString(R.string.coupon_limit_num), item.getCouponUpnum());
        SpannableString limitSpan = new SpannableString(limit);
        limitSpan.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(15)), 0, limitSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(fullPriceAndSub).append(limitSpan);
        return builder;
    }

    /**
     * The label is drawn at 15sp, then a newline, then the remaining count at 25sp.
     */
    public static SpannableStringBuilder getCouponInventory(CouponBean item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString inventoryLabel = new SpannableString(YZHApp.getInstance().getString(R.string.remaining_number));
        inventoryLabel.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(15)), 0, inventoryLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The count is clamped at zero. Example: getCouponNum 50 and getUserdNum 53 give -3, which
        // is shown as "0".
        int remaining = item.getCouponNum() - item.getUserdNum();
        SpannableString inventoryVal = new SpannableString((remaining > 0 ? remaining : 0) + "");
        inventoryVal.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.spToPx(25)), 0, inventoryVal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(inventoryLabel).append("\n").append(inventoryVal);
        return builder;
    }

    @Override
    public void requestDeleteCouponSuccess() {
        // Removes the first coupon whose id equals mDeletedCouponId, and changes nothing if none
        // matches. The break right after remove leaves the for-each loop before its iterator
        // advances; advancing would throw ConcurrentModificationException. Notifying the
        // RecyclerView's own adapter (the EmptyWrapper) lets the empty view appear once the last
        // row is gone.
        if (mCouponList != null && mCouponList.size() > 0) {
            for (CouponBean couponBean : mCouponList) {
                if (mDeletedCouponId != null && mDeletedCouponId.equals(couponBean.getId())) {
                    mCouponList.remove(couponBean);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a new coupon (5) and a promotion (17) reload the list from page 1.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ADD_COUPON:
                case 17:
                    mPage = 1;
                    requestCouponList();//添加优惠券成功
                    break;
            }
        }
    }

    private void showDeleteDialog(String id) {
        // Each call builds a new dialog; mDeleteDialog holds the latest one so its callbacks can
        // dismiss it.
        mDeleteDialog = new NormalDialog(mContext, getString(R.string.coupon_delete_dialog_text), getString(R.string.confirm), getString(R.string.cancel), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mDeletedCouponId = null;
                mDeleteDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                // Stored before the request so that requestDeleteCouponSuccess knows which row to
                // drop.
                mDeletedCouponId = id;
                ((CouponPresenter) mPresenter).deleteCoupon(mDeletedCouponId);
                mDeleteDialog.dismiss();
            }
        });
        mDeleteDialog.show();
    }

    @Override
    public void fetchData() {
        // Every lazy fetch restarts from page 1, replacing whatever the list held.
        mPage = 1;
        requestCouponList();
    }

    public void requestCouponList() {
        // Only the in-shop mode shows the add-coupon row. Each query sends mPage with a page size
        // of 20. Home-claimable and promoted share one query with type "1", and invalid coupons
        // use a separate call.
        switch (mCouponType) {
            case TYPE_AVAIBLE_GET_SHOP:
                mAddCouponLl.setVisibility(View.VISIBLE);
                ((CouponPresenter) mPresenter).getShopCouponList(mShopId, CouponPresenter.TYPE_SELLER, mPage, 20);
                break;
            case TYPE_AVAIBLE_GET_HOME:
            case TYPE_PROMOTE_SUCCEED:
                mAddCouponLl.setVisibility(View.GONE);
                ((CouponPresenter) mPresenter).getShopCouponList(mShopId, "1", mPage, 20);
                break;
            case TYPE_DISABLED:
                mAddCouponLl.setVisibility(View.GONE);
                ((CouponPresenter) mPresenter).getInvalidShopCouponList( mShopId,  mPage,  20);
                break;
        }
    }

    @Override
    public void requestCouponListSuccess(CouponListResponse.Data data) {
        // The animation is stopped first, based on mPage. Page 1 then replaces the list, while
        // later pages append to it.
        controlSmartRefreshLayout();
        if (mPage == 1) {
            mCouponList.clear();
        }
        mIsLastPage = data.isLastPage();
        mCouponList.addAll(data.getList());
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }


}
