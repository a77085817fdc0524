/*
 * Shows a paged list of a shop's earnings log records of one type, distributed or undistributed,
 * chosen by the comeType extra that actionStart puts in the intent. initData sets up a
 * CommonAdapter inside an EmptyWrapper and starts an automatic refresh. Pull-to-refresh resets to
 * page 1 and clears the list, while load-more moves mPage forward; both ask MoneyPresenter for ten
 * records per page. The presenter answers through the IGetAgentProfitLogView callbacks, which
 * append records, step mPage back on failure or when nothing more arrives, and end whichever
 * refresh or load-more animation matches the current page.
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
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.BrandBusinessWithdrawLogListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetAgentProfitLogView;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class BrandBusinessEarningsLogActivity extends BaseActivity implements IGetAgentProfitLogView{

	private static final String TAG = "BrandBusinessEarningsWithdrawDepositLogActivity";

	@BindView(R.id.ibtn_left)
	ImageButton ibtnLeft;
	@BindView(R.id.txt_title)
	TextView txtTitle;
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerView;
	@BindView(R.id.srlayout_main)
	SmartRefreshLayout mSmartRefreshLayout;

	private CommonAdapter<BrandBusinessWithdrawLogListResponse.DataBean.ListBean> mWithdrawLogAdapter;
	private EmptyWrapper mEmptyWrapper;
	/**
	 * Handed to the adapter and only changed in place with addAll and clear, never reassigned, so
	 * the adapter shows new contents after a notify.
	 */
	private List<BrandBusinessWithdrawLogListResponse.DataBean.ListBean> mWithdrawLogList = new ArrayList<>();
	/**
	 * The 1-based number of the last requested page. Load-more increments it before requesting,
	 * and the failure and no-more callbacks step it back: a failed page 3 returns it to 2, so the
	 * next load-more asks for page 3 again.
	 */
	private int mPage = 1;

	public static final int COME_TYPE_DISTRIBUTED = 1; // 已分配收益
	public static final int COME_TYPE_UNDISTRIBUTED = 0; // 未分配收益
	private int mType;

	/**
	 * @param context  上下文对象
	 * @param mType    来源类型
	 */
	public static void actionStart(Context context, int mType){
		Intent intent = new Intent(context, BrandBusinessEarningsLogActivity.class);
		intent.putExtra("comeType", mType);
		context.startActivity(intent);
	}

	@Override
	public int getResLayoutId() {
		return R.layout.activity_brand_business_earnings_log;
	}

	@Override
	protected BasePresenter createPresenter() {
		return new MoneyPresenter();
	}

	@Override
	public void initView() {
		// When the extra is missing, the distributed type is used; the value is passed unchanged
		// to the presenter as the log type.
		mType = getIntent().getIntExtra("comeType", COME_TYPE_DISTRIBUTED);
		txtTitle.setText(mType == COME_TYPE_DISTRIBUTED ? "已分配收益" : "未分配收益");
		mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				mSmartRefreshLayout.finishLoadmore();
				++mPage;
				getProfitLogList();
			}
		});
		mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				refreshProfitLogList();
			}
		});
		// If no adapter is attached to the RecyclerView yet, refreshProfitLogList skips the
		// request, and the first load then comes from autoRefresh at the end of initData.
		refreshProfitLogList();
	}

	@Override
	public void initData() {
		mWithdrawLogAdapter = new CommonAdapter<BrandBusinessWithdrawLogListResponse.DataBean.ListBean>(mContext, R.layout.item_brand_business_cash_log, mWithdrawLogList) {
			@Override
			protected void convert(ViewHolder holder, BrandBusinessWithdrawLogListResponse.DataBean.ListBean listBean, int position) {
				holder.setText(R.id.tv_date, DateUtil.reFormat(listBean.getCreateTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm:ss"));
				holder.setText(R.id.tv_log_detail, listBean.getOrderNo());
				holder.setText(R.id.tv_money, DoubleUtil.formatPriceWithSumbol(listBean.getMoney()));

				// Statuses 0, 1 and 2 map to under review, success and failure; any other value
				// keeps the success label set here.
				String status = "成功";
				switch (listBean.getStatus()){
					case 0:
						status = "审核中";
						break;
					case 1:
						status = "成功";
						break;
					case 2:
						status = "失败";
						break;
					default:
				}
				holder.setText(R.id.tv_status, status);
			}
		};
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
		mRecyclerView.setLayoutManager(mLayoutManager);

		View emptyView =  LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, mRecyclerView, false);
		// The RecyclerView holds this wrapper rather than the adapter itself; it shows emptyView
		// while the list is empty, so notifies must go through the wrapper.
		mEmptyWrapper = new EmptyWrapper(mWithdrawLogAdapter);
		ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
		TextView txtTitle = emptyView.findViewById(R.id.txt_title);
		TextView txtActionTitle = emptyView.findViewById(R.id.txt_action_title);
		TextView txtAction = emptyView.findViewById(R.id.txt_action);
		imgEmpty.setImageResource(R.drawable.img_no_data_box);
		txtTitle.setText(R.string.no_this_type_data_just_now);
		txtActionTitle.setVisibility(View.GONE);
		txtAction.setVisibility(View.GONE);
		mEmptyWrapper.setEmptyView(emptyView);
		mRecyclerView.setAdapter(mEmptyWrapper);
		// autoRefresh fires the OnRefreshListener registered in initView, which resets to page 1
		// and loads.
		mSmartRefreshLayout.autoRefresh();
	}

	@Override
	public void initEvent() {
	}

	@OnClick(R.id.ibtn_left)
	public void onViewClicked(View view) {
		if (view.getId() == R.id.ibtn_left) {
			onBackPressed();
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
	public void requestFailed(String errorMsg) {
		ToastShow.showMessage(errorMsg);
		controlSmartRefreshLayout();
		// Only a later page is stepped back; page 1 never drops below 1.
		if(mPage > 1){
			--mPage;
		}
	}

	@Override
	public void requestAgentProfitLogSuccess(List<BrandBusinessWithdrawLogListResponse.DataBean.ListBean> list) {
		controlSmartRefreshLayout();
		mWithdrawLogList.addAll(list);
		// Notifies through the RecyclerView's current adapter, which is the EmptyWrapper, so the
		// empty view is also swapped out once rows exist.
		mRecyclerView.getAdapter().notifyDataSetChanged();
	}

	@Override
	public void requestAgentProfitLogNoMore() {
		controlSmartRefreshLayout();
		if(mPage > 1){
			--mPage;
		}
		ToastShow.showMessage("没有更多记录");
	}

	@Override
	public void requestAgentProfitLogNoData() {
		controlSmartRefreshLayout();
		ToastShow.showMessage(mType == COME_TYPE_DISTRIBUTED ? "暂无已分配收益" : "暂无未分配收益");
	}

	/**
	 * Requests page mPage, ten records, for the current shop; results arrive later through the
	 * view callbacks, not as a return value.
	 */
	private void getProfitLogList(){
		((MoneyPresenter) mPresenter).requestAgentProfitLog(YZHApp.sShopData.getShopId(), mType, mPage, 10);
	}

	public void refreshProfitLogList(){
		RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
		if(ObjectUtils.isObjectNotNull(adapter)){
			// Resetting and clearing before the request makes the new first page replace the old
			// rows instead of being appended to them by requestAgentProfitLogSuccess.
			mPage = 1;
			mWithdrawLogList.clear();
			adapter.notifyDataSetChanged();
			getProfitLogList();
		}
	}

	/**
	 * Uses mPage to tell which gesture is running: page 1 means a refresh, higher pages a
	 * load-more. requestFailed calls this before stepping mPage back, so a failed page 2 still
	 * closes the load-more state.
	 */
	private void controlSmartRefreshLayout(){
		if(mPage == 1){
			if(mSmartRefreshLayout.isRefreshing()){
				mSmartRefreshLayout.finishRefresh();
			}
		}else{
			if(mSmartRefreshLayout.isLoading()){
				mSmartRefreshLayout.finishLoadmore();
			}
		}
	}
}
