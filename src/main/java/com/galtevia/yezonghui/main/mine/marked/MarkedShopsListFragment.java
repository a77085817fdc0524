/*
 * Shows the signed-in user's marked shops as a paged, pull-to-refresh list, with an edit mode for
 * unmarking shops one at a time or in a batch. Refresh resets currentPage to 1 and load-more keeps
 * it. Both ask MarkPresenter for that page, and the success path clears the list on page 1,
 * appends the rows, advances the page and re-applies edit mode. setEditMode and
 * calcBottomSelectAllStatus keep the row flags, the select-all box and the bottom bar in step, and
 * also tell the hosting MyMarkActivity whether its edit menu should show. Any successful unmark
 * reloads from page 1.
 */
package com.galtevia.yezonghui.main.mine.marked;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.marked.presenter.MarkPresenter;
import com.galtevia.yezonghui.main.mine.marked.response.MarkedShopListResponse;
import com.galtevia.yezonghui.main.mine.marked.view.IBatchDeleteMarkedShopListView;
import com.galtevia.yezonghui.main.mine.marked.view.IGetMarkedShopListView;
import com.galtevia.yezonghui.main.shop.shopinfo.ShopActivity;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.ShopTypeView;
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
 * Implements both view interfaces. The request*Success and request*Failed overrides below are
 * where results of the calls made through mPresenter arrive.
 */
public class MarkedShopsListFragment extends BaseFragment implements
        IGetMarkedShopListView, IBatchDeleteMarkedShopListView {

    /**
     * The view fields without modifiers are filled by the view binding class and are null before
     * it runs and after unbind.
     */
    RecyclerView recyclerview;
    CheckBox cbox_select_all;
    SmartRefreshLayout srlayoutMain;
    private CommonAdapter<MarkedShopListResponse.DataBean.ListBean> commonShopAdapter;
    /**
     * Page number the next list request asks for. It starts at 1, is reset to 1 by refresh and by
     * unmark, and goes up by one after each successful page.
     */
    private int currentPage = 1;
    /**
     * Shared by reference with commonShopAdapter, so it is only cleared and appended in place,
     * never reassigned.
     */
    private List<MarkedShopListResponse.DataBean.ListBean> markedShopList = new ArrayList<>();
    View v_line;
    RelativeLayout rlayout_bottom;
    TextView txt_delete;
    /**
     * True while rows show select markers instead of the per-row menu. MyMarkActivity drives it
     * through setEditMode.
     */
    private boolean isEditMode = false;

    /**
     * The arguments bundle is empty, because the fragment takes no parameters.
     */
    public static MarkedShopsListFragment newInstance() {
        Bundle bundle = new Bundle();

        MarkedShopsListFragment fragment = new MarkedShopsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Entering edit mode flags every row for select display. Leaving it also clears every row's
     * selection, hides the bottom bar and unchecks select-all, so no selection carries into the
     * next session. Example: with three rows and two selected, setEditMode(false) leaves all three
     * unselected and out of select display.
     */
    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;

        for (int i = 0; i < markedShopList.size(); i++) {
            markedShopList.get(i).setSelectMode(this.isEditMode);

            if (!isEditMode) {
                markedShopList.get(i).setSelect(false);
            }
        }

        // Goes through the recycler's installed adapter, which is the empty wrapper, so every
        // visible row rebinds with the new flags.
        recyclerview.getAdapter().notifyDataSetChanged();

        if(this.isEditMode){
            rlayout_bottom.setVisibility(View.VISIBLE);
        } else{
            rlayout_bottom.setVisibility(View.GONE);
            cbox_select_all.setChecked(false);
        }
    }

    @Override
    public void initView() {
        setDefaultRefreshCreaters();
    }

    /**
     * Registers the header factory through a static setter on SmartRefreshLayout, so it is not
     * scoped to this fragment's layout alone.
     */
    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.grey3);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
            }
        });
    }

    @Override
    public void initEvent() {
        srlayoutMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at the first page, and dealMarkedShopListResponse then clears
                // the old rows before adding new ones.
                currentPage = 1;
                requestMarkedShopList();
            }
        });

        srlayoutMain.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // currentPage was already advanced by the last success, so load-more fetches the
                // following page.
                requestMarkedShopList();
            }
        });

        cbox_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled by the time onClick runs, so its new state is
                // copied onto every row.
                for (int i = 0; i < markedShopList.size(); i++) {
                    markedShopList.get(i).setSelect(cbox_select_all.isChecked());
                }

                recyclerview.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter reads markedShopList directly, and convert builds each bound row from its
        // ListBean.
        commonShopAdapter = new CommonAdapter<MarkedShopListResponse.DataBean.ListBean>(mContext, R.layout.item_marked_shop, markedShopList) {
            @Override
            protected void convert(ViewHolder holder, MarkedShopListResponse.DataBean.ListBean s, int position) {
                //通过viewId获取控件
                ShopTypeView shop_type_view = holder.getView(R.id.shop_type_view);
                shop_type_view.setViewByShopType(s.getShopType());

                ImageView imgShopLogo = holder.getView(R.id.img_shop_logo);
                TextView txtContent = holder.getView(R.id.txt_content);
                // Shows the goods count and total sales on one line, separated by a tab.
                txtContent.setText("共" + s.getGoodsAmount() + "件商品\t总销量" + s.getSales() + "件");
                ImageView img_three_point_action = holder.getView(R.id.img_three_point_action);
                ImageView img_select = holder.getView(R.id.img_select);
                TextView txt_delete = holder.getView(R.id.txt_delete);

                ImageLoader.loadByUrl(mContext, s.getLogo(), imgShopLogo, 2);

                holder.setText(R.id.txt_shop_name, s.getShopName());

                // In select mode the row shows only the selection marker, whose icon follows
                // isSelect. Otherwise it shows the menu icon, and the delete text appears only
                // when the row's isShowDelBtn flag is set.
                if (s.isSelectMode()) {
                    img_select.setVisibility(View.VISIBLE);
                    img_three_point_action.setVisibility(View.GONE);
                    txt_delete.setVisibility(View.GONE);

                    if (s.isSelect()) {
                        img_select.setImageResource(R.drawable.ic_selected);
                    } else {
                        img_select.setImageResource(R.drawable.ic_select);
                    }
                } else {
                    img_select.setVisibility(View.GONE);
                    img_three_point_action.setVisibility(View.VISIBLE);
                    txt_delete.setVisibility(View.GONE);

                    if (s.isShowDelBtn()) {
                        txt_delete.setVisibility(View.VISIBLE);
                    } else {
                        txt_delete.setVisibility(View.GONE);
                    }
                }

                /// 给item上的每部分实现点击事件
                img_three_point_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Swaps the menu icon for the delete text on this row's views only.
                        // Nothing is stored on the row data, so the next rebind follows
                        // isShowDelBtn again.
                        img_three_point_action.setVisibility(View.GONE);
                        txt_delete.setVisibility(View.VISIBLE);
                    }
                });

                txt_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unmarks just this row's shop by sending a one-element id list through
                        // the batch request.
                        List<String> list = new ArrayList<>();
                        list.add(s.getId());
                        requestUnMarkShopList(list);
                    }
                });

                img_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the row's flag and updates its icon directly, without a full
                        // rebind, then recomputes the select-all box.
                        s.setSelect(s.isSelect() ? false : true);

                        if (s.isSelect()) {
                            img_select.setImageResource(R.drawable.ic_selected);
                        } else {
                            img_select.setImageResource(R.drawable.ic_select);
                        }

                        calcBottomSelectAllStatus();
                    }
                });
            }
        };

        commonShopAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap on the row body opens that shop's page, passing the row's shop id and shop
                // type.
                MarkedShopListResponse.DataBean.ListBean shop = markedShopList.get(position);
                ShopActivity.actionStart(mContext, shop.getShopId(), 0, null, shop.getShopType());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The empty view is inflated against the recycler without attaching it. Its action button
        // is hidden, so it only shows an image and two lines of text.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(commonShopAdapter);
        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        imgEmpty.setImageResource(R.drawable.img_no_mark);
        TextView txtTitle = emptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = emptyView.findViewById(R.id.txt_action_title);
        TextView txtAction = emptyView.findViewById(R.id.txt_action);
        txtTitle.setText(R.string.this_place_is_empty_o);
        txtAction.setVisibility(View.GONE);
        txtActionTitle.setText(R.string.find_nice_shop_remeber_mark_o);
        emptyWrapper.setEmptyView(emptyView);
        // The wrapper is installed instead of commonShopAdapter, which is why the other methods
        // notify through recyclerview.getAdapter().
        recyclerview.setAdapter(emptyWrapper);

        // Fires the refresh listener, so the first page loads as soon as setup ends.
        srlayoutMain.autoRefresh();
    }

    /**
     * Casts getActivity(), so this fragment has to be hosted by MyMarkActivity. It reports whether
     * the shop tab has anything to edit.
     */
    private void calcEditMenu() {
        if (markedShopList == null || markedShopList.isEmpty()) {
            ((MyMarkActivity) getActivity()).setMenuStatus(false, MyMarkActivity.TAB_LOCATION_SHOP);
        } else {
            ((MyMarkActivity) getActivity()).setMenuStatus(true, MyMarkActivity.TAB_LOCATION_SHOP);
        }
    }

    /**
     * Checks select-all only when every row is selected: 3 of 3 checks it, 2 of 3 unchecks it. An
     * empty list forces edit mode off instead. In both cases the activity's menu visibility is
     * then refreshed.
     */
    private void calcBottomSelectAllStatus() {
        if (markedShopList != null && markedShopList.size() != 0) {
            int selectCount = 0;
            for (int i = 0; i < markedShopList.size(); i++) {
                if (markedShopList.get(i).isSelect()) {
                    selectCount++;
                }
            }

            cbox_select_all.setChecked(selectCount == markedShopList.size() ? true : false);
        } else {
            setEditMode(false);
        }

        calcEditMenu();
    }

    /**
     * Handles the bottom delete button. It collects the ids of the selected rows in list order,
     * and with none selected it shows a prompt and sends nothing.
     */
    public void onViewClicked() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < markedShopList.size(); i++) {
            MarkedShopListResponse.DataBean.ListBean shop = markedShopList.get(i);
            if (shop.isSelect()) {
                list.add(shop.getId());
            }
        }

        if (list.size() == 0) {
            showAlertDialog("请先选择要取消收藏的店铺");
        } else {
            requestUnMarkShopList(list);
        }
    }

    private void requestMarkedShopList() {
        ((MarkPresenter) mPresenter).requestMarkedShopList(currentPage, YZHApp.sUserData.getId());
    }

    private void dealMarkedShopListResponse(MarkedShopListResponse rsp) {
        // Page 1 replaces the list, and later pages append to it.
        if (currentPage == 1) markedShopList.clear();
        List<MarkedShopListResponse.DataBean.ListBean> newDatas = rsp.getData().getList();

        // An empty later page only shows a no-more toast. The page counter still advances below.
        if (currentPage != 1) {
            if (newDatas.size() == 0) {
                ToastShow.showMessage(R.string.no_more_marked);
            }
        }
        markedShopList.addAll(newDatas);

        recyclerview.getAdapter().notifyDataSetChanged();
        currentPage++;
        // Re-applies the current mode so newly added rows get the select display and, outside edit
        // mode, a cleared selection.
        setEditMode(isEditMode);
        // Load-more stays enabled until the response marks the last page.
        srlayoutMain.setEnableLoadmore(rsp.getData().isIsLastPage() ? false : true);

        calcBottomSelectAllStatus();
    }

    private void requestUnMarkShopList(List<String> shopIds) {
        ((MarkPresenter) mPresenter).requestBatchUnMarkShopList(shopIds);
    }

    /**
     * The response body is not read. Any success reloads page 1, so removed shops disappear and
     * the select state is recomputed.
     */
    private void dealUnMarkShopListResponse(BaseResponse rsp) {
        /// 删除后重新加载
        currentPage = 1;
        requestMarkedShopList();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_marked;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MarkPresenter();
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
    public void requestFailed(String error) {
        ToastShow.showMessage(error);
    }

    @Override
    public void requestMarkedShopListSuccess(MarkedShopListResponse rsp) {
        // currentPage has not been advanced yet at this point, so 1 means the request was a
        // refresh and any other value means a load-more.
        if (currentPage == 1)
            srlayoutMain.finishRefresh();
        else
            srlayoutMain.finishLoadmore();

        dealMarkedShopListResponse(rsp);
    }

    @Override
    public void requestMarkedShopListFailed(int code, String error) {
        // Same check as on success. On failure currentPage is left as it is, so the next load-more
        // asks for the same page again.
        if (currentPage == 1)
            srlayoutMain.finishRefresh();
        else
            srlayoutMain.finishLoadmore();

        ResponseUtils.dealRequesetFaildToast(code, error);
    }

    @Override
    public void requestUnMarkShopListSuccess(BaseResponse rsp) {
        dealUnMarkShopListResponse(rsp);
    }

    @Override
    public void requestUnMarkShopListFailed(int code, String error) {
        // Unmark failures go to a dialog, while list failures use a toast.
        ResponseUtils.dealRequesetFaildDialog(code, error, this);
    }
}
