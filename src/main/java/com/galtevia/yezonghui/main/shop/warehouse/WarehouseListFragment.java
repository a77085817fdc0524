/*
 * Shows the warehouses that match one join status in a pull-to-refresh list, with a
 * status-specific action button on each row and a status-specific empty screen. The status comes
 * from the fragment arguments. Each refresh asks ShopPresenter for that status's list, and the
 * presenter reports back through the IGetWarehouseListView callbacks, where a success replaces the
 * contents of warehouseList and redraws the list. Refreshes start from initData, from a pull
 * gesture, or from a WarehouseRefreshEvent posted through sendRefreshEvent with a matching status.
 * The EventBus subscription made in initEvent is dropped in onDestroyView.
 */
package com.galtevia.yezonghui.main.shop.warehouse;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.request.PayService;
import com.galtevia.yezonghui.main.shop.request.ShopService;
import com.galtevia.yezonghui.main.shop.response.WarehouseListResponse;
import com.galtevia.yezonghui.main.shop.view.IGetWarehouseListView;
import com.galtevia.yezonghui.main.shop.warehouse.event.WarehouseRefreshEvent;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WarehouseListFragment extends BaseFragment implements IGetWarehouseListView {

    @BindView(R.id.srlayout_main)
    SmartRefreshLayout srlayout_main;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Join status this list shows. The code handles -1, 0 and 1 and uses the same value for the
     * rows, the empty screen and every request.
     */
    private int joinStatus;
    /**
     * Single list instance shared with the adapter. It is refilled in place and never reassigned,
     * so the adapter keeps seeing the current data.
     */
    private List<WarehouseListResponse.DataBean.ListBean> warehouseList = new ArrayList<>();

    /**
     * Stores the status in the arguments bundle so initView can read it back; for example
     * newInstance(-1) yields a list whose rows offer a join action.
     */
    public static WarehouseListFragment newInstance(int joinStatus) {
        Bundle args = new Bundle();
        args.putInt("joinStatus", joinStatus);
        WarehouseListFragment fragment = new WarehouseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.layout_recyclerview_with_refresh_and_loadmore;
    }

    @Override
    public void initView() {
        // A missing argument falls back to 1.
        joinStatus = getArguments().getInt("joinStatus", 1);
        srlayout_main.setEnableLoadmore(false);
        // Rows show shop name, address and logo, and the trailing action view depends on
        // joinStatus.
        CommonAdapter adapter = new CommonAdapter<WarehouseListResponse.DataBean.ListBean>(mContext, R.layout.item_warehouse, warehouseList) {
            @Override
            protected void convert(ViewHolder holder, WarehouseListResponse.DataBean.ListBean bean, int position) {
                holder.setText(R.id.txt_warehouse_name, bean.getShopName());
                holder.setText(R.id.txt_warehouse_address, bean.getShopAddress());
                ImageView imgLogo = holder.getView(R.id.img_logo);
                ImageLoader.loadByUrl(mContext, bean.getShopLogo(), imgLogo, 2);

                TextView txtAction = holder.getView(R.id.txt_action);
                // Rows are recycled, so each handled case sets visibility and the click listener
                // explicitly. Case 0 also removes the listener so a reused row cannot keep a
                // previous click action.
                switch (joinStatus) {
                    case -1:
                        txtAction.setVisibility(View.VISIBLE);
                        txtAction.setText("申请加入");
                        txtAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WarehouseAgreementActivity.actionStart(mContext, bean.getShopId());
                            }
                        });
                        break;
                    case 0:
                        txtAction.setVisibility(View.GONE);
                        txtAction.setOnClickListener(null);
                        break;
                    case 1:
                        txtAction.setVisibility(View.VISIBLE);
                        txtAction.setText("查看商品");
                        txtAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WarehouseGoodsActivity.actionStart(mContext, warehouseList.get(position).getShopId());
                            }
                        });
                        break;
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        ImageView imgEmpty = (ImageView) emptyView.findViewById(R.id.img_empty);
        TextView txtTitle = (TextView) emptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = (TextView) emptyView.findViewById(R.id.txt_action_title);
        TextView txtAction = (TextView) emptyView.findViewById(R.id.txt_action);
        imgEmpty.setImageResource(R.drawable.ic_warehouse_to_join);
        // The empty screen mirrors the row cases: statuses -1 and 0 show only a message, while
        // status 1 also shows a prompt and a button.
        switch (joinStatus) {
            case -1:
                txtTitle.setText("更多中心仓建立中，敬请期待～");
                txtActionTitle.setVisibility(View.GONE);
                txtAction.setVisibility(View.GONE);
                break;
            case 0:
                txtTitle.setText("没有此类申请～");
                txtActionTitle.setVisibility(View.GONE);
                txtAction.setVisibility(View.GONE);
                break;
            case 1:
                txtTitle.setText("您还没有加入中心仓哦～");
                txtActionTitle.setText("加入中心仓可以让产品更好卖哦～");
                txtAction.setText("前往加入");
                // The button casts the host activity to WarehouseActivity and switches it to tab
                // 2, so this case only works when the fragment sits in that activity.
                txtAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((WarehouseActivity) getActivity()).switchTab(2);
                    }
                });
                break;
        }
        // The wrapper shows emptyView in place of rows while warehouseList is empty, so the
        // RecyclerView's adapter is the wrapper, not the CommonAdapter.
        EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(emptyView);
        recyclerview.setAdapter(emptyWrapper);
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initEvent() {
        // Registered here and unregistered in onDestroyView, so events only reach a fragment whose
        // view exists.
        EventBus.getDefault().register(this);
        srlayout_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Any live instance whose joinStatus equals status reloads; for example sendRefreshEvent(0)
     * refreshes only the list showing status 0.
     */
    public static void sendRefreshEvent(int status) {
        EventBus.getDefault().post(new WarehouseRefreshEvent(status));
    }

    /**
     * Runs on the main thread because a refresh can lead to view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(WarehouseRefreshEvent event) {
        if (joinStatus == event.getStatus()) refreshData();
    }

    /**
     * The cast relies on createPresenter returning a ShopPresenter.
     */
    private void refreshData() {
        ((ShopPresenter) mPresenter).requestWarehouseList(joinStatus);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ShopPresenter(
                ApiRetrofit.create(ShopService.class),
                ApiRetrofit.create(PayService.class));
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
        // Ends the pull-to-refresh animation before showing the error message.
        srlayout_main.finishRefresh();
        ToastShow.showMessage(message);
    }

    @Override
    public void requestGetWarehouseListSuccess(WarehouseListResponse response) {
        srlayout_main.finishRefresh();
        // Clear then addAll on the shared list, then notify the wrapper adapter, which passes the
        // change on to the rows or the empty view.
        warehouseList.clear();
        warehouseList.addAll(response.getData().getList());
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestGetWarehouseListFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }
}
