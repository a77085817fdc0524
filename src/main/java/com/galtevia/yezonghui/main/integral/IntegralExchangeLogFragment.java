/*
 * Shows one tab of the points exchange order list as a pull-to-refresh, load-more RecyclerView
 * whose filter depends on the comeType passed to newInstance. initView turns comeType into an
 * orderStatus filter string and builds the row adapter inside an EmptyWrapper. initEvent wires
 * both gestures to requestExchangeLog, which asks IntegralPresenter for 20 orders of the current
 * page; initData's autoRefresh only reaches it once initEvent has set the refresh listener.
 * Presenter callbacks fill or extend logList and advance page. Row buttons cancel an order through
 * a confirm dialog or open the payment screen, and both record the row index in actionPosition so
 * the later callback finds the same entry.
 */
package com.galtevia.yezonghui.main.integral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.integral.presenter.IntegralPresenter;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsOrderResponse;
import com.galtevia.yezonghui.main.integral.view.ICancelIntegralOrderView;
import com.galtevia.yezonghui.main.integral.view.IGetIntegralGoodsExchangeLogView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>积分中心 - 兑换 - 兑换记录单个 fragment</p>
 */
public class IntegralExchangeLogFragment extends BaseFragment implements IGetIntegralGoodsExchangeLogView,
        ICancelIntegralOrderView {

    /**
     * Request code handed to the payment screen and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_PAY = 0;
    /**
     * Values for the comeType argument; initView maps each one to an orderStatus filter.
     */
    public static final int COME_TYPE_ALL = 0;
    public static final int COME_TYPE_PENDING_PAY = 1;
    public static final int COME_TYPE_PENDING_RECEIVE = 2;
    public static final int COME_TYPE_OVER = 3;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    /**
     * Hosts both the pull-to-refresh and the load-more gestures; the callbacks pick which one to
     * finish by checking page.
     */
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout mSrlayoutMain;

    /**
     * 兑换记录列表
     */
    private List<IntegralGoodsOrderResponse.DataBean.ListBean> logList = new ArrayList<>();
    /**
     * 进入的类型
     */
    private int comeType = COME_TYPE_ALL;
    /**
     * comeType travels in the arguments bundle, and initView reads it back with getArguments, so
     * the fragment has to be created through this method.
     */
    public static IntegralExchangeLogFragment newInstance(int comeType) {
        Bundle bundle = new Bundle();
        bundle.putInt("comeType", comeType);
        IntegralExchangeLogFragment fragment = new IntegralExchangeLogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.layout_recyclerview_with_refresh_and_loadmore;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new IntegralPresenter();
    }

    /**
     * Comma-separated status codes sent to the presenter as the filter, empty for the all tab; it
     * stays null if comeType matches no case, since the default branch sets nothing.
     */
    private String orderStatus;

    /**
     * <p>初始化界面</p>
     */
    @Override
    public void initView() {
        // Falls back to COME_TYPE_ALL when the bundle has no comeType key.
        comeType = getArguments().getInt("comeType", COME_TYPE_ALL);

        // For example, COME_TYPE_PENDING_RECEIVE (2) yields "20,30", so that tab lists orders
        // awaiting shipment and awaiting receipt together.
        switch (comeType) {
            case COME_TYPE_ALL:
                orderStatus = "";
                break;
            case COME_TYPE_PENDING_PAY:
                orderStatus = "10,11";  // 10：待付款; 11: 付款失败
                break;
            case COME_TYPE_PENDING_RECEIVE:
                orderStatus = "20,30";  // 20：待发货; 30：待收货
                break;
            case COME_TYPE_OVER:
                orderStatus = "50";     // 50：已完成
                break;
            default:
                break;
        }

        // <editor-fold defaultstate="collapsed" desc="设置下拉样式">
        setDefaultRefreshCreaters();
        // </editor-fold>

        // setting recyclerview.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given logList itself, so rows change only by editing that list and then
        // notifying the adapter.
        CommonAdapter adapter = new
                CommonAdapter<IntegralGoodsOrderResponse.DataBean.ListBean>(mContext, R.layout.item_integral_exchange_log,
                logList) {
                    @Override
                    protected void convert(ViewHolder holder, IntegralGoodsOrderResponse.DataBean.ListBean bean,
                                        final int tempPosition) {
                        // Binds one order; tempPosition is the row's index in logList and is
                        // captured by the button listeners below.
                        holder.setText(R.id.tv_date, bean.getCreateTime());

                        TextView tvStatus = holder.getView(R.id.tv_status);

                        // 显示一个商品的信息
                        ImageView imgGoods = holder.getView(R.id.img_goods);                                    // 商品缩略图
                        ImageLoader.loadByUrl(mContext, bean.getCreditGoods().getThumbImg(), imgGoods, 4);   // 商品缩略图
                        holder.setText(R.id.txt_goods_name, bean.getCreditGoods().getGoodsName());              // 商品名
                        TextView tvGoodsPrice = holder.getView(R.id.txt_goods_money);
                        tvGoodsPrice.setText(StringUtils.getIntegralPrice(bean.getCreditGoods().getPriceCredit(),
                                                    bean.getCreditGoods().getPrice()));                         // 商品单价
                        // The same quantity is shown again in the footer line below.
                        holder.setText(R.id.txt_goods_num, "x" + bean.getGoodsNum());                           // 商品数量

                        // 底部 共 N 件商品 合计：
                        holder.setText(R.id.txt_bottom_goods_num, "共" + bean.getGoodsNum() + "件\t合计: ");
                        TextView tvBottomGoodsPrice = holder.getView(R.id.txt_bottom_goods_money);
                        tvBottomGoodsPrice.setText(StringUtils.getIntegralPrice(bean.getTotalCredit(), bean.getTotalMoney()));    // 共 N 件商品合计金额 ￥NUM

                        // Only the pending-payment branch makes this menu visible; the other
                        // handled statuses hide it.
                        LinearLayout llayoutBottomMenu = holder.getView(R.id.llayout_bottom_menu);  // menu container

                        TextView txtBottomMenu1 = holder.getView(R.id.txt_bottom_menu1);
                        TextView txtBottomMenu2 = holder.getView(R.id.txt_bottom_menu2);

                        // 根据订单状态来显示目前状态
                        // <editor-fold defaultstate="collapsed" desc="根据订单状态来更改 小菜单">
                        // <editor-fold defaultstate="collapsed" desc="1. 待付款">
                        // 待付款
                        if (bean.getOrderStatus() == 10 || bean.getOrderStatus() == 11) {
                            // Statuses 10 and 11 get the same pay and cancel menu, so a failed
                            // payment can be retried or cancelled.
                            llayoutBottomMenu.setVisibility(View.VISIBLE);
                            tvStatus.setText("待付款");

                            txtBottomMenu1.setText("取消订单");
                            txtBottomMenu2.setText("点击付款");
                            txtBottomMenu1.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
                            txtBottomMenu2.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            txtBottomMenu1.setBackgroundResource(R.drawable.shape_solid_white_stoken_gray_corner_2);
                            txtBottomMenu2.setBackgroundResource(R.drawable.shape_solid_orange_corner_2);

                            // Set visible explicitly because the row view may be recycled from a
                            // row that hid the menu.
                            txtBottomMenu1.setVisibility(View.VISIBLE);
                            txtBottomMenu2.setVisibility(View.VISIBLE);

                            // 取消订单监听 (cancel)
                            txtBottomMenu1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Passes the index rather than the bean, so the cancel request
                                    // and the later removal both look up logList at that index.
                                    showCancelOrderDialog(tempPosition);
                                }
                            });

                            // 点击付款监听
                            txtBottomMenu2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 记录支付的位置, 支付回调时使用
                                    actionPosition = tempPosition;
                                    // Reads the order again from logList by index instead of using
                                    // the bean bound to the row.
                                    IntegralGoodsOrderResponse.DataBean.ListBean bean = logList.get(tempPosition);
                                    // 跳转支付页面
                                    IntegralGoodsOrderPaymentActivity.actionStartForResult(IntegralExchangeLogFragment.this,
                                                                            bean.getOrderNo(),
                                                                            bean.getTotalMoney(),
                                                                            bean.getTotalCredit(),
                                                                            0,
                                            REQUEST_CODE_PAY);
                                }
                            });
                        }
                        // </editor-fold>
                        // <editor-fold defaultstate="collapsed" desc="2. 待收货 & 待发货 & 完成">
                        // 待收货 & 待发货 & 完成
                        else if (bean.getOrderStatus() == 50 || bean.getOrderStatus() == 20 ||
                                bean.getOrderStatus() == 30) {
                            // Statuses 20, 30 and 50 offer no actions; the menu has to be hidden
                            // here since a recycled view may still show it from a pending-payment
                            // row.
                            llayoutBottomMenu.setVisibility(View.GONE);
                            // 已完成
                            if (bean.getOrderStatus() == 50) {
                                tvStatus.setText("已完成");
                            }
                            // 待发货
                            else if (bean.getOrderStatus() == 20) {
                                tvStatus.setText("待发货");
                            }
                            // 待收货
                            else if(bean.getOrderStatus() == 30) {
                                tvStatus.setText("待收货");
                            }

                        }
                        // </editor-fold>
                        // <editor-fold defaultstate="collapsed" desc="3. 已取消">
                        // 已取消
                        else if (bean.getOrderStatus() == 400) {
                            // Cancelled orders also hide the menu. A status outside 10, 11, 20,
                            // 30, 50 and 400 sets neither the status text nor the menu visibility.
                            llayoutBottomMenu.setVisibility(View.GONE);
                            tvStatus.setText("已取消");
                        }
                        // </editor-fold>
                        // </editor-fold>

                    }
                };
        // 监听
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 跳转订单详情
                IntegralExchangeOrderDetailActivity.actionStart(mContext, logList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // 添加空视图
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, mRecyclerview, false);
        EmptyWrapper wrapper = new EmptyWrapper<>(adapter);
        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        TextView txtTitle = emptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = emptyView.findViewById(R.id.txt_action_title);
        TextView txtAction = emptyView.findViewById(R.id.txt_action);
        imgEmpty.setImageResource(R.drawable.img_no_data_box);
        txtTitle.setText(R.string.no_this_type_data_just_now);
        // The shared empty layout also has an action prompt and button; both are hidden so only
        // the image and title remain.
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);
        wrapper.setEmptyView(emptyView);
        // The wrapper is what gets set, so getAdapter in the callbacks returns the wrapper and its
        // notify calls decide between rows and the empty view.
        mRecyclerview.setAdapter(wrapper);
    }

    /**
     * Registers a default header creator on the SmartRefreshLayout class rather than configuring
     * mSrlayoutMain, so it applies to refresh layouts that create their header after this call: a
     * classic header with white and gray colors that translates with the content.
     */
    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置颜色
                layout.setPrimaryColorsId(R.color.white, R.color.gray);
                //指定为经典Header，默认是贝塞尔雷达Header
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    /**
     * <p>初始化监听</p>
     */
    @Override
    public void initEvent() {
        // 下拉刷新监听
        mSrlayoutMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // refresh.
                page = 1;
                // With page reset to 1, the success callback clears logList and finishes the
                // refresh instead of appending.
                requestExchangeLog();
            }
        });

        // 加载更多
        mSrlayoutMain.setOnLoadmoreListener(new OnLoadmoreListener() {
            // Leaves page untouched; the last successful load already advanced it, so this fetches
            // the next page.
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // load more.
                requestExchangeLog();
            }
        });
    }

    /*************************************************************
     **                        pay
     *************************************************************/
    /**
     * <p>支付回调</p>
     *
     * @param requestCode 请求代码
     * @param resultCode 返回的结果代码
     * @param intent 返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 支付结果
        if (requestCode == REQUEST_CODE_PAY) {
            // 支付成功返回数据
            if(resultCode == Activity.RESULT_OK){
                // actionPosition was set by the pay button, but requestCancelOrder writes the same
                // field, so whichever of the two actions ran last decides the index.
                IntegralGoodsOrderResponse.DataBean.ListBean bean = logList.get(actionPosition);

                // The bean is changed locally so the detail screen opens with the new status
                // before the list reloads.
                bean.setOrderStatus(30);    // 支付成功后变为 待收货
                // 进入订单详情界面
                IntegralExchangeOrderDetailActivity.actionStart(mContext, bean);
                // Triggers onRefresh, which resets page to 1 and reloads the list from the server.
                mSrlayoutMain.autoRefresh();
            }
        }
    }

    /*************************************************************
     **                      request data.
     *************************************************************/
    /**
     * <p>初始化数据</p>
     */
    @Override
    public void initData() {
        // refresh data.
        mSrlayoutMain.autoRefresh();
    }
    /*************************************************************
     **                      request data.
     *************************************************************/
    /**
     * 页码
     */
    private int page = 1;
    /**
     * <p>请求兑换纪录</p>
     */
    private void requestExchangeLog() {
        ((IntegralPresenter) mPresenter).getIntegralGoodsExchangeLog(orderStatus, page, 20);
    }

    /*************************************************************
     **                      取消订单时的dialog
     *************************************************************/
    // <editor-fold defaultstate="collapsed" desc="dialog相关">
    /**
     * 取消订单用的弹窗
     */
    private NormalDialog cancelOrderDialog;

    /**
     * 当前点击的位置
     */
    private int actionPosition;

    //显示取消订单的dialog
    private void showCancelOrderDialog(final int tempPosition) {

        // Dismisses a dialog still on screen before the field is overwritten, so at most one
        // cancel dialog is shown at a time.
        if (ObjectUtils.isObjectNotNull(cancelOrderDialog) && cancelOrderDialog.isShowing()) {

            cancelOrderDialog.dismiss();
        }
        // The callbacks dismiss through the field, which points at this dialog until
        // showCancelOrderDialog runs again.
        cancelOrderDialog = new NormalDialog(mContext, "是否取消此订单?", "是", "否", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                cancelOrderDialog.dismiss();
            }

            @Override
            public void onComfirm() {

                cancelOrderDialog.dismiss();
                // Only confirmation sends the cancel request; onCancel just closes the dialog.
                requestCancelOrder(tempPosition);
            }
        });
        cancelOrderDialog.show();
    }

    /**
     * <p>取消订单.</p>
     *
     * @param actionPosition 选择当前操作的位置
     */
    private void requestCancelOrder(int actionPosition) {

        // Saves the index so cancelIntegralOrderSuccess removes the same row once the server
        // accepts the cancel.
        this.actionPosition = actionPosition;
        String orderNo = logList.get(this.actionPosition).getOrderNo();
        ((IntegralPresenter) mPresenter).cancelIntegralGoodsOrder(orderNo);
    }
    // </editor-fold>
    /*************************************************************
     **                    implements view interface
     *************************************************************/
    @Override
    public void showLoading() {
        // show dialog
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        // dismiss dialog
        dismissProgressDialog();
    }

    /**
     * Handles failures the presenter reports with only a message, for either flow.
     */
    @Override
    public void requestFailed(String message) {
        // toast message
        ToastShow.showMessage(message);
    }

    /***********************  获取积分兑换记录  *****************************/
    @Override
    public void getIntegralGoodsExchangeLogSuccess(IntegralGoodsOrderResponse response) {
        // finish refresh
        if (page == 1) {
            // Rows are cleared only when a first page arrives successfully, so a failed refresh
            // keeps the old list on screen.
            mSrlayoutMain.finishRefresh();
            logList.clear();
        }
        // finish load more
        else {
            // Any page after the first is appended; for example, 20 rows from page 1 plus 20 from
            // page 2 give 40 rows and page becomes 3.
            mSrlayoutMain.finishLoadmore();
        }

        logList.addAll(response.getData().getList());
        // setting page
        page++;
        // Load more stays enabled until the server reports the last page.
        mSrlayoutMain.setEnableLoadmore(!response.getData().isIsLastPage());
        mRecyclerview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void getIntegralGoodsExchangeLogFailed(int code, String message) {
        // page is not advanced on failure, so the next load-more asks for the same page again.
        if (page == 1) {
            mSrlayoutMain.finishRefresh();
        }
        else {
            mSrlayoutMain.finishLoadmore();
        }
        // List failures are shown as a toast, while cancel failures below go through a dialog.
        ResponseUtils.dealRequesetFaildToast(code, message);
    }
    
    /***********************  取消订单  *****************************/
    @Override
    public void cancelIntegralOrderSuccess(BaseResponse response) {
        // Removes the row by the index saved in requestCancelOrder instead of reloading the list.
        logList.remove(actionPosition);
        // The call goes to the wrapper, so rows are rebound with current positions and the empty
        // view is shown once the list is empty.
        mRecyclerview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void cancelIntegralOrderFailed(int code, String message) {
        // Passes the fragment itself so the failure is shown as a dialog in its context.
        ResponseUtils.dealRequesetFaildDialog(code, message, this);
    }
}
