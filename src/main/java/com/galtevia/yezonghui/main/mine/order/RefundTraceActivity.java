/*
 * Shows the history of one refund request as a vertical list, one row per refund status record,
 * and lets the user act on the row at the top of that list. The launcher passes an OrderRefundBean
 * in the Intent. initData reads it and asks OrderPresenter for the trace. The presenter answers
 * through the view callbacks, which replace the shared mRefundTraceBeans list that the row adapter
 * reads. Row buttons start requests or child screens; their results come back through the same
 * callbacks or onActivityResult, and most of these reload the trace.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.order.bean.OrderRefundBean;
import com.galtevia.yezonghui.main.mine.order.bean.RefundTraceBean;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.ICancleRefundOrderView;
import com.galtevia.yezonghui.main.mine.order.view.IGetRefundTraceListView;
import com.galtevia.yezonghui.main.mine.order.view.IRequestPlatformInterventionView;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.support.ImageViewerActivity;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.OrderUtil;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import im.common.CCPAppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款流程
 */
public class RefundTraceActivity extends BaseActivity implements IGetRefundTraceListView, ICancleRefundOrderView, IRequestPlatformInterventionView {

    /**
     * Intent extra key for the OrderRefundBean; it is read back with getParcelableExtra, so the
     * bean must travel as a Parcelable.
     */
    public static final String ORDER_REFUND_BEAN = "order_refund_bean";
    /**
     * Request code used when opening RequestRefundActivity from the modify button;
     * onActivityResult matches it to reload the trace.
     */
    public static final int REQUEST_CODE_MODIFY_REFUND_ORDER = 22;

    TextView mTitleTv;
    RecyclerView mRefundTraceRv;


    /**
     * Refund being shown, taken from the launch Intent in initData; it may be null if the extra
     * was absent, and getRefundTrace then requests nothing.
     */
    private OrderRefundBean mOrderRefundBean;
    /**
     * Backing list handed to the row adapter by reference, so it is only ever changed in place
     * (clear and addAll); assigning a new list would leave the adapter showing the old one.
     */
    private List<RefundTraceBean> mRefundTraceBeans = new ArrayList<>();
    /**
     * Row adapter built in initRecyclerView over mRefundTraceBeans; each row is drawn from one
     * RefundTraceBean according to its refund status.
     */
    private CommonAdapter<RefundTraceBean> mAdapter;

    /**
     * Starts this screen without expecting a result, so a cancel that ends it with RESULT_OK
     * reaches no caller.
     */
    public static void actionStart(Context context, OrderRefundBean orderRefundBean) {
        Intent intent = new Intent(context, RefundTraceActivity.class);
        intent.putExtra(ORDER_REFUND_BEAN, orderRefundBean);
        context.startActivity(intent);
    }

    /**
     * Starts this screen for a result; after a successful cancel it finishes with RESULT_OK, which
     * the caller receives under requestCode.
     */
    public static void actionStartForResult(Activity activity, int requestCode, OrderRefundBean orderRefundBean) {
        Intent intent = new Intent(activity, RefundTraceActivity.class);
        intent.putExtra(ORDER_REFUND_BEAN, orderRefundBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        // The adapter must exist before the trace arrives, because requestRefundTraceListSuccess
        // notifies it through mRefundTraceRv.getAdapter().
        mTitleTv.setText(R.string.refund_detail);

        initRecyclerView();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The bean is stored before getRefundTrace, which reads it, and before any row click
        // handler, which reads seller and order fields from it.
        mOrderRefundBean = intent.getParcelableExtra(ORDER_REFUND_BEAN);
        getRefundTrace();
    }

    /**
     * Reloads the trace; it is called once from initData and again after a child screen returns
     * RESULT_OK or after a platform intervention request succeeds.
     */
    private void getRefundTrace() {
        // A null bean or an empty refund id sends no request, so the list stays as it was (empty
        // on first load) and no toast appears.
        if (ObjectUtils.isObjectNotNull(mOrderRefundBean)) {
            String orderRefundNo = mOrderRefundBean.getId();
            if (StringUtils.isTextNotEmpty(orderRefundNo)) {
                // 得到退款流程
                ((OrderPresenter) mPresenter).getRefundTrace(orderRefundNo);
            }
        }
    }

    private void initRecyclerView() {
        // Each row is drawn from one RefundTraceBean; position matters because only the row at
        // position 0 gets the waiting-style titles and the action buttons.
        mAdapter = new CommonAdapter<RefundTraceBean>(mContext, R.layout.item_refund_trace, mRefundTraceBeans) {
            @Override
            protected void convert(ViewHolder holder, final RefundTraceBean refundTraceBean, int position) {
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvSubTitle = holder.getView(R.id.tv_sub_title);
                ImageView ivStatus = holder.getView(R.id.iv_status);
                LinearLayout llAddPttx = holder.getView(R.id.ll_add_pttx);
                TextView tvDes = holder.getView(R.id.tv_des);
                TextView tvTime = holder.getView(R.id.tv_time);
                RecyclerView recyclerView = holder.getView(R.id.recyclerview);

                LinearLayout llBottom = holder.getView(R.id.ll_bottom);
                TextView tvContactSeller = holder.getView(R.id.tv_contact_seller);
                // Listeners are set again on every bind and capture this bind's refundTraceBean,
                // so a recycled row acts on the record it now shows, not on the one it held
                // before.
                tvContactSeller.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CCPAppManager.startChattingAction(RefundTraceActivity.this,
                                mOrderRefundBean.getSellerIm(), mOrderRefundBean.getShopName());
                    }
                });
                TextView tvPlatformIntervention = holder.getView(R.id.tv_platform_intervention);
                // mPresenter is created as an OrderPresenter in createPresenter, which is why this
                // cast and the others in this file hold.
                tvPlatformIntervention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 请求平台介入
                        ((OrderPresenter) mPresenter).requestPlatformIntervention(refundTraceBean.getOrderRefundId());
                    }
                });
                // Opens the modify screen for a result; a RESULT_OK return under
                // REQUEST_CODE_MODIFY_REFUND_ORDER reloads the trace.
                TextView tvModifyApplication = holder.getView(R.id.tv_modify_application);
                tvModifyApplication.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 修改退货申请
                        RequestRefundActivity.actionStartForResult(RefundTraceActivity.this, REQUEST_CODE_MODIFY_REFUND_ORDER,
                                refundTraceBean.getOrderRefundId());
                    }
                });
                // The result of the cancel request comes back through
                // requestCancleRefundOrderSuccess, which closes this screen.
                TextView tvWithdrawApplication = holder.getView(R.id.tv_withdraw_application);
                tvWithdrawApplication.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 取消申请
                        ((OrderPresenter) mPresenter).cancelRefundOrder(refundTraceBean.getOrderRefundId());
                    }
                });
                TextView tvRemindReceiving = holder.getView(R.id.tv_remind_receiving);
                tvRemindReceiving.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 提醒收货
                    }
                });
                // Opens the logistics form with request code 16 and passes the record's end time;
                // onActivityResult reloads the trace when that code returns RESULT_OK.
                TextView tvFillLogistics = holder.getView(R.id.tv_fill_logistics);
                tvFillLogistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 填写物流
                        ReturnLogisticsFillActivity.actionStartForResult(RefundTraceActivity.this, 16,
                                refundTraceBean.getEndTime(), refundTraceBean.getOrderRefundId());
                    }
                });
                TextView tvViewLogistics = holder.getView(R.id.tv_view_logistics);
                tvViewLogistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogisticsTraceActivity.actionStart(RefundTraceActivity.this, refundTraceBean);
                    }
                });

                // 默认
                tvContactSeller.setVisibility(View.GONE);
                // Together with the line above, this block puts every button, the image grid, the
                // subtitle, the bottom bar and the time line back to a known state. Rows are
                // recycled, so without this reset a view shown for one status would stay visible
                // on a row whose status never touches it.
                tvModifyApplication.setVisibility(View.GONE);
                tvWithdrawApplication.setVisibility(View.GONE);
                tvRemindReceiving.setVisibility(View.GONE);
                tvFillLogistics.setVisibility(View.GONE);
                tvPlatformIntervention.setVisibility(View.GONE);

                recyclerView.setVisibility(View.GONE);
                tvSubTitle.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                llAddPttx.setVisibility(View.GONE);

                tvTime.setVisibility(View.GONE);
                tvDes.setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_content).setVisibility(View.VISIBLE);

                // Highlight colour, used only for the deadline in the status 20/22 subtitle.
                int color = ContextCompat.getColor(mContext, R.color.orange);

                String endTime = refundTraceBean.getEndTime();
                String platformRemind = refundTraceBean.getPlatformRemind();
                // Each status sets its own icon, title, description and buttons on top of the
                // reset; any view a case leaves alone keeps its reset state.
                switch (refundTraceBean.getRefundStatus()) {
                    case 10:// 买家申请退款
                        ivStatus.setImageResource(R.drawable.ic_user);
                        // At position 0 the title comes from a string resource; lower rows show
                        // the literal step name instead.
                        tvTitle.setText(position == 0 ? getString(R.string.refund_trace_title_wait_for_seller_deal) : "买家申请退款");
                        tvSubTitle.setVisibility(View.GONE);
                        StringBuilder stringBuilder10 = new StringBuilder();
                        stringBuilder10.append("退款方式:").append(OrderUtil.getRefundType(refundTraceBean.getRefundType())).append("\n");
                        stringBuilder10.append("退款原因:").append(refundTraceBean.getRefundReason()).append("\n");
                        // A refund count of 0 leaves out the count line, so a record with no item
                        // count shows one line fewer.
                        int refundNum10 = refundTraceBean.getRefundNum();
                        if (refundNum10 != 0) {
                            stringBuilder10.append("退款件数:").append(refundNum10).append("件").append("\n");
                        }
                        // The amount goes through the order_refund_money_des format as a double,
                        // so getRefundMoney must not be null here.
                        stringBuilder10.append(String.format(getString(R.string.order_refund_money_des), refundTraceBean.getRefundMoney().doubleValue())).append("\n");
                        stringBuilder10.append("退款说明:").append(refundTraceBean.getRefundExplain()).append("\n");
                        stringBuilder10.append("退款凭证:");
                        tvDes.setText(stringBuilder10);
                        // The proof string is comma-separated; the image grid appears only when it
                        // yields at least one entry and otherwise stays hidden from the reset.
                        showImgBeansRv(refundTraceBean.getRefundProof(), recyclerView);
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(getString(R.string.refund_trace_request_time, refundTraceBean.getCreateTime()));

                        // The withdraw and modify buttons appear only on the top row, and only
                        // when the parent order's status equals 30.
                        if (position == 0) {
                            if (mOrderRefundBean.getOrderStatus() == 30) {
                                llBottom.setVisibility(View.VISIBLE);
                                tvWithdrawApplication.setVisibility(View.VISIBLE);
                                tvModifyApplication.setVisibility(View.VISIBLE);
                                tvPlatformIntervention.setVisibility(View.GONE);
                            }
                        } else {
                            tvSubTitle.setVisibility(View.GONE);
                        }
                        break;
                    // Status 11 builds the same description, image grid and top-row buttons as
                    // status 10; only the titles differ.
                    case 11:// 买家修改退款申请
                        ivStatus.setImageResource(R.drawable.ic_user);
                        tvTitle.setText(position == 0 ? getString(R.string.refund_trace_title_modify_wait_for_seller_deal) : "买家修改退款申请");
                        tvSubTitle.setVisibility(View.GONE);
                        StringBuilder stringBuilder11 = new StringBuilder();
                        stringBuilder11.append("退款方式:").append(OrderUtil.getRefundType(refundTraceBean.getRefundType())).append("\n");
                        stringBuilder11.append("退款原因:").append(refundTraceBean.getRefundReason()).append("\n");
                        int refundNum11 = refundTraceBean.getRefundNum();
                        if (refundNum11 != 0) {
                            stringBuilder11.append("退款件数:").append(refundNum11).append("件").append("\n");
                        }
                        stringBuilder11.append(String.format(getString(R.string.order_refund_money_des), refundTraceBean.getRefundMoney().doubleValue())).append("\n");
                        stringBuilder11.append("退款说明:").append(refundTraceBean.getRefundExplain()).append("\n");
                        stringBuilder11.append("退款凭证:");
                        tvDes.setText(stringBuilder11);
                        showImgBeansRv(refundTraceBean.getRefundProof(), recyclerView);
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(getString(R.string.refund_trace_request_time, refundTraceBean.getCreateTime()));

                        if (position == 0) {
                            if (mOrderRefundBean.getOrderStatus() == 30) {
                                llBottom.setVisibility(View.VISIBLE);
                                tvWithdrawApplication.setVisibility(View.VISIBLE);
                                tvModifyApplication.setVisibility(View.VISIBLE);
                                tvPlatformIntervention.setVisibility(View.GONE);
                            }
                        } else {
                            tvSubTitle.setVisibility(View.GONE);
                        }
                        break;
                    // Statuses 20 and 22 share this branch and both show the fill-logistics button
                    // on the top row.
                    case 20:// 卖家同意退款
                    case 22:
                        ivStatus.setImageResource(R.drawable.ic_shop_unchecked);
                        tvTitle.setText(position == 0 ? getString(R.string.refund_trace_title_wait_for_buyer_deal) : "卖家同意退款");
                        // 截止时间高亮显示
                        SpannableStringBuilder stringBuilder20 = new SpannableStringBuilder();
                        stringBuilder20.append("请在");
                        if (StringUtils.isTextNotEmpty(endTime)) {
                            // The span covers 0 to endTime.length() of the copy.
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended after it
                            // uncoloured; with an empty endTime the sentence is built without a
                            // date.
                            SpannableString spannableString = new SpannableString(endTime);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                            spannableString.setSpan(colorSpan, 0, endTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder20.append(spannableString);
                        }
                        stringBuilder20.append("前退货，否则退款关闭");
                        tvSubTitle.setText(stringBuilder20);
                        // Description is three lines: return address, explanation, then agree
                        // time, each from a string resource template.
                        StringBuilder desBuilder20 = new StringBuilder();
                        desBuilder20.append(getString(R.string.refund_trace_refund_address, refundTraceBean.getRefundAddress())).append("\n");
                        desBuilder20.append(getString(R.string.refund_trace_refund_describe, refundTraceBean.getRefundExplain())).append("\n");
                        desBuilder20.append(getString(R.string.refund_trace_agree_time, refundTraceBean.getCreateTime()));
                        tvDes.setText(desBuilder20);

                        // The deadline subtitle and the fill-logistics button are shown only on
                        // the top row.
                        if (position == 0) {
                            tvSubTitle.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            tvFillLogistics.setVisibility(View.VISIBLE);
                        } else {
                            tvSubTitle.setVisibility(View.GONE);
                        }
                        break;
                    // Status 400 shows only its title and a close-time line; the description is
                    // hidden and no buttons appear.
                    case 400:// 买家已收货，退款关闭
                        ivStatus.setImageResource(R.drawable.ic_user);
                        tvTitle.setText("买家已收货，退款关闭");
                        tvSubTitle.setVisibility(View.GONE);

                        tvTime.setVisibility(View.VISIBLE);
                        tvDes.setVisibility(View.GONE);
                        tvTime.setText("关闭时间:" + refundTraceBean.getCreateTime());
                        break;
                    // Both outcomes hide the description. Only the title and the time label change
                    // with refundType.
                    case 50: // 卖家同意退款/已收货，退款完成
                        ivStatus.setImageResource(R.drawable.ic_shop_unchecked);
                        tvDes.setVisibility(View.GONE);
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(getString(R.string.refund_trace_agree_time, refundTraceBean.getCreateTime()));
                        // refundType 1 picks the agree title and agree-time label; any other type
                        // picks the received title and receiving-time label, overwriting the text
                        // set just above.
                        if (refundTraceBean.getRefundType() == 1) {
                            tvTitle.setText("卖家同意退款，请注意账户资金变动");
                            tvTime.setText(getString(R.string.refund_trace_agree_time, refundTraceBean.getCreateTime()));
                        } else {
                            tvTitle.setText("卖家已收货，退款完成");
                            tvTime.setText(getString(R.string.refund_trace_receiving_time, refundTraceBean.getCreateTime()));
                        }
                        break;
                    // Shows the return shipment: tracking number, company, phone and a
                    // waybill-image label followed by the image grid.
                    case 30: // 买家已退货，等待卖家确认收货
                        ivStatus.setImageResource(R.drawable.ic_user);
                        tvTitle.setText(position == 0 ? getString(R.string.refund_trace_title_wait_for_seller_receiving) : "买家已退货");

                        StringBuilder stringBuilder30 = new StringBuilder();
                        stringBuilder30.append(getString(R.string.logistics_number)).append(refundTraceBean.getExpressNo()).append("\n");
                        stringBuilder30.append(getString(R.string.logistics_company)).append(refundTraceBean.getExpressCompany()).append("\n");
                        stringBuilder30.append("物流电话:").append(refundTraceBean.getExpressTel()).append("\n");
                        stringBuilder30.append(getString(R.string.waybill_pictures));
                        tvDes.setText(stringBuilder30);

                        // Waybill images come from getExpressImage, not from the refund proof used
                        // by the other statuses.
                        showImgBeansRv(refundTraceBean.getExpressImage(), recyclerView);
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(getString(R.string.return_time) + refundTraceBean.getCreateTime());
                        break;
                    // At position 0 the title asks the user to modify the application; lower rows
                    // show the failed-title resource.
                    case 21:// 卖家拒绝退款
                        ivStatus.setImageResource(R.drawable.ic_shop_unchecked);
                        tvTitle.setText(position == 0 ? "卖家拒绝退款，请修改退款申请" : getString(R.string.refund_trace_title_failed));

                        StringBuilder stringBuilder21 = new StringBuilder();
                        tvSubTitle.setVisibility(View.GONE);
                        // An empty explanation prints the refuse-reason label with nothing after
                        // it instead of a null value.
                        stringBuilder21.append(getString(R.string.refuse_reason)).append(StringUtils.isTextNotEmpty(refundTraceBean.getRefundExplain()) ? refundTraceBean.getRefundExplain() : "");
                        stringBuilder21.append("\n");
                        stringBuilder21.append(getString(R.string.refund_trace_pic_des));
                        tvDes.setText(stringBuilder21);
                        showImgBeansRv(refundTraceBean.getRefundProof(), recyclerView);
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(getString(R.string.refund_trace_refuse_time, refundTraceBean.getCreateTime()));

                        // As for status 10, modify and withdraw appear only on the top row when
                        // the order status is 30; the platform button stays hidden.
                        if (position == 0) {
                            if (mOrderRefundBean.getOrderStatus() == 30) {
                                llBottom.setVisibility(View.VISIBLE);
                                tvModifyApplication.setVisibility(View.VISIBLE);
                                tvWithdrawApplication.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvSubTitle.setVisibility(View.GONE);
                        }
                        break;
                    // The subtitle text is set on every row but made visible only at position 0;
                    // lower rows keep it hidden from the reset.
                    case 23:// 卖家同意退货退款
                        ivStatus.setImageResource(R.drawable.ic_shop_unchecked);
                        tvTitle.setText(position == 0 ? getString(R.string.refund_trace_title_seller_agree_refund_return) : "卖家同意退货退款");
                        SpannableStringBuilder stringBuilder23 = new SpannableStringBuilder();
                        stringBuilder23.append("等待买家退货");
                        tvSubTitle.setText(stringBuilder23);
                        StringBuilder stringBuilder22 = new StringBuilder();
                        stringBuilder22.append(getString(R.string.refund_trace_refund_address, refundTraceBean.getRefundAddress())).append("\n");
                        stringBuilder22.append(getString(R.string.refund_trace_refund_describe, refundTraceBean.getRefundExplain())).append("\n");
                        stringBuilder22.append(getString(R.string.refund_trace_agree_time, refundTraceBean.getCreateTime()));
                        tvDes.setText(stringBuilder22);

                        if (position == 0) {
                            tvSubTitle.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            tvFillLogistics.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Statuses 24 to 27 share the icon and the title resource, then the inner
                    // switch picks the subtitle and the description lines.
                    case 25:// 平台处理结果
                    case 26:
                    case 27:
                    case 24:
                        ivStatus.setImageResource(R.drawable.ic_platform_intervention);
                        tvTitle.setText(R.string.refund_trace_title_platform_in_result);
                        StringBuilder stringBuilder05 = new StringBuilder();
                        String text05 = "";
                        // Each inner case fills text05 and optional lines. The platform deal time
                        // is always appended last, so for example status 26 on row 3 shows the
                        // reason line then the time line, with the subtitle hidden.
                        switch (refundTraceBean.getRefundStatus()) {
                            case 24:
                                // Unlike 25 to 27, status 24 shows its subtitle on every row; only
                                // the wording and the fill-logistics button depend on position 0.
                                tvSubTitle.setVisibility(View.VISIBLE);
                                if (position == 0) {
                                    llBottom.setVisibility(View.VISIBLE);
                                    tvFillLogistics.setVisibility(View.VISIBLE);
                                    text05 = "同意买家退款申请，等待买家退回货物";
                                } else {
                                    text05 = "同意买家退款申请";
                                }

                                stringBuilder05.append(getString(R.string.refund_trace_refund_address, refundTraceBean.getRefundAddress())).append("\n");
                                stringBuilder05.append(getString(R.string.refund_trace_refund_describe, refundTraceBean.getRefundExplain())).append("\n");
                                break;
                            case 25:
                                tvSubTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                                text05 = "同意买家退款申请，请注意资金账户变动";
                                break;
                            case 27:
                            case 26:
                                tvSubTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                                text05 = getString(R.string.refund_trace_platform_deal_refuse);
                                stringBuilder05.append(getString(R.string.refund_trace_platform_deal_reason, refundTraceBean.getRefundExplain())).append("\n");
                                break;
                        }
                        // text05 stays empty only if the inner switch matched nothing, which the
                        // outer case labels rule out.
                        tvSubTitle.setText(text05);
                        stringBuilder05.append(getString(R.string.refund_trace_platform_deal_time, refundTraceBean.getCreateTime()));
                        tvDes.setText(stringBuilder05);
                        break;
                    // Statuses 500 to 502 share the platform icon; the first inner switch picks
                    // the title and the second picks the description.
                    case 500:
                    case 501:
                    case 502:
                        ivStatus.setImageResource(R.drawable.ic_platform_intervention);
                        switch (refundTraceBean.getRefundStatus()) {
                            case 500:
                                tvTitle.setText(R.string.refund_trace_title_platform_in_buyer);
                                break;
                            case 501:
                                tvTitle.setText(R.string.refund_trace_title_platform_in_seller);
                                break;
                            case 502:
                                tvTitle.setText(R.string.refund_trace_platform_engaged);
                                break;
                        }
                        // The same platform-deal subtitle is used for all three statuses but is
                        // shown only on the top row.
                        tvSubTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

                        tvSubTitle.setText(R.string.refund_trace_title_platform_deal);
                        StringBuilder sbBuilder500 = new StringBuilder();
                        switch (refundTraceBean.getRefundStatus()) {
                            case 500:
                            case 501:
                                // The platform remind text is preferred; when it is empty the
                                // refund explanation is used instead.
                                sbBuilder500.append(getString(R.string.refund_trace_platform_reminds, StringUtils.isTextNotEmpty(platformRemind) ? platformRemind : refundTraceBean.getRefundExplain())).append("\n");
                                sbBuilder500.append(getString(R.string.refund_trace_platform_in_time, refundTraceBean.getCreateTime()));
                                tvDes.setText(sbBuilder500);
                                break;
                            case 502:
                                // Status 502 reveals the llAddPttx section and shows only the time
                                // line in the description.
                                llAddPttx.setVisibility(View.VISIBLE);
                                sbBuilder500.append(getString(R.string.refund_trace_platform_in_time, refundTraceBean.getCreateTime()));
                                tvDes.setText(sbBuilder500);
                                break;
                        }
                        break;
                    default:
                        // Unlisted statuses hide the row's content block; the reset above re-shows
                        // it when the holder is bound to a known status.
                        holder.getView(R.id.rl_content).setVisibility(View.GONE);
                        break;
                }

            }
        };
        // The outer list scrolls vertically; the image grids inside rows turn their own vertical
        // scrolling off.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRefundTraceRv.setLayoutManager(layoutManager);
        mRefundTraceRv.setAdapter(mAdapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is built on an OrderService from ApiRetrofit; every cast of mPresenter in
        // this file depends on this returning an OrderPresenter.
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_refund_trace;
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
        // Every presenter failure shows the same fixed message and ignores the message it
        // receives.
        ToastShow.showMessage("获取退款历史记录失败");
    }

    @Override
    public void requestRefundTraceListSuccess(List<RefundTraceBean> refundTraceBeans) {
        // Replaces the whole list rather than merging, so a reload after any action shows only the
        // new trace.
        mRefundTraceBeans.clear();
        mRefundTraceBeans.addAll(refundTraceBeans);
        // Goes through the RecyclerView's adapter, which is mAdapter, so initRecyclerView must
        // have run before a result arrives.
        mRefundTraceRv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestRefundTraceListFailed() {
        // The list is left as it was; on first load it stays empty under this toast.
        ToastShow.showMessage("暂无退款记录");
    }

    /**
     * Click handler looked up by view id: the back button and the order-detail link.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.tv_order_detail: // 订单详情
                // Order detail opens only when the refund bean exists and carries a non-empty
                // order number; otherwise the click does nothing.
                if (ObjectUtils.isObjectNotNull(mOrderRefundBean)) {
                    String orderNo = mOrderRefundBean.getOrderNo();
                    if (StringUtils.isTextNotEmpty(orderNo)) {
                        OrderDetailActivity.actionStart(mContext, orderNo);
                    }
                }
                break;
        }
    }

    /**
     * Fills a row's nested grid from a comma-separated list of image URLs. An empty or null string
     * leaves the grid untouched, so it stays hidden from the row reset.
     */
    private void showImgBeansRv(String imgBeansStr, RecyclerView recyclerView) {
        if (StringUtils.isTextNotEmpty(imgBeansStr)) {
            // String.split drops trailing empty pieces, so "a,b," gives 2 entries, while "a,,b"
            // keeps an empty middle entry that convert then loads nothing for.
            String[] split = imgBeansStr.split(",");
            final List<ImgBean> imgBeans = new ArrayList<>();
            if (ArrayUtils.isAvailable(split)) {
                for (int i = 0; i < split.length; i++) {
                    ImgBean imgBean = new ImgBean();
                    imgBean.setImgUrl(split[i]);
                    imgBeans.add(imgBean);
                }
                // The grid is made visible only when at least one bean was built; the adapter is
                // still attached when there are none.
                if (imgBeans.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            // Each bind creates a new adapter and layout manager for the nested grid, so a
            // recycled row never shows the images of its previous record.
            CommonAdapter imgAdapter = new CommonAdapter<ImgBean>(mContext, R.layout.item_photo, imgBeans) {

                @Override
                public int getItemCount() {
                    // Caps the grid at 4 cells, matching the 4 columns, so "a,b,c,d,e" shows
                    // a,b,c,d while the viewer opened on click still gets all five beans.
                    int itemCount = super.getItemCount();
                    if (itemCount > 4) {
                        itemCount = 4;
                    }
                    return itemCount;
                }

                @Override
                protected void convert(ViewHolder viewHolder, final ImgBean imgBean, final int position) {
                    ImageView imgContent = viewHolder.getView(R.id.img_content);
                    // Any id other than -9999 is used as a drawable resource; otherwise a local
                    // path is tried before the URL, and a bean with neither shows no image.
                    if (imgBean.getImgResId() != -9999) {
                        imgContent.setImageResource(imgBean.getImgResId());
                    } else {
                        if (StringUtils.isTextNotEmpty(imgBean.getImgPath())) {
                            ImageLoader.loadByAbsolutelyPath(mContext, imgBean.getImgPath(), imgContent);
                        } else if (StringUtils.isTextNotEmpty(imgBean.getImgUrl())) {
                            ImageLoader.loadByUrl(mContext, imgBean.getImgUrl(), imgContent, 4);
                        }
                    }
                    imgContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the viewer on the filtered full list at the tapped position,
                            // so images past the fourth cell can be reached by paging there.
                            ImageViewerActivity.actionStart(
                                    mContext,
                                    ImageViewerActivity.filterImages(imgBeans), position);
                        }
                    });
                }
            };
            // Vertical scrolling is turned off so that the outer list handles all scrolling of a
            // row that contains a grid.
            GridLayoutManager imgLayoutManager = new GridLayoutManager(mContext, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(imgLayoutManager);
            recyclerView.setAdapter(imgAdapter);
            // The adapter was just attached with its data, so this notify only asks the grid to
            // redraw.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void requestCancleRefundOrderSuccess() {
        ToastShow.showMessage("取消退款申请订单成功！");
        // RESULT_OK tells a caller that used actionStartForResult that the refund was cancelled;
        // this screen then closes instead of reloading.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestCancleRefundOrderFailed() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns reload the trace; cancelled child screens leave the list
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 16:
                    getRefundTrace();
                    break;
                case REQUEST_CODE_MODIFY_REFUND_ORDER:
                    getRefundTrace();
                    break;
            }
        }
    }

    @Override
    public void requestPlatformInterventionSuccess() {
        ToastShow.showMessage("申请平台介入成功");
        // Reloads the trace so the new platform record appears in the list.
        getRefundTrace();
    }

    @Override
    public void requestPlatformInterventionFailed() {
        ToastShow.showMessage("申请平台介入失败，请稍后重试");
    }
}
