/*
 * Shows a special-fund account screen with three parts: the balance passed in by the launcher, the
 * income and spending totals for one month, and a paged list of billing log entries that can be
 * filtered by payment type and month. The BaseActivity hooks set up views, listeners and adapters,
 * and send requests through MoneyPresenter; results come back through the three view interfaces
 * this class implements. The requests share mPayTypes, mPage and mDateTime. Filter confirm, the
 * date picker and pull-to-refresh all reset to page 1 and clear the list before asking again,
 * while load-more moves mPage forward and moves it back on failure.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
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
import com.galtevia.yezonghui.main.shop.property_manage.response.GetSpecialFundBalanceResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.BillingDetailsLogBean;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.PaymentTypeBean;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetBillingDetailsLogView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetSpecialFundBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetSpecialFundPaymentTypeView;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.OrderUtil;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.DatePickerBottomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class SpecialFundsActivity extends BaseActivity implements IGetBillingDetailsLogView,
        IGetSpecialFundBalanceView, IGetSpecialFundPaymentTypeView {

	private static final String TAG = "SpecialFundsActivity";
	@BindView(R.id.ibtn_left)
	ImageButton ibtnLeft;
	@BindView(R.id.tv_title)
	TextView mTitleTv;
	@BindView(R.id.txt_right)
	TextView mRightTv;
	@BindView(R.id.tv_balance)
	TextView mBalanceTv;
	@BindView(R.id.rv_billing_detail_log)
	RecyclerView mRecyclerView;
	@BindView(R.id.smart_refresh_layout)
	SmartRefreshLayout mSmartRefreshLayout;
	@BindView(R.id.ll_date_pick)
	LinearLayout mDatePickLl;
	@BindView(R.id.tv_date_pick)
	TextView mDatePickTv;
	@BindView(R.id.tv_income)
	TextView mIncomeTv;
	@BindView(R.id.tv_disburse)
	TextView mDisburseTv;
	@BindView(R.id.rv_filtrate)
	RecyclerView mFiltrateRv;
	@BindView(R.id.fl_filtrate_layout)
	FrameLayout mFiltrateFl;
	@BindView(R.id.tv_confirm)
	TextView mFiltrateConfirmTv;
	@BindView(R.id.tv_reset)
	TextView mFiltrateResetTv;


	/**
	 * 查询金额类型
	 */
	private String mPayTypes;
	/**
	 * 专项基金余额
	 */
	private double mSpecialFundsBalance;
	/**
	 * Intent extra key for the starting balance; actionStart writes it and initView reads it back.
	 */
	public static final String SPECIAL_FUNDS_BALANCE = "special_funds_balance";
	private List<BillingDetailsLogBean> mDetailLogList = new ArrayList<>();
	private CommonAdapter<BillingDetailsLogBean> mDetailLogAdapter;
	private EmptyWrapper mEmptyWrapper;
	private CommonAdapter<PaymentTypeBean> mFiltrateAdapter;


	/**
	 * Page 1 means the current list request is a refresh; controlSmartRefreshLayout uses this to
	 * decide which refresh-layout state to end.
	 */
	private int mPage = 1;

	private DatePickerBottomDialog mDatePickerBottomDialog;

	/**
	 * Year-month string from DateUtil, sent with both the income/spending totals request and every
	 * log list request, so both follow the same picked month.
	 */
	private String mDateTime;
	/**
	 * The same list instance is held by mFiltrateAdapter, so it is only ever cleared and refilled
	 * in place, never reassigned.
	 */
	private List<PaymentTypeBean> mSpecialFundFiltrateList = new ArrayList<>();

	/**
	 * When the user is not logged in, the login screen opens instead and the balance is not
	 * carried along.
	 */
	public static void actionStart(Context context, double specialFundsBalance) {
		if (YZHApp.isAlreadyLoggedIn()) {
			Intent intent = new Intent(context, SpecialFundsActivity.class);
			intent.putExtra(SPECIAL_FUNDS_BALANCE, specialFundsBalance);
			context.startActivity(intent);
		} else {
			LoginAndRegisterActivity.actionStart(context, 0);
		}
	}

	@Override
	public int getResLayoutId() {
		return R.layout.activity_special_funds;
	}

	@Override
	public void initView() {
		Intent intent = getIntent();
		// Falls back to 0 when the launcher did not supply the extra.
		mSpecialFundsBalance = intent.getDoubleExtra(SPECIAL_FUNDS_BALANCE, 0);
		mTitleTv.setText(R.string.special_funds);
		mRightTv.setText(R.string.filtrate);
		mBalanceTv.setText(DoubleUtil.formatPriceAbs(mSpecialFundsBalance));
		((MoneyPresenter) mPresenter).requestSpecialFundPaymentType();
		// 初始化筛选布局
		initFiltrateView();
	}

	@Override
	public void initEvent() {

		mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				refreshBillingDetailLogList();
			}
		});

		mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				// The load-more indicator is ended before the request is sent, so a later
				// controlSmartRefreshLayout call for a page above 1 finds nothing still loading.
				mSmartRefreshLayout.finishLoadmore();
				// The page is advanced before the request; requestFailed steps it back, so a
				// failed load-more does not skip a page.
				mPage++;
				getSpecialFundsLogList();
			}
		});


		// 刚进入需要请求当月的
		mDateTime = DateUtil.getFormatDateYearMonth(new Date());
		// The same date is formatted twice: a localized label for display and mDateTime for the
		// server. Only the totals are requested here; the first log list request comes from
		// initData.
		mDatePickTv.setText(DateUtil.formatZh(new Date(), "date_year_month"));
		((MoneyPresenter) mPresenter).requestSpecialFundBanance(mDateTime);
	}

	@Override
	public void initData() {
		mDetailLogAdapter = new CommonAdapter<BillingDetailsLogBean>(mContext, R.layout.item_billing_detail_log,
				mDetailLogList) {
			@Override
			protected void convert(ViewHolder holder, final BillingDetailsLogBean detailLog, int position) {
				holder.setText(R.id.tv_date,
						DateUtil.reFormat(detailLog.getCreateTime(),
								"yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm"));
				holder.setText(R.id.tv_log_detail_title, detailLog.getTitle());
				holder.setText(R.id.tv_money, DoubleUtil.formatPriceWithSumbol(detailLog.getMoney()));

				// Rows are recycled, so the click listener is cleared on every bind; without this,
				// a row that once showed an order log would keep opening that old order.
				holder.itemView.setOnClickListener(null);
				TextView logDetailDesTv = ((TextView) holder.getView(R.id.tv_log_detail_des));
				// With no order number the row shows the content text in normal colour. With an
				// order number it shows the number in orange, and the row opens the order detail
				// only when OrderUtil.isOrderLog accepts the pay type.
				if (!StringUtils.isTextNotEmpty(detailLog.getOrderNo())) {
					logDetailDesTv.setText(detailLog.getContent());
					logDetailDesTv.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
				} else {
					logDetailDesTv.setText(detailLog.getOrderNo());
					logDetailDesTv.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
					if (OrderUtil.isOrderLog(detailLog.getPayType())) {
						holder.itemView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								LogUtils.e(TAG, "convert: onClick orderNo " + detailLog.getOrderNo());
								OrderDetailActivity.actionStart(mContext, detailLog.getOrderNo(), true);
							}
						});
					}
				}
			}
		};


		mDetailLogAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		// Inflated against the RecyclerView without attaching, so the empty view gets suitable
		// layout params; EmptyWrapper shows it whenever the wrapped adapter has no items.
		View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, mRecyclerView, false);
		mEmptyWrapper = new EmptyWrapper(mDetailLogAdapter);
		ImageView imgEmpty = ((ImageView) emptyView.findViewById(R.id.img_empty));
		TextView txTitle = ((TextView) emptyView.findViewById(R.id.txt_title));
		TextView txtActionTitle = ((TextView) emptyView.findViewById(R.id.txt_action_title));
		TextView txAction = ((TextView) emptyView.findViewById(R.id.txt_action));
		imgEmpty.setImageResource(R.drawable.img_no_data_box);
		txTitle.setText(R.string.no_this_type_data_just_now);
		txtActionTitle.setVisibility(View.GONE);
		txAction.setVisibility(View.GONE);
		mEmptyWrapper.setEmptyView(emptyView);

		// The RecyclerView holds the wrapper, not mDetailLogAdapter, so later refreshes notify
		// through mRecyclerView.getAdapter() to keep the empty view in sync.
		mRecyclerView.setAdapter(mEmptyWrapper);
		getSpecialFundsLogList();
	}

	@OnClick({R.id.ibtn_left, R.id.ll_date_pick, R.id.tv_confirm, R.id.tv_reset, R.id.txt_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ibtn_left:
				onBackPressed();
				break;
			// 选择时间
			case R.id.ll_date_pick:
				showDatePicker();
				break;

			// Confirm closes the overlay, then rebuilds mPayTypes from the checked tags and
			// reloads from page 1.
			case R.id.tv_confirm:
				// 筛选
				hideFiltrateLayoutLayout();
				filtrateSpecialFunds();
				break;

			// Reset only unchecks the tags on screen; the list keeps using the old mPayTypes until
			// confirm is pressed.
			case R.id.tv_reset:
				resetTagsSection();
				mFiltrateAdapter.notifyDataSetChanged();
				break;

			case R.id.txt_right:
				if (isFiltrateLayoutShowing()) {
					hideFiltrateLayoutLayout();
				} else {
					showFiltrateLayoutLayout();
				}
				break;

			default:
				break;
		}
	}


	private void initFiltrateView() {
		// Each row is one payment-type section: a title plus a TagFlowLayout of its values. The
		// checked state lives on the value beans, so it survives closing and reopening the
		// overlay.
		mFiltrateAdapter = new CommonAdapter<PaymentTypeBean>(mContext, R.layout.item_tags_selection, mSpecialFundFiltrateList) {

			@Override
			protected void convert(ViewHolder holder, PaymentTypeBean _item, int position) {
				holder.setText(R.id.tags_title_tv, _item.getSectionName());
				final TagFlowLayout mTagFlowLayout = ((TagFlowLayout) holder.getView(R.id.tags_tfl));
				final List<PaymentTypeBean.SectionValueBean> sectionValueList = _item.getSectionValue();

				// A new TagAdapter is built on every bind, so each tag view is redrawn from the
				// bean's checked flag.
				mTagFlowLayout.setAdapter(new TagAdapter<PaymentTypeBean.SectionValueBean>(sectionValueList) {
					@Override
					public View getView(FlowLayout parent, int pos, PaymentTypeBean.SectionValueBean valueBean) {

						TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_flitrate_type,
								mTagFlowLayout, false);

						if (valueBean.checked) {
							tv.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
							tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
						} else {
							tv.setBackgroundResource(R.drawable.shape_solid_common_grey_corner_4);
							tv.setTextColor(ContextCompat.getColor(mContext, R.color.grey7));
						}
						tv.setText(valueBean.getName());

						return tv;
					}
				});

				// A tap flips the bean's checked flag, then asks the tag adapter to rebuild its
				// views so the orange or grey style follows.
				mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
					@Override
					public boolean onTagClick(View view, int position, FlowLayout parent) {
						// 改变对象状态
						sectionValueList.get(position).checked = !sectionValueList.get(position).checked;
						// 设置改变的点击状态
						mTagFlowLayout.getAdapter().notifyDataChanged();
						return false;
					}
				});
			}
		};
		mFiltrateRv.setLayoutManager(new LinearLayoutManager(mContext));
		mFiltrateRv.setAdapter(mFiltrateAdapter);
	}

	/**
	 * 筛选专项基金使用记录
	 */
	private void filtrateSpecialFunds() {
		// 处理筛选的项
		StringBuilder builder = new StringBuilder();
		// Joins the values of all checked tags across all sections, each followed by a comma. For
		// example, checked values 1 and 3 give "1,3,", and that string is then passed to
		// StringUtils.removeLastCommon.
		for (PaymentTypeBean filtrate : mSpecialFundFiltrateList) {
			List<PaymentTypeBean.SectionValueBean> valueBeanList = filtrate.getSectionValue();
			if (ArrayUtils.isAvailable(valueBeanList)) {
				for (PaymentTypeBean.SectionValueBean valueBean : valueBeanList) {
					if (valueBean.checked) {
						builder.append(valueBean.getValue());
						builder.append(",");
					}
				}
			}
		}

		// With no tag checked, mPayTypes becomes null rather than an empty string, and that null
		// is what the next list request sends.
		if (TextUtils.isEmpty(builder.toString())) {
			mPayTypes = null;
		} else {
			mPayTypes = StringUtils.removeLastCommon(builder.toString());
		}

		refreshBillingDetailLogList();

	}

	/**
	 * Clears every checked flag in every section; sections with no value list are skipped.
	 */
	private void resetTagsSection() {
		for (PaymentTypeBean filtrate : mSpecialFundFiltrateList) {
			List<PaymentTypeBean.SectionValueBean> valueBeanList = filtrate.getSectionValue();
			if (ArrayUtils.isAvailable(valueBeanList)) {
				for (PaymentTypeBean.SectionValueBean valueBean : valueBeanList) {
					valueBean.checked = false;
				}
			}
		}
	}

	private boolean isFiltrateLayoutShowing() {
		return mFiltrateFl.getVisibility() == View.VISIBLE;
	}

	private void showFiltrateLayoutLayout() {
		mFiltrateFl.setVisibility(View.VISIBLE);
		// 吸住底层的点击事件，不让底层View的点击事件穿透到底层的页面
		mFiltrateFl.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// 标签选中状态需要每次刷新
		mFiltrateRv.getAdapter().notifyDataSetChanged();
		mFiltrateFl.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
	}

	private void hideFiltrateLayoutLayout() {
		// The guard stops a fade-out from playing on an overlay that is already hidden.
		if (mFiltrateFl.getVisibility() == View.VISIBLE) {
			mFiltrateFl.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
			mFiltrateFl.setVisibility(View.GONE);
		}
	}



	/**
	 * 显示时间选择器
	 */
	private void showDatePicker() {
		// An existing dialog that is not showing is shown again. In every other case, whether
		// there is no dialog yet or one is already showing, a new dialog replaces the field.
		if (null != mDatePickerBottomDialog && !mDatePickerBottomDialog.isShowing()) {
			mDatePickerBottomDialog.show();
		} else {
			mDatePickerBottomDialog = new DatePickerBottomDialog(mContext, 5,
					new DatePickerBottomDialog.IDatePickerListener() {
				@Override
				public void onDatePickerResult(Date selectDate) {

					// 使用选择的时间，请求服务器
					mDateTime = DateUtil.getFormatDateYearMonth(selectDate);
					mDatePickTv.setText(DateUtil.formatZh(selectDate, "date_year_month"));

					// 请求，这个是分开的两个接口
					((MoneyPresenter) mPresenter).requestSpecialFundBanance(mDateTime);
					refreshBillingDetailLogList();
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
	}

	@Override
	public void onBackPressed() {
		// Back goes to the base handling while the date dialog is showing, closes the filter
		// overlay if it is open, and otherwise finishes the activity.
		if (null != mDatePickerBottomDialog && mDatePickerBottomDialog.isShowing()) {
			super.onBackPressed();
		} else if (mFiltrateFl.getVisibility() == View.VISIBLE) {
			hideFiltrateLayoutLayout();
		} else {
			finish();
		}
	}

	@Override
	protected BasePresenter createPresenter() {
		return new MoneyPresenter();
	}

	/**
	 * 刷新列表数据
	 */
	private void refreshBillingDetailLogList() {
		RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
		// Until initData has set the adapter, a refresh does nothing, so no list request is sent
		// before the list exists.
		if (ObjectUtils.isObjectNotNull(adapter)) {
			// Resetting to page 1 and clearing before the request makes the success callback's
			// append start from an empty list.
			mPage = 1;
			mDetailLogList.clear();
			adapter.notifyDataSetChanged();
			getSpecialFundsLogList();
		}
	}

	/**
	 * Sends the current filter, page and month together; null mPayTypes and mDateTime are passed
	 * through unchanged.
	 */
	private void getSpecialFundsLogList() {
		((MoneyPresenter) mPresenter).requestSpecialFundsDetail(mPayTypes, mPage, mDateTime);
	}

	private void controlSmartRefreshLayout() {
		// Page 1 means the request was a refresh, so only the refresh indicator is ended;
		// otherwise the load-more indicator is.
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
	public void showLoading() {
		showProgressDialog();
	}

	@Override
	public void hideLoading() {
		dismissProgressDialog();
	}

	@Override
	public void requestFailed(String errMsg) {
		ToastShow.showMessage(errMsg);
		controlSmartRefreshLayout();
		// Page 1 is never stepped back. For example, a failed request for page 3 leaves mPage at
		// 2, and the next load-more asks for page 3 again.
		if (mPage > 1) {
			mPage--;
		}
	}

	@Override
	public void requestBillingDetailsLogSuccess(List<BillingDetailsLogBean> detailLogList) {
		controlSmartRefreshLayout();
		// Appends rather than replaces; a refresh has already emptied the list, while load-more
		// adds the new page after the earlier ones.
		mDetailLogList.addAll(detailLogList);
		mRecyclerView.getAdapter().notifyDataSetChanged();
	}

	@Override
	public void requestBillingDetailsLogNoMore() {
		// Only ends the indicator and shows a message; mPage is left as it was.
		controlSmartRefreshLayout();
		ToastShow.showMessage("没有更多"
				+ "明细记录");
	}

	@Override
	public void requestBillingDetailsLogNoData() {
		controlSmartRefreshLayout();
		ToastShow.showMessage("暂无" + "前置仓专项采购金明细");
		// Clearing the list lets EmptyWrapper show its empty view for this month and filter.
		mDetailLogList.clear();
		mRecyclerView.getAdapter().notifyDataSetChanged();
	}

	@Override
	public void getSpecialFundBalanceSuccess(GetSpecialFundBalanceResponse.DataBean data) {
		// Absolute values are used, so both totals show without a sign whatever sign the server
		// sends.
		mIncomeTv.setText("收入" + DoubleUtil.formatPriceWithRMB(Math.abs(data.getIncome())));
		mDisburseTv.setText("支出" + DoubleUtil.formatPriceWithRMB(Math.abs(data.getCost())));
	}

	@Override
	public void getSpecialFundBalanceFailed(String errorMsg) {
		ToastShow.showMessage(errorMsg);
		// On failure the totals are set to zero, so figures from a previously picked month do not
		// stay on screen.
		mIncomeTv.setText("收入" + DoubleUtil.formatPriceWithRMB(Math.abs(0)));
		mDisburseTv.setText("支出" + DoubleUtil.formatPriceWithRMB(Math.abs(0)));
	}

	@Override
	public void getSpecialFundPaymentTypeSuccess(List<PaymentTypeBean> specialFundFiltrateList) {
		// Replaced in place because mFiltrateAdapter holds this same list. The adapter is not
		// notified here; the sections appear the next time the overlay opens.
		mSpecialFundFiltrateList.clear();
		mSpecialFundFiltrateList.addAll(specialFundFiltrateList);
	}

	@Override
	public void getSpecialFundPaymentTypeFailed(String errorMsg) {
		ToastShow.showMessage(errorMsg);
	}
}
