/*
 * Shows the shipping trace of one redeemed physical item. The caller hands over the item, its
 * quantity and its express info as Intent extras. initData fills the header and asks
 * OrderPresenter for the trace when it has a carrier code, or a carrier name it can turn into a
 * code locally. The presenter answers through the IGetExpressTraceView callbacks, which set the
 * status labels and refill the list behind the timeline adapter.
 */
package com.galtevia.yezonghui.main.integral;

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
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsBean;
import com.galtevia.yezonghui.main.mine.order.bean.ExpressInfoBean;
import com.galtevia.yezonghui.main.mine.order.bean.ExpressTraceBean;
import com.galtevia.yezonghui.main.mine.order.db.ExpressDBManager;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.IGetExpressTraceView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看实物商品物流
 */

public class IntegralLogisticsTraceActivity extends BaseActivity implements IGetExpressTraceView {

    @BindView(R.id.txt_title)
    TextView mTitleTv;
    @BindView(R.id.tv_goods_num)
    TextView mGoodsNum;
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
     * Filled from the Intent extras in initData.
     */
    private IntegralGoodsBean integralGoodsBean;
    /**
     * The adapter holds this same list object, so it must be changed in place with clear and
     * addAll and never reassigned, or the timeline would stop showing new results.
     */
    private List<ExpressTraceBean> mExpressTraceBeans = new ArrayList<>();
    private CommonAdapter<ExpressTraceBean> mAdapter;
    /**
     * Comes from the extras, or from the local name-to-code lookup when the extras carry only a
     * company name.
     */
    private String mExpressCode;
    private String mExpressNo;
    private int amount;
    private ExpressInfoBean expressInfoBean;

    /**
     * These extra keys must match the ones read in initData. The goods bean is read back as
     * Serializable and the express info as Parcelable.
     */
    public static void actionStart(Context context, IntegralGoodsBean integralGoodsBean, int amount, ExpressInfoBean expressInfoBean) {
        Intent intent = new Intent(context, IntegralLogisticsTraceActivity.class);
        intent.putExtra("integralGoodsBean", integralGoodsBean);
        intent.putExtra("amount", amount);
        intent.putExtra("expressInfoBean", expressInfoBean);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_logistics_trace;
    }

    @Override
    public void initView() {
        mTitleTv.setText(R.string.view_logistics);

        initRecyclerView();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        integralGoodsBean = (IntegralGoodsBean) intent.getSerializableExtra("integralGoodsBean");
        // A missing extra falls back to 0, so the summary would show 0.
        amount = intent.getIntExtra("amount", 0);
        expressInfoBean = intent.getParcelableExtra("expressInfoBean");

        // integralGoodsBean is used without a null check, so the activity needs that extra.
        // expressInfoBean is checked just below.
        ImageLoader.loadByUrl(mContext, integralGoodsBean.getThumbImg(), mGoodsPicIv, 4);
        // The amount fills the format placeholder; for example, 3 puts 3 into the order goods
        // summary string.
        mGoodsNum.setText(String.format(getString(R.string.order_goods_summary), amount));

        // With no express info, no request is made and the status labels keep their layout
        // defaults.
        if (ObjectUtils.isObjectNotNull(expressInfoBean)) {
            mExpressCode = expressInfoBean.getExpressCode();
            mExpressNo = expressInfoBean.getExpressNo();
            // The waybill number shows at once, before any trace result comes back.
            mWaybillNumberTv.setText(mExpressNo);
            String expressCompany = expressInfoBean.getExpressCompany();
            if (StringUtils.isTextNotEmpty(mExpressCode)) {  //说明有物流公司code
                ((OrderPresenter) mPresenter).getExpressTrace(this, mExpressCode, mExpressNo);
            } else if (StringUtils.isTextNotEmpty(expressCompany)) {    //说明后台只传回的是物流公司，那么没有物流公司code代码，需要我们本地找映射查询到物流公司code
                // The DB file is copied before the search on every visit. The code that comes back
                // replaces mExpressCode and goes straight into the request. When neither a code
                // nor a company name is present, nothing is requested.
                ExpressDBManager expressDBManager = new ExpressDBManager(this);
                expressDBManager.copyDBFile();
                mExpressCode = expressDBManager.searchExpressCompanyCode(expressCompany);
                ((OrderPresenter) mPresenter).getExpressTrace(this, mExpressCode, mExpressNo);
            }
        }

    }

    @Override
    public void initEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // initData casts mPresenter back to OrderPresenter, so this must keep returning that type.
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
    }

    private void initRecyclerView() {//"时间轴"物流追踪效果
        mAdapter = new CommonAdapter<ExpressTraceBean>(mContext, R.layout.item_logistics_trace, mExpressTraceBeans) {
            @Override
            protected void convert(ViewHolder holder, ExpressTraceBean expressTraceBean, int position) {

                TextView tvDes = (TextView) holder.getView(R.id.tv_des);
                TextView tvTime = (TextView) holder.getView(R.id.tv_time);
                TextView tvTopLine = (TextView) holder.getView(R.id.tv_top_line);
                ImageView ivDot = (ImageView) holder.getView(R.id.iv_dot);


                // The first row gets a green dot and no top line, the last row no bottom line, and
                // the rows between them both lines. With 3 items, row 0 is green with no top line,
                // row 1 has both lines and row 2 has no bottom line. With 1 item, row 0 is also
                // the last row, but this branch wins, so its bottom line stays visible.
                if (position == 0) {
                    ivDot.setImageResource(R.drawable.ic_green_point);
                    tvTopLine.setVisibility(View.GONE);
                    holder.getView(R.id.tv_bottom_line).setVisibility(View.VISIBLE);
                    tvDes.setTextColor(ContextCompat.getColor(mContext, R.color.green_status));
                    tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.green_status));
                } else {
                    ivDot.setImageResource(R.drawable.ic_gray_point);
                    // Look up the bottom line for rows after the first.
                    TextView tvBottomLine = (TextView) holder.getView(R.id.tv_bottom_line);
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

                // getContext here is the trace entry's text, not an Android Context.
                tvDes.setText(expressTraceBean.getContext());
                tvTime.setText(expressTraceBean.getFtime());
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mLogisticsRv.setLayoutManager(linearLayoutManager);
        mLogisticsRv.setAdapter(mAdapter);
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
    public void requestFailed(String message) {
        ToastShow.showMessage(message);
    }


    @Override
    public void requestetExpressTraceSuccess(List<ExpressTraceBean> expressTraceBeans, String
                                             expressSourceOfCarrier, String expressStatus) {
        ToastShow.showMessage("查询成功");
        mLogisticsStatusTv.setText(expressStatus);
        mSourceOfCarrierTv.setText(expressSourceOfCarrier);
        mWaybillNumberTv.setText(mExpressNo);
        // The official phone label is always cleared on success.
        mOfficialPhoneTv.setText("");
        // The list is replaced in place, and then the same adapter is notified through the
        // RecyclerView.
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
