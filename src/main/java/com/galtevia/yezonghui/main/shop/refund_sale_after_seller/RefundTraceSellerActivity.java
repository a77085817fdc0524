/*
 * Shows the seller the steps of one refund and lets them act on its latest step. The refund
 * arrives as a Parcelable extra, and its id keys every presenter request. getRefundTrace fills a
 * list that the adapter shares, and only row 0 gets action buttons. A button either calls
 * OrderPresenter directly or opens another screen whose result comes back through
 * onActivityResult. Every success callback goes through dealSuccess, which sets RESULT_OK and
 * reloads the trace, so the buttons always match the newest status.
 */
package com.galtevia.yezonghui.main.shop.refund_sale_after_seller;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.address.AddressListActivity;
import com.galtevia.yezonghui.main.mine.address.bean.ShippingAddressBean;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
import com.galtevia.yezonghui.main.mine.order.bean.OrderRefundBean;
import com.galtevia.yezonghui.main.mine.order.bean.RefundTraceBean;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.IAgreeRefundReturnView;
import com.galtevia.yezonghui.main.mine.order.view.IAgreeRefundView;
import com.galtevia.yezonghui.main.mine.order.view.IGetRefundTraceListView;
import com.galtevia.yezonghui.main.mine.order.view.IReceiveReturnView;
import com.galtevia.yezonghui.main.mine.order.view.IRequestPlatformInterventionSellerView;
import com.galtevia.yezonghui.main.shop.order_manager.OrderDetailSellerActivity;
import com.galtevia.yezonghui.main.shop.order_manager.RefuseRefundActivity;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.OrderUtil;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.pay.PayDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家的退款跟踪：列出一张退款单的各步（最新一步在最前），在最新一步上给卖家可做的操作：
 * 买家申请（10/11）时同意退款（仅退款，输入支付密码）或同意退货（退货退款，先在 ReturnAddressActivity
 * 选退货地址），以及拒绝（RefuseRefundActivity）；买家已退货（30）时确认收货或申请平台介入。
 * 处理成功后返回 RESULT_OK，列表页据此刷新。
 */
public class RefundTraceSellerActivity extends BaseActivity implements IGetRefundTraceListView, IAgreeRefundView,
        IAgreeRefundReturnView, IReceiveReturnView, IRequestPlatformInterventionSellerView {

    /**
     * Extra key under which actionStartForResult stores the refund and initData reads it back;
     * both sides must use this constant.
     */
    public static final String ORDER_REFUND_BEAN = "order_refund_bean";
    /**
     * Request codes that tell onActivityResult which child screen returned; they must stay
     * distinct from each other.
     */
    public static final int REQUEST_CODE_REFUSE = 31;
    public static final int REQUEST_CODE_RETURN_ADDRESS = 32;
    public static final int REQUEST_CODE_SET_PAY_PWD = 33;

    /**
     * Title and list views; initView calls methods on them directly, so they must be non-null by
     * the time it runs.
     */
    TextView mTitleTv;
    RecyclerView mRefundTraceRv;

    /**
     * Refund being traced, taken from the intent in initData. It is null if the extra is missing,
     * and then getRefundTrace sends no request.
     */
    private OrderRefundBean mOrderRefundBean;
    /**
     * Backing list handed to the adapter by reference; it is cleared and refilled in place so the
     * adapter always reads the current data.
     */
    private List<RefundTraceBean> mRefundTraceBeans = new ArrayList<>();
    /**
     * Dialogs are held in fields so their own anonymous listeners can dismiss them.
     */
    private PayDialog mPayDialog;
    private NormalDialog mNormalDialog;

    /**
     * The caller chooses the request code and receives RESULT_OK if any refund action succeeded
     * here.
     */
    public static void actionStartForResult(Activity activity, int requestCode, OrderRefundBean orderRefundBean) {
        Intent intent = new Intent(activity, RefundTraceSellerActivity.class);
        intent.putExtra(ORDER_REFUND_BEAN, orderRefundBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_refund_trace_seller;
    }

    @Override
    public void initView() {
        mTitleTv.setText(R.string.refund_detail_seller);
        mRefundTraceRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row shows the status title, a multi-line description and the creation time. The
        // description gets one line per optional field that is present. For example, a step with
        // reason "damaged" and no money, explanation, address or express number yields two lines:
        // the refund way and the reason.
        mRefundTraceRv.setAdapter(new CommonAdapter<RefundTraceBean>(mContext, R.layout.item_refund_trace_seller, mRefundTraceBeans) {
            @Override
            protected void convert(ViewHolder holder, RefundTraceBean refundTraceBean, int position) {
                holder.setText(R.id.tv_title, OrderUtil.getRefundStatusString(refundTraceBean.getRefundStatus()));
                StringBuilder des = new StringBuilder();
                des.append("退款方式:").append(OrderUtil.getRefundType(refundTraceBean.getRefundType()));
                if (StringUtils.isTextNotEmpty(refundTraceBean.getRefundReason())) {
                    des.append("\n退款原因:").append(refundTraceBean.getRefundReason());
                }
                // The amount is an object checked for null before doubleValue, so a missing amount
                // drops the line instead of showing zero.
                if (refundTraceBean.getRefundMoney() != null) {
                    des.append("\n").append(String.format(getString(R.string.order_refund_money_des), refundTraceBean.getRefundMoney().doubleValue()));
                }
                if (StringUtils.isTextNotEmpty(refundTraceBean.getRefundExplain())) {
                    des.append("\n说明:").append(refundTraceBean.getRefundExplain());
                }
                if (StringUtils.isTextNotEmpty(refundTraceBean.getRefundAddress())) {
                    des.append("\n退货地址:").append(refundTraceBean.getRefundAddress());
                }
                // Only the express number decides whether the logistics line appears; the company
                // is appended as it stands next to it.
                if (StringUtils.isTextNotEmpty(refundTraceBean.getExpressNo())) {
                    des.append("\n退货物流:").append(refundTraceBean.getExpressCompany()).append(" ").append(refundTraceBean.getExpressNo());
                }
                holder.setText(R.id.tv_des, des.toString());
                holder.setText(R.id.tv_time, refundTraceBean.getCreateTime());
                // Buttons are reworked on every bind because RecyclerView reuses row views for
                // different positions.
                showActions(holder, refundTraceBean, position);
            }
        });
    }

    /**
     * 只有最新一步（第 0 行）带操作按钮，按退款状态和退款方式决定显示哪些。
     */
    private void showActions(ViewHolder holder, final RefundTraceBean refundTraceBean, int position) {
        View llBottom = holder.getView(R.id.ll_bottom);
        TextView tvAgree = holder.getView(R.id.tv_agree_refund);
        TextView tvRefuse = holder.getView(R.id.tv_refuse_refund);
        TextView tvReceive = holder.getView(R.id.tv_receive_return);
        TextView tvPlatform = holder.getView(R.id.tv_platform_intervention);
        // Every action view is hidden first. Row views are recycled, so a button shown on row 0
        // would otherwise stay visible when that view is reused for a later row.
        llBottom.setVisibility(View.GONE);
        tvAgree.setVisibility(View.GONE);
        tvRefuse.setVisibility(View.GONE);
        tvReceive.setVisibility(View.GONE);
        tvPlatform.setVisibility(View.GONE);
        if (position != 0) {
            return;
        }
        // The id comes from the refund passed in, not from the trace step, and is final so the
        // click listeners can capture it.
        final String refundId = mOrderRefundBean.getId();
        switch (refundTraceBean.getRefundStatus()) {
            case OrderUtil.WAIT_FOR_SELLER_DEAL:
            case OrderUtil.BUYER_MODIFY_REFUND:
                llBottom.setVisibility(View.VISIBLE);
                tvAgree.setVisibility(View.VISIBLE);
                tvRefuse.setVisibility(View.VISIBLE);
                // Decided at bind time. A return-and-refund step sends agree to
                // ReturnAddressActivity, whose address returns as REQUEST_CODE_RETURN_ADDRESS; any
                // other refund type opens the pay-password dialog.
                final boolean returnGoods = refundTraceBean.getRefundType() == OrderUtil.RefundTypeEnum.REFUND_RETURN;
                tvAgree.setText(returnGoods ? R.string.agree_return_goods : R.string.agree_refund);
                tvAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (returnGoods) {
                            ReturnAddressActivity.actionStartForResult(RefundTraceSellerActivity.this, REQUEST_CODE_RETURN_ADDRESS, refundId);
                        } else {
                            showPayDialog();
                        }
                    }
                });
                tvRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RefuseRefundActivity.actionStartForResult(RefundTraceSellerActivity.this, REQUEST_CODE_REFUSE, refundId);
                    }
                });
                break;
            // In this state the seller can confirm receipt or escalate. Both call the presenter at
            // once without a confirmation dialog, and results arrive in the matching success and
            // failed callbacks.
            case OrderUtil.WAIT_FOR_SELLER_RECEIVING:
                llBottom.setVisibility(View.VISIBLE);
                tvReceive.setVisibility(View.VISIBLE);
                tvPlatform.setVisibility(View.VISIBLE);
                tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((OrderPresenter) mPresenter).receiveReturn(refundId);
                    }
                });
                tvPlatform.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((OrderPresenter) mPresenter).requestPlatformInterventionSeller(refundId);
                    }
                });
                break;
            // Any other status leaves row 0 without buttons.
            default:
                break;
        }
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // Reads the refund before loading; showActions dereferences mOrderRefundBean, which is
        // safe only because rows exist only after a load that needed it.
        mOrderRefundBean = getIntent().getParcelableExtra(ORDER_REFUND_BEAN);
        getRefundTrace();
    }

    private void getRefundTrace() {
        // Without a refund or its id, nothing is requested, the list stays empty, and no actions
        // are offered.
        if (ObjectUtils.isObjectNotNull(mOrderRefundBean) && StringUtils.isTextNotEmpty(mOrderRefundBean.getId())) {
            ((OrderPresenter) mPresenter).getRefundTrace(mOrderRefundBean.getId());
        }
    }

    /**
     * 仅退款：输入支付密码后同意退款；未设置支付密码时先去设置。
     */
    private void showPayDialog() {
        mPayDialog = new PayDialog(mContext);
        mPayDialog.setPasswordListener(new PayDialog.PasswordListener() {
            @Override
            public void forgetPwdClick() {
                mPayDialog.dismiss();
                // Closes the pay dialog, and offers to set a password only when getHadPassword is
                // not 1; otherwise the dialog simply closes.
                if (YZHApp.sUserData.getHadPassword() != 1) {
                    showNoPayPwdDialog();
                }
            }

            @Override
            public void fullPwd(String pwd) {
                // The entered password goes straight to the presenter with the refund id; the
                // outcome comes back in requestAgreeRefundSuccess or requestAgreeRefundFailed.
                mPayDialog.dismiss();
                ((OrderPresenter) mPresenter).agreeRefund(mOrderRefundBean.getId(), pwd);
            }
        });
        mPayDialog.show();
    }

    private void showNoPayPwdDialog() {
        mNormalDialog = new NormalDialog(mContext, getString(R.string.no_pay_pwd_please_set), "立即设置", "取消",
                new NormalDialog.NormalDialogCallback() {
                    @Override
                    public void onCancel() {
                        mNormalDialog.dismiss();
                    }

                    @Override
                    public void onComfirm() {
                        mNormalDialog.dismiss();
                        // When the password screen returns RESULT_OK, onActivityResult reopens the
                        // pay dialog so the seller can finish agreeing.
                        SetPayPwdActivity.actionStartForResult(RefundTraceSellerActivity.this, REQUEST_CODE_SET_PAY_PWD);
                    }
                });
        mNormalDialog.show();
    }

    /**
     * Handles the back button and the order-detail entry; the detail screen opens only when the
     * refund carries an order number.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.tv_order_detail:
                if (ObjectUtils.isObjectNotNull(mOrderRefundBean) && StringUtils.isTextNotEmpty(mOrderRefundBean.getOrderNo())) {
                    OrderDetailSellerActivity.actionStart(mContext, mOrderRefundBean.getOrderNo());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen closed without RESULT_OK changes nothing here, so no request is sent and
        // the result flag is left as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_REFUSE:
                // 拒绝已提交
                setResult(RESULT_OK);
                // The child screen already submitted the refusal, so this screen only marks its
                // result and reloads the trace.
                getRefundTrace();
                break;
            case REQUEST_CODE_RETURN_ADDRESS:
                // 同意退货：带上选好的退货地址和说明
                ShippingAddressBean address = (ShippingAddressBean) data.getSerializableExtra(AddressListActivity.KEY_ADDRESS_SELECT);
                // With no address returned, no agree request is sent and the seller has to tap
                // agree again.
                if (address == null) {
                    ToastShow.showMessage("请选择退货地址");
                    return;
                }
                // Flattens the address to one string: name, phone, then area and street with no
                // space between the last two. For example, "A", "138", "X区" and "Y路1号" give "A 138
                // X区Y路1号". The explanation is read from the "refund_explain" extra of the same
                // result intent.
                String refundAddress = address.getName() + " " + address.getPhone() + " " + address.getFullAreaName() + address.getAddress();
                ((OrderPresenter) mPresenter).agreeRefundReturn(mOrderRefundBean.getId(), data.getStringExtra("refund_explain"), refundAddress);
                break;
            case REQUEST_CODE_SET_PAY_PWD:
                showPayDialog();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Every action in this screen casts mPresenter to OrderPresenter, so this factory must
        // keep returning that type.
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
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
    public void requestRefundTraceListSuccess(List<RefundTraceBean> refundTraceBeans) {
        // Replaces the contents in place and notifies the adapter once after the whole list has
        // changed.
        mRefundTraceBeans.clear();
        mRefundTraceBeans.addAll(refundTraceBeans);
        mRefundTraceRv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestRefundTraceListFailed() {
        // Only a toast is shown; rows already on screen stay as they were.
        ToastShow.showMessage("暂无退款记录");
    }

    /**
     * Shared by all four success callbacks. It sets RESULT_OK so the launching screen knows to
     * refresh, and reloads the trace so row 0 shows the buttons for the new status, or none.
     */
    private void dealSuccess(String message) {
        ToastShow.showMessage(message);
        setResult(RESULT_OK);
        getRefundTrace();
    }

    @Override
    public void requestAgreeRefundSuccess(String refundTip) {
        // The tip from the server is not shown; a fixed string is used instead.
        dealSuccess(getString(R.string.agreed_refund));
    }

    @Override
    public void requestAgreeRefundFailed() {
        ToastShow.showMessage(getString(R.string.refund_failed_des));
    }

    @Override
    public void requestAgreeRefundReturnSuccess(String refundTip) {
        dealSuccess("已同意退货，等待买家退回货物");
    }

    @Override
    public void requestAgreeRefundReturnFailed() {
        ToastShow.showMessage("同意退货失败，请稍后重试");
    }

    @Override
    public void requestReceiveReturnSuccess() {
        dealSuccess("已确认收到退货，退款完成");
    }

    @Override
    public void requestReceiveReturnFailed() {
        ToastShow.showMessage("确认收货失败，请稍后重试");
    }

    @Override
    public void requestPlatformInterventionSellerSuccess() {
        dealSuccess("申请平台介入成功");
    }

    @Override
    public void requestPlatformInterventionSellerFailed() {
        ToastShow.showMessage("申请平台介入失败，请稍后重试");
    }
}
