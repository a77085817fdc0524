/*
 * Shows one page-by-page list of wallet income or expense records in a RecyclerView. newInstance
 * stores the tab type in the arguments, and initView turns it into recordType: null for income,
 * "paid" otherwise. Each request sends recordType, page and a page size of 20 to MoneyPresenter,
 * and the results come back through the view callbacks. On success the page is appended to the
 * shared list, the wrapped adapter is notified and page advances. The host activity is cast to
 * WalletActivity, so this fragment expects WalletActivity for its refresh, load-more and balance
 * display.
 */
package com.galtevia.yezonghui.main.mine.wallet;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.ShoppingMoneyInOutResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetShoppingMoneyInOutInfoListView;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class WalletDealListFragment extends BaseFragment implements IGetShoppingMoneyInOutInfoListView {
    private static final String TAG = "WalletDealListFragment";
    public static final int TYPE_IN = 0;
    public static final int TYPE_OUT = 1;

    /**
     * Next page to request. refresh resets it to 1, and only a successful load increments it, so
     * in the callbacks it still equals the page that was just asked for. Example: refresh sets 1,
     * success clears and fills the list and sets 2, and the next requestInOutList asks for page 2.
     */
    private int page = 1;
    /**
     * Backing list handed to commonAdapter in initData. It is changed in place (clear/addAll)
     * rather than replaced, so the adapter keeps seeing the same instance.
     */
    private List<ShoppingMoneyInOutResponse.DataBeanX.DataBean.ListBean> list;
    private CommonAdapter<ShoppingMoneyInOutResponse.DataBeanX.DataBean.ListBean> commonAdapter;
    /**
     * Filled by WalletDealListFragment_ViewBinding, which is why it is not private.
     */
    RecyclerView recyclerview;
    private int type;
    /**
     * Filter sent with every list request, derived from type in initView; it must be set before
     * refresh runs in initData.
     */
    private String recordType;

    public static WalletDealListFragment newInstance(int type) {

        Bundle args = new Bundle();
        // Read back under the same "type" key in initView; pass TYPE_IN or TYPE_OUT.
        args.putInt("type", type);
        WalletDealListFragment fragment = new WalletDealListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_wallet_deal_list;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        // A missing argument falls back to 0, i.e. TYPE_IN; any value other than TYPE_IN is
        // treated as the expense tab.
        type = arguments.getInt("type", 0);
        if (type == TYPE_IN) {
            recordType = null;
        } else {
            recordType = "paid";
        }
    }

    @Override
    public void initData() {
        list = new ArrayList<>();

        recyclerview.setNestedScrollingEnabled(false);
        // Binds one record per row: content as title, a signed amount, creation time and a
        // coloured status label.
        commonAdapter = new CommonAdapter<ShoppingMoneyInOutResponse.DataBeanX.DataBean.ListBean>(mContext, R.layout.item_wallet_deal,
                list) {
            @Override
            protected void convert(ViewHolder holder, ShoppingMoneyInOutResponse.DataBeanX.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.txt_title, listBean.getContent());
                //获取收入还是支出
                if (type == TYPE_IN) {
                    // The sign comes from the tab, not the data; Math.abs drops any sign the
                    // server sent. Example: money -12.5 on the expense tab shows "-" followed by
                    // formatPrice(12.5).
                    holder.setText(R.id.txt_money, "+" + DoubleUtil.formatPrice(Math.abs(listBean.getMoney())));
                } else {
                    holder.setText(R.id.txt_money, "-" + DoubleUtil.formatPrice(Math.abs(listBean.getMoney())));
                }
                holder.setText(R.id.txt_date, listBean.getCreateTime());
                TextView tvStatus = holder.getView(R.id.txt_deal_status);
                // An empty or missing status clears the text of the status view.
                if (!TextUtils.isEmpty(listBean.getStatus())) {
                    // success is grey, failure and pingpay are red, pending is orange, and any
                    // other non-empty status gets a red fallback label.
                    if (listBean.getStatus().equals("success")) {
                        tvStatus.setText("交易成功");
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gray02));
                    } else if (listBean.getStatus().equals("failure")) {
                        tvStatus.setText("交易失败");
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    } else if (listBean.getStatus().equals("pingpay")) {
                        tvStatus.setText("未支付");
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    } else if (listBean.getStatus().equals("pending")) {
                        tvStatus.setText("交易中");
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    } else{
                        tvStatus.setText("状态异常");
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    }
                } else {
                    tvStatus.setText("");
                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        //创建空数据视图
        View emptyViewCenter = LayoutInflater.from(mContext).inflate
                (R.layout.layout_empty_view_center, recyclerview, false);
        // The RecyclerView gets this wrapper, not commonAdapter, so it can show the empty view
        // while the list has no rows; that is why the success callback notifies through
        // getAdapter().
        EmptyWrapper emptyWrapper = new EmptyWrapper(commonAdapter);
        ImageView imgEmpty = (ImageView) emptyViewCenter.findViewById(R.id.img_empty);
        TextView txtTitle = (TextView) emptyViewCenter.findViewById(R.id.txt_title);
        TextView txtActionTitle = (TextView) emptyViewCenter.findViewById(R.id.txt_action_title);
        TextView txtAction = (TextView) emptyViewCenter.findViewById(R.id.txt_action);
        imgEmpty.setImageResource(R.drawable.img_no_data_box);
        txtTitle.setText(R.string.no_this_type_data_just_now);
        // The empty view here only shows an image and a title; its action hint and button are
        // hidden.
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);

        emptyWrapper.setEmptyView(emptyViewCenter);
        recyclerview.setAdapter(emptyWrapper);

        // Loads the first page as soon as the list is set up.
        refresh();
    }

    @Override
    public void initEvent() {

    }

    /**
     * Starts over from page 1; the success callback then clears the list before adding rows, so
     * old rows are replaced.
     */
    public void refresh() {
        page = 1;
        requestInOutList();
    }

    /**
     * Used both for refresh and for loading more; it does not change page itself, that happens in
     * the success callback.
     */
    public void requestInOutList() {
        ((MoneyPresenter) mPresenter).requestShoppingMoneyInOutInfoList(recordType, page, 20);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MoneyPresenter();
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
    public void requestFailed(String showMessage) {
        ToastShow.showMessage(showMessage);
    }

    @Override
    public void getShoppingMoneyInOutInfoListSuccess(ShoppingMoneyInOutResponse data) {
        // page 1 means this response answers a refresh, so the list is cleared and the refresh
        // indicator, not the load-more one, is stopped.
        if (page == 1) {
            list.clear();
            ((WalletActivity) getActivity()).finishRefresh();
        } else {
            ((WalletActivity) getActivity()).finishLoadMore();
        }
        ((WalletActivity) getActivity()).setBalance(data.getData().getBalance());
        list.addAll(data.getData().getData().getList());
        recyclerview.getAdapter().notifyDataSetChanged();
        // Advanced only here, so a failed load-more leaves page unchanged and the next attempt
        // retries the same page.
        page++;
    }

    @Override
    public void getShoppingMoneyInOutInfoListFailed(int code, String showMessage) {
        ResponseUtils.dealRequesetFaildToast(code, showMessage);
        // page was not advanced, so the same test tells whether the failed request was a refresh
        // or a load-more.
        if (page == 1) {
            ((WalletActivity) getActivity()).finishRefresh();
        } else {
            ((WalletActivity) getActivity()).finishLoadMore();
        }
    }
}
