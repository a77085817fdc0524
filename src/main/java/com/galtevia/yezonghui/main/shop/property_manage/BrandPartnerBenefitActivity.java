/*
 * Shows a signed-in user's earnings. It has a summary of totals and the withdrawable and
 * non-withdrawable balances, plus a paged list of profit-log entries for one year-month and one
 * withdrawable category. Every list load goes through MoneyPresenter using the shared state mPage,
 * mDateTime and mCashable. Results come back through the view-interface callbacks, which replace
 * or append rows and close the refresh or load-more indicator according to mPage. initData ends by
 * selecting the withdrawable tab, which starts the first load using the mDateTime that initEvent
 * sets. A withdrawal sends the whole cached withdrawable balance and reloads the list on success.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.order.OrderDetailActivity;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.LeadWarehouseProfitLogBean;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetLeadWarehouseProfitLogView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestEarningsWithdrawView;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.view.dialog.DatePickerBottomDialog;
import com.galtevia.yezonghui.view.dialog.NormalTitleDialogLikeIOS;
import com.galtevia.yezonghui.view.dialog.WithdrawSelectDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 品牌合伙人
 */

public class BrandPartnerBenefitActivity extends BaseActivity implements IGetLeadWarehouseProfitLogView,IRequestEarningsWithdrawView {

    /**
     * View references that BrandPartnerBenefitActivity_ViewBinding fills in and its unbind sets
     * back to null, so they can be used only between those two calls.
     */
    ImageButton ibtnLeft;
    TextView mTitleTv;
    TextView mSubTitleTv;
    TextView mDesTv;
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout mCanWithdrawLl;
    TextView mCanWithdrawTv;
    TextView mCanWithdrawBalanceTv;
    TextView mWithdrawTv;
    LinearLayout mCannotWithdrawLl;
    TextView mCannotWithdrawTv;
    ImageView mCannotWithdrawMarkIv;
    TextView mCannotWithdrawBalanceTv;
    TextView mBenefitTv;
    LinearLayout mDatePickLl;
    TextView mDatePickTv;
    TextView mIncomeTv;
    TextView mDisburseTv;

    /**可提现*/
    public static final int CASHABLE_CAN = 1;
    /**不可提现*/
    public static final int CASHABLE_CAN_NOT = 0;
    /**
     * Category of log being shown, sent as the last argument of every profit-log request. It
     * starts as CASHABLE_CAN_NOT, but initData switches it to CASHABLE_CAN before the first load.
     */
    private int mCashable = CASHABLE_CAN_NOT;

    /**
     * Backing list shared with mProfitLogAdapter by reference. It is only cleared and appended to,
     * never replaced, so the adapter keeps seeing the same list.
     */
    private List<LeadWarehouseProfitLogBean> mProfitLogBeanList = new ArrayList<>();
    private CommonAdapter<LeadWarehouseProfitLogBean> mProfitLogAdapter;
    /**
     * Wraps mProfitLogAdapter and is the adapter the RecyclerView actually holds, so refreshes
     * notify through mRecyclerView.getAdapter().
     */
    private EmptyWrapper mEmptyWrapper;

    /**
     * Built on first use and then reused, like mWithdrawSelectDialog; mDatePickerBottomDialog is
     * instead rebuilt on every showDatePicker call.
     */
    private NormalTitleDialogLikeIOS mCannotWithdrawDialog;
    private DatePickerBottomDialog mDatePickerBottomDialog;
    private WithdrawSelectDialog mWithdrawSelectDialog;

    /**
     * One-based page of the next or last list request; 1 means a fresh load that replaces the
     * list. Load-more raises it before requesting and requestFailed lowers it again.
     */
    private int mPage = 1;
    /**
     * Last withdrawable balance received from requestLeadWarehouseProfitSuccess. It stays 0.0
     * until a summary arrives, and it both gates the withdraw button and is the amount sent.
     */
    private double mCanWithdrawBalance;
    /**
     * Year-month string from DateUtil.getFormatDateYearMonth, sent as the date filter of each list
     * request.
     */
    private String mDateTime;

    /**
     * Values callers pass to actionStart(Context,int), which stores them in the intent under
     * "comeType".
     */
    public static final int COME_TYPE_WALLET = 0;
    public static final int COME_TYPE_MONEY_MANAGE = 1;
    private int mType;

    /**
     * Opens this screen only when a user is logged in; otherwise it sends the user to the login
     * screen with argument 0 and carries no comeType.
     */
    public static void actionStart(Context context,int type){
        if (YZHApp.isAlreadyLoggedIn()){
            Intent intent = new Intent(context,BrandPartnerBenefitActivity.class);
            intent.putExtra("comeType",type);
            context.startActivity(intent);
        }else{
            LoginAndRegisterActivity.actionStart(context,0);
        }
    }

    /**
     * Same login check as the overload above, but the intent carries no "comeType" extra.
     */
    public static void actionStart(Context context) {
        if (YZHApp.isAlreadyLoggedIn()){
            context.startActivity(new Intent(context,BrandPartnerBenefitActivity.class));
        }else{
            LoginAndRegisterActivity.actionStart(context,0);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_brand_partner_benefit;
    }

    @Override
    public void initView() {
        mTitleTv.setText(R.string.brand_business_earnings);
    }

    /**
     * Stores the category and sets the selected state on each view of both tab groups. The
     * withdrawable group is selected only for CASHABLE_CAN and the other only for
     * CASHABLE_CAN_NOT. It then reloads from page 1 for the new category.
     */
    private void changeWithdrawType(int type) {
        mCashable = type;
        mCanWithdrawLl.setSelected(mCashable == CASHABLE_CAN);
        mCanWithdrawTv.setSelected(mCashable == CASHABLE_CAN);
        mCanWithdrawBalanceTv.setSelected(mCashable == CASHABLE_CAN);
        mWithdrawTv.setSelected(mCashable == CASHABLE_CAN);
        mCannotWithdrawLl.setSelected(mCashable == CASHABLE_CAN_NOT);
        mCannotWithdrawTv.setSelected(mCashable == CASHABLE_CAN_NOT);
        mCannotWithdrawBalanceTv.setSelected(mCashable == CASHABLE_CAN_NOT);
        mCannotWithdrawMarkIv.setSelected(mCashable == CASHABLE_CAN_NOT);

        //刷新数据
        refreshProfitLogList();
    }

    /**
     * Pull-to-refresh reloads page 1, and load-more requests the next page.
     */
    @Override
    public void initEvent() {
        //刷新监听器
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshProfitLogList();
            }
        });
        //加载更多监听器
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mSmartRefreshLayout.finishLoadmore();
                // The page is advanced before the request, so the success and failure callbacks
                // see the page that was asked for. For example, after page 2 a load-more requests
                // page 3, and a failure brings mPage back to 2.
                mPage++;
                getProfitLogList();
            }
        });

        //初始化日期和格式化
        mDateTime = DateUtil.getFormatDateYearMonth(new Date());
        // The month label starts at the current year-month, matching the filter the first load
        // sends.
        mDatePickTv.setText(mDateTime);
    }

    /**
     * Builds the row adapter over mProfitLogBeanList, wraps it with an empty-state view, attaches
     * it, and then triggers the first load.
     */
    @Override
    public void initData() {
        //1.设置数据和布局
        mProfitLogAdapter = new CommonAdapter<LeadWarehouseProfitLogBean>(mContext,R.layout.item_brand_partner_benefit_log,mProfitLogBeanList) {
            @Override
            protected void convert(final ViewHolder holder, final LeadWarehouseProfitLogBean leadWarehouseProfitLogBean, int position) {
                holder.setText(R.id.tv_date, DateUtil.reFormat(leadWarehouseProfitLogBean.getCreateTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.tv_log_detail,leadWarehouseProfitLogBean.getRemark());
                holder.setText(R.id.tv_money, DoubleUtil.formatPriceWithSumbol(leadWarehouseProfitLogBean.getMoney()));
                holder.setText(R.id.tv_no,leadWarehouseProfitLogBean.getOrderNo());

                // Tapping a row opens its order only when StringUtils.isNumeric accepts the order
                // number; rows with any other order number do nothing.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 跳转到所属订单
                        if (StringUtils.isNumeric(leadWarehouseProfitLogBean.getOrderNo())) {
                            OrderDetailActivity.actionStart(mContext, leadWarehouseProfitLogBean.getOrderNo(), true);
                        }
                    }
                });
            }
        };
        //2.设置Item点击事件
        mProfitLogAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // Row taps are handled by the listener set in convert, so this one does nothing. Long
            // clicks return false and are not consumed.
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {

            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
                return false;
            }
        });
        //3.设置空View布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // The view is inflated against the RecyclerView for layout params, but not attached,
        // because the EmptyWrapper places it itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, mRecyclerView, false);
        mEmptyWrapper = new EmptyWrapper(mProfitLogAdapter);
        ImageView ivEmpty = (ImageView) inflate.findViewById(R.id.img_empty);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.txt_title);
        TextView tvActionTitle = (TextView) inflate.findViewById(R.id.txt_action_title);
        TextView tvAction = (TextView) inflate.findViewById(R.id.txt_action);
        //图片
        ivEmpty.setImageResource(R.drawable.img_no_data_box);
        //标题
        tvTitle.setText(R.string.no_this_type_data_just_now);
        //两个Action按钮
        tvActionTitle.setVisibility(View.GONE);
        // With both action views hidden, the empty state shows only the image and the title.
        tvAction.setVisibility(View.GONE);

        mEmptyWrapper.setEmptyView(inflate);
        //4.给RecyclerView设置适配器
        mRecyclerView.setAdapter(mEmptyWrapper);
        // Must follow setAdapter: refreshProfitLogList does nothing while the RecyclerView has no
        // adapter, so this call is what issues the first request.
        changeWithdrawType(CASHABLE_CAN);
    }

    /**
     * Receives the clicks routed by the binding's listeners for the back button, both tabs, the
     * info mark, the withdraw button and the date row.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.ll_can_withdraw:
                // A tap on the tab already selected returns early, so it does not reload the same
                // category.
                if (mCanWithdrawLl.isSelected()) return;
                changeWithdrawType(CASHABLE_CAN);
                break;
            case R.id.ll_can_not_withdraw:
                if (mCannotWithdrawLl.isSelected()) return;
                changeWithdrawType(CASHABLE_CAN_NOT);
                break;
            case R.id.iv_can_not_withdraw_mark:
                showCannotWithdrawDialog();
                break;
            case R.id.tv_withdraw:
                // A zero or negative cached balance, including the 0.0 held before any summary
                // arrives, shows a toast instead of opening the withdraw dialog.
                if (mCanWithdrawBalance <= 0) {
                    ToastShow.showMessage("余额不足");
                    return;
                }
                showWithdrawDialog();
                break;
            case R.id.ll_date_pick:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    /**提现*/
    private void showWithdrawDialog() {
        //根据自己类型来确定,如果是品牌合伙人,需要判断是否绑定了门店
        WithdrawSelectDialog.WithdrawType type = WithdrawSelectDialog.WithdrawType.ALL;
        // A brand partner gets ALL when user data exists with a non-empty shop id, and
        // SHOPPING_GOLD otherwise. An agent gets SHOP_BALANCE, and anyone else keeps ALL.
        if (UserTypeUtils.isBrandPartnerPermission(mContext)){
            type = ObjectUtils.isObjectNotNull(YZHApp.sUserData)
                    && StringUtils.isTextNotEmpty(YZHApp.sUserData.getShopId()) ? WithdrawSelectDialog.WithdrawType.ALL :
                    WithdrawSelectDialog.WithdrawType.SHOPPING_GOLD;
        }else if (UserTypeUtils.isAgentPermission(mContext)){
            type = WithdrawSelectDialog.WithdrawType.SHOP_BALANCE;
        }
        if (mWithdrawSelectDialog == null){
            mWithdrawSelectDialog = new WithdrawSelectDialog(mContext, type, new WithdrawSelectDialog.IDialogCallback() {
                @Override
                public void corfirm(int accountType) {
                    MoneyPresenter presenter = (MoneyPresenter) mPresenter;
                    // Sends the full cached balance with the account type picked in the dialog;
                    // the outcome arrives in requestEarningsWithdrawSuccess or
                    // requestEarningsWithdrawFailed.
                    presenter.requestEarningsCash(YZHApp.sUserData.getId(),mCanWithdrawBalance,accountType);
                }
                @Override
                public void cancle() {
                }
            });
        }

        mWithdrawSelectDialog.show();
    }

    /**弹出不可收益规则说明对话框*/
    private void showCannotWithdrawDialog() {
        if (mCannotWithdrawDialog == null){
            // The left button label is empty, and both button callbacks only dismiss the dialog.
            mCannotWithdrawDialog = new NormalTitleDialogLikeIOS(mContext, getString(R.string.brand_partner_can_not_withdraw)
                    , getString(R.string.brand_partner_can_not_withdraw_dialog_des), ""
                    , "我知道了", R.color.normal_text_color, R.color.normal_text_color, R.color.orange, new NormalTitleDialogLikeIOS.BtnClickCallback() {
                @Override
                public void onLeftBtnClick() {
                    mCannotWithdrawDialog.dismiss();
                }
                @Override
                public void onRightBtnClick() {
                    mCannotWithdrawDialog.dismiss();
                }
            });
        }
        mCannotWithdrawDialog.show();
    }

    /**弹出日期选择器对话框*/
    private void showDatePicker() {
        // A new dialog is built on every call; picking a date does not dismiss it, and only the
        // left and right actions do.
        mDatePickerBottomDialog = new DatePickerBottomDialog(mContext, 5,
                new DatePickerBottomDialog.IDatePickerListener() {
                    @Override
                    public void onDatePickerResult(Date date) {
                        // The picked date replaces the month filter and label, then the list
                        // reloads from page 1.
                        mDateTime = DateUtil.getFormatDateYearMonth(date);
                        mDatePickTv.setText(mDateTime);
                        refreshProfitLogList();
                    }
                    @Override
                    public void onLeftAction() {
                        mDatePickerBottomDialog.dismiss();
                    }
                    @Override
                    public void onRightAction() {
                        mDatePickerBottomDialog.dismiss();
                    }
                });
        mDatePickerBottomDialog.show();
    }

    @Override
    protected BasePresenter createPresenter() {
        // getProfitLogList and the withdraw callback cast mPresenter to MoneyPresenter, so this
        // has to keep returning one.
        return new MoneyPresenter();
    }

    /**刷新数据*/
    private void refreshProfitLogList() {
        // Resets to page 1 and clears and notifies at once, so old rows disappear before the
        // response. Without an attached adapter it does nothing at all.
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (ObjectUtils.isObjectNotNull(adapter)) {
            mPage = 1;
            mProfitLogBeanList.clear();
            adapter.notifyDataSetChanged();
            getProfitLogList();
        }
    }

    /**
     * Requests one page using the current category, month and page, and reads the user id from
     * YZHApp.sUserData.
     */
    private void getProfitLogList() {
        MoneyPresenter presenter = (MoneyPresenter) mPresenter;
        presenter.requestLeadWarehouseProfitLog(YZHApp.sUserData.getId(),mDateTime,mPage,mCashable);
    }

    /**
     * Uses mPage to decide which indicator to close: page 1 ends a pull refresh and any later page
     * ends a load-more. For example, with mPage 3 only finishLoadmore can run.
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
    public void requestLeadWarehouseProfitLogSuccess(List<LeadWarehouseProfitLogBean> leadWarehouseProfitLogBeanList) {
        controlSmartRefreshLayout();

        // Page 1 replaces the list and later pages append. For example, 20 rows from page 1
        // followed by 10 from page 2 leave 30 rows.
        if (mPage ==1 ){
            mProfitLogBeanList.clear();
        }
        mProfitLogBeanList.addAll(leadWarehouseProfitLogBeanList);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestLeadWarehouseProfitSuccess(double cash,double income,double disburse,double canWithdrawBalance, double cannotWithdrawBalance) {
        controlSmartRefreshLayout();

        mBenefitTv.setText(DoubleUtil.formatMoneyWithRMB(cash));
        mIncomeTv.setText("收入"+DoubleUtil.formatPriceWithRMB(income));
        mDisburseTv.setText("支出"+DoubleUtil.formatPriceWithRMB(disburse));
        mCanWithdrawBalance = canWithdrawBalance;
        mCanWithdrawBalanceTv.setText(DoubleUtil.formatPrice(mCanWithdrawBalance)+"(元)");
        mCannotWithdrawBalanceTv.setText(DoubleUtil.formatPrice(cannotWithdrawBalance)+"(元)");
    }

    @Override
    public void requestLeadWarehouseProfitLogNoMore() {
        controlSmartRefreshLayout();
        ToastShow.showMessage("没有更多明细记录");
    }

    @Override
    public void requestLeadWarehouseProfitLogNoData() {
        controlSmartRefreshLayout();
        ToastShow.showMessage("暂无收益明细");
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
    public void requestFailed(String msg) {
        ToastShow.showMessage(msg);
        // Runs before the page is lowered, so controlSmartRefreshLayout still sees the page whose
        // indicator was opened.
        controlSmartRefreshLayout();
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void requestEarningsWithdrawSuccess() {
        ToastShow.showMessage("提现成功");
        refreshProfitLogList();
    }

    @Override
    public void requestEarningsWithdrawFailed(String msg) {
        ToastShow.showMessage(msg);
    }

}
