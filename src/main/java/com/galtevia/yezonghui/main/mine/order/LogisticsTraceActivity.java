/*
 * Shows shipment tracking for an order. The intent carries an OrderBean or a RefundTraceBean.
 * initData fills the goods thumbnail, item count and waybill number from the order, then asks the
 * OrderPresenter for the trace. When the order has no carrier code but has a carrier name, the
 * code is first looked up in a local express database. The presenter answers through the
 * IGetExpressTraceView callbacks, which fill the status and carrier views and refill the trace
 * list that the adapter draws as a timeline, with the first row in green.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.order.bean.ExpressInfoBean;
import com.galtevia.yezonghui.main.mine.order.bean.ExpressTraceBean;
import com.galtevia.yezonghui.main.mine.order.bean.OrderBean;
import com.galtevia.yezonghui.main.mine.order.bean.OrderCommodityBean;
import com.galtevia.yezonghui.main.mine.order.bean.RefundTraceBean;
import com.galtevia.yezonghui.main.mine.order.db.ExpressDBManager;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.IGetExpressTraceView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LogisticsTraceActivity extends BaseActivity implements IGetExpressTraceView {
    @BindView(R.id.txt_title)
    TextView mTitleTv;
    @BindView(R.id.tv_goods_num)
    TextView mGoodsNumTv;
    @BindView(R.id.iv_goods_pic)
    ImageView mGoodsPicIv;
    @BindView(R.id.tv_logistics_status)
    TextView mLogisticsStatusTv;
    @BindView(R.id.tv_source_of_carrier)
    TextView mSourceOfCarrierTv;
    @BindView(R.id.tv_waybill_number)
    TextView mWaybillNumberTv;
    @BindView(R.id.tv_official_phone)
    TextView mOfficialPhoneTv;
    @BindView(R.id.tv_data_des)
    TextView mDataDesTv;
    @BindView(R.id.rv_logistics_trace)
    RecyclerView mLogisticsRv;

    /**
     * The adapter uses this same list as its data, so updates must change this instance with clear
     * and addAll rather than reassign it. The row styling in convert also reads its size.
     */
    private List<ExpressTraceBean> mExpressTraceBeans = new ArrayList<>();
    private CommonAdapter<ExpressTraceBean> mAdapter;
    private OrderBean mOrderBean;
    private RefundTraceBean mRefundTraceBean;
    /**
     * Carrier code sent with the trace request, taken from the order's express info or, when that
     * is empty, from the local database lookup.
     */
    private String mExpressCompanyCode;
    private String mExpressNo;

    @Override
    public void initView() {
        mTitleTv.setText(R.string.view_logistics);

        initRecyclerView();
    }

    @Override
    public void initData() {
        // Both extras are read, but the order bean takes precedence; the refund bean is only
        // checked when no order bean was passed.
        mOrderBean = getIntent().getParcelableExtra("order_bean");
        mRefundTraceBean = getIntent().getParcelableExtra("refund_trace_bean");
        if (ObjectUtils.isObjectNotNull(mOrderBean)) {
            List<OrderCommodityBean> orderGoods = mOrderBean.getOrderGoods();
            if (ArrayUtils.isAvailable(orderGoods)) {
                // The thumbnail comes from the first goods item only, while the count line formats
                // the whole list size; for example, three goods pass 3 into order_goods_summary.
                String subImg = orderGoods.get(0).getSubImg();
                if (StringUtils.isTextNotEmpty(subImg)) {
                    ImageLoader.loadByUrl(mContext, subImg, mGoodsPicIv, 4);
                }
                mGoodsNumTv.setText(String.format(getString(R.string.order_goods_summary), orderGoods.size()));
            }
            ExpressInfoBean expressInfoBean = mOrderBean.getExpressInfo();
            if (ObjectUtils.isObjectNotNull(expressInfoBean)) {
                mExpressCompanyCode = expressInfoBean.getExpressCode();
                mExpressNo = expressInfoBean.getExpressNo();
                mWaybillNumberTv.setText(mExpressNo);
                String expressCompany = expressInfoBean.getExpressCompany();
                // A carrier code on the order lets the trace be requested directly; otherwise the
                // name is resolved first. If both code and name are empty, no request is made and
                // the status views keep their layout text.
                if (StringUtils.isTextNotEmpty(mExpressCompanyCode)) {
                    ((OrderPresenter) mPresenter).getExpressTrace(this, mExpressCompanyCode, mExpressNo);
                } else {
                    if (StringUtils.isTextNotEmpty(expressCompany)) {
                        // look up the company code in the local express database
                        ExpressDBManager expressDBManager = new ExpressDBManager(this);
                        // copyDBFile runs before searchExpressCompanyCode on the same manager, and
                        // the search result goes straight into the trace request.
                        expressDBManager.copyDBFile();
                        mExpressCompanyCode = expressDBManager.searchExpressCompanyCode(expressCompany);
                        ((OrderPresenter) mPresenter).getExpressTrace(this, mExpressCompanyCode, mExpressNo);
                    }
                }
            }
        } else {
            if (ObjectUtils.isObjectNotNull(mRefundTraceBean)) {

            }
        }

    }

    @Override
    public void initEvent() {

    }

    /**
     * Starts the screen for an order; initData reads it back from the order_bean extra.
     */
    public static void actionStart(Context mContext, OrderBean orderBean) {
        Intent intent = new Intent(mContext, LogisticsTraceActivity.class);
        intent.putExtra("order_bean", orderBean);
        mContext.startActivity(intent);
    }

    /**
     * Starts the screen for a refund trace under refund_trace_bean; initData only takes this path
     * when no order bean is present.
     */
    public static void actionStart(Context mContext, RefundTraceBean refundTraceBean) {
        Intent intent = new Intent(mContext, LogisticsTraceActivity.class);
        intent.putExtra("refund_trace_bean", refundTraceBean);
        mContext.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_logistics_trace;
    }

    @Override
    protected BasePresenter createPresenter() {
        // initData casts mPresenter to OrderPresenter, so this must keep returning one.
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
    }

    private void initRecyclerView() {
        // Each row draws one trace entry as a timeline node, with a dot, a line above and a line
        // below, and picks its colours by position.
        mAdapter = new CommonAdapter<ExpressTraceBean>(mContext, R.layout.item_logistics_trace, mExpressTraceBeans) {
            @Override
            protected void convert(ViewHolder holder, ExpressTraceBean item, int position) {
                TextView tvDes = holder.getView(R.id.tv_des);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvTopLine = holder.getView(R.id.tv_top_line);
                ImageView ivDot = holder.getView(R.id.iv_dot);
                // Row 0 is green with no top line. With four entries, row 0 is green, rows 1 and 2
                // are grey with both lines, and row 3 is grey with its bottom line GONE. A single
                // entry takes only this branch, so its bottom line stays visible.
                if (position == 0) {
                    ivDot.setImageResource(R.drawable.ic_green_point);
                    tvTopLine.setVisibility(View.INVISIBLE);
                    holder.getView(R.id.tv_bottom_line).setVisibility(View.VISIBLE);
                    tvDes.setTextColor(ContextCompat.getColor(mContext, R.color.green_status));
                    tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.green_status));
                } else {
                    ivDot.setImageResource(R.drawable.ic_gray_point);
                    // Only rows after the first can hide the bottom line.
                    TextView tvBottomLine = holder.getView(R.id.tv_bottom_line);
                    // The last row drops its bottom line so the timeline ends at its dot. Every
                    // branch sets both lines and both colours because recycled row views keep
                    // whatever an earlier position set.
                    if (position == mExpressTraceBeans.size() - 1) {
                        tvTopLine.setVisibility(View.VISIBLE);
                        tvBottomLine.setVisibility(View.GONE);
                        tvDes.setTextColor(ContextCompat.getColor(mContext, R.color.grey2));
                        tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.grey2));
                    } else {
                        tvTopLine.setVisibility(View.VISIBLE);
                        tvBottomLine.setVisibility(View.VISIBLE);
                        tvDes.setTextColor(ContextCompat.getColor(mContext, R.color.grey2));
                        tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.grey2));
                    }
                }
                tvDes.setText(item.getContext());
                tvTime.setText(item.getFtime());
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mLogisticsRv.setLayoutManager(linearLayoutManager);
        mLogisticsRv.setAdapter(mAdapter);
    }


    /**
     * The loading and generic failure hooks map to the base activity's progress dialog and a
     * toast.
     */
    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void requestFailed(String message) {
        ToastShow.showMessage(message);
    }

    @Override
    public void requestetExpressTraceSuccess(List<ExpressTraceBean> expressTraceBeans, String sourceOfCarrier, String logisticsStatus) {
        ToastShow.showMessage("查询成功");
        mLogisticsStatusTv.setText(logisticsStatus);
        mSourceOfCarrierTv.setText(sourceOfCarrier);
        mWaybillNumberTv.setText(mExpressNo);
        mOfficialPhoneTv.setText("");
        mExpressTraceBeans.clear();
        mExpressTraceBeans.addAll(expressTraceBeans);
        mLogisticsRv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestetExpressTraceNoResult(String message) {
        ToastShow.showMessage(message);
        mLogisticsStatusTv.setText(message);
    }

    @Override
    public void requestetExpressTraceFailed(String message) {
        ToastShow.showMessage(message);
        mLogisticsStatusTv.setText(message);
    }
}
