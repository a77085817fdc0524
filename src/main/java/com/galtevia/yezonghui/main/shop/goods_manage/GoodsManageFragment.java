/*
 * Shows one shop's goods for a single status in a pull-to-refresh list, with server-side sorting
 * and paging, and per-row actions that change a goods item's status. The status comes from the
 * fragment arguments. Tab clicks and refresh gestures all go through requestGoodsList with the
 * current orderBy, orderSort, goodsStatus and page, and the presenter reports back through the
 * view callbacks near the end. A row action records the tapped position in actionPosition, the
 * presenter's batch result removes that row, and an EventBus event asks the fragment whose
 * goodsStatus matches to reload from page one.
 */
package com.galtevia.yezonghui.main.shop.goods_manage;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.DownloadImageAsyncTask;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailManageActivity;
import com.galtevia.yezonghui.main.shop.goods_manage.event.GoodsManageListRefreshEvent;
import com.galtevia.yezonghui.main.shop.goods_manage.presenter.GoodsManagePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.request.GoodsManagerService;
import com.galtevia.yezonghui.main.shop.goods_manage.response.GoodsListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IBatchManageGoodsView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IGetGoodsListView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.ClipboardUtils;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.OSSUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.view.SellerThreePriceView;
import com.galtevia.yezonghui.view.dialog.BottomDialog;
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
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment acts as both the list view and the batch-manage view for GoodsManagePresenter, so
 * every network result reaches it through the overridden callbacks below.
 */
public class GoodsManageFragment extends BaseFragment implements IGetGoodsListView, IBatchManageGoodsView {

    private static final String TAG = "GoodsManageFragment";

    /**
     * Holds the next page to ask for. While it is 1, a successful response replaces the list
     * instead of adding to it, and it goes up by one only after a response that carries items.
     */
    private int page = 1;
    /**
     * The adapter is built over this same list object, so the list is cleared and filled in place
     * and then notifyDataSetChanged is called; swapping in a new list would leave the adapter
     * showing the old one.
     */
    private List<GoodsListResponse.DataBean.ListBean> mGoodsList = new ArrayList<>();
    public static final String ORDERBY_CREATETIME = "createTime";
    public static final String ORDERBY_SALES = "sales";
    public static final String ORDERBY_STOCK = "stock";
    /**
     * orderBy and orderSort are set only by the three tab-sort methods and are sent with each list
     * request, including load-more, so later pages keep the chosen order.
     */
    private String orderBy;
    private String orderSort;

    /**
     * The goods status shown by this instance, replaced in initView by the "deleteType" argument
     * (40 when it is absent). The rows, the batch operate code and the refresh event filter all
     * branch on whether it equals 40.
     */
    int goodsStatus = 40;
    private GoodsManagerService goodsManagerService;

    /**
     * Creates the Retrofit service first and passes it to the presenter, keeping a reference in
     * goodsManagerService.
     */
    @Override
    protected BasePresenter createPresenter() {
        goodsManagerService = ApiRetrofit.create(GoodsManagerService.class);
        return new GoodsManagePresenter(goodsManagerService);
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    @BindView(R.id.txt_tab_1)
    TextView txtTab1;
    @BindView(R.id.img_tab_1_sort_up)
    ImageView imgTab1SortUp;
    @BindView(R.id.img_tab_1_sort_down)
    ImageView imgTab1SortDown;
    @BindView(R.id.llayout_tab1)
    LinearLayout llayoutTab1;
    @BindView(R.id.txt_tab_2)
    TextView txtTab2;
    @BindView(R.id.img_tab_2_sort_up)
    ImageView imgTab2SortUp;
    @BindView(R.id.img_tab_2_sort_down)
    ImageView imgTab2SortDown;
    @BindView(R.id.llayout_tab2)
    LinearLayout llayoutTab2;
    @BindView(R.id.txt_tab_3)
    TextView txtTab3;
    @BindView(R.id.img_tab_3_sort_up)
    ImageView imgTab3SortUp;
    @BindView(R.id.img_tab_3_sort_down)
    ImageView imgTab3SortDown;
    @BindView(R.id.llayout_tab3)
    LinearLayout llayoutTab3;
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout srlayout_main;

    /**
     * Text colours for the sort tabs, read in initView: orange marks the active tab and grey3 the
     * others.
     */
    private int color_orange;
    private int color_black;

    /**
     * Stores the status under "deleteType" in the arguments so it survives fragment re-creation;
     * initView reads it back into goodsStatus.
     */
    public static GoodsManageFragment newInstance(int deleteType) {

        Bundle args = new Bundle();
        args.putInt("deleteType", deleteType);
        GoodsManageFragment fragment = new GoodsManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        color_orange = ContextCompat.getColor(mContext, R.color.orange);
        color_black = ContextCompat.getColor(mContext, R.color.grey3);
        // Falls back to 40 when no "deleteType" argument was set.
        goodsStatus = getArguments().getInt("deleteType", 40);

        setDefaultRefreshCreaters();
        // Binds each goods row. Which action buttons appear and what they do depends on
        // goodsStatus, and each click handler records the row's position in actionPosition before
        // acting.
        CommonAdapter commonAdapter = new CommonAdapter<GoodsListResponse.DataBean.ListBean>(mContext, R.layout.item_goods_manage, mGoodsList) {
            @Override
            protected void convert(ViewHolder holder, GoodsListResponse.DataBean.ListBean _item, int position) {
                ImageView imgGoodsThumb = holder.getView(R.id.img_goods_thumb);
                // The goods image field is a comma-separated list, so only its first entry is
                // loaded as the thumbnail, with 4 passed to the loader; nothing is loaded for an
                // empty list.
                List<String> imgList = StringUtils.getStringListFromSplitByComma(_item.getGoodsImg());
                if (ObjectUtils.isObjectNotNull(imgList) && imgList.size() > 0) {
                    ImageLoader.loadByUrl(mContext, imgList.get(0), imgGoodsThumb, 4);
                }

                ImageView ivRebateTag = holder.getView(R.id.iv_rebate_tag);
                // The rebate tag shows or hides based on the signed-in user's type, the current
                // shop's type and the item's sync type, so it reads the app-wide user and shop
                // data on every bind.
                if (GoodsUtils.isShowRebateTagAgent(YZHApp.sUserData.getUserType(), YZHApp.sShopData.getShopType(), _item.getSyncType())) {
                    ivRebateTag.setVisibility(View.VISIBLE);
                } else {
                    ivRebateTag.setVisibility(View.GONE);
                }

                ImageView imgGoodsDelete = holder.getView(R.id.img_goods_delete);
                // The delete marker is hidden in the status-40 list and drawn at 70% opacity in
                // any other list.
                if (goodsStatus == 40) {
                    imgGoodsDelete.setVisibility(View.GONE);
                } else {
                    imgGoodsDelete.setVisibility(View.VISIBLE);
                    imgGoodsDelete.setAlpha(0.7f);
                }

                holder.setText(R.id.txt_goods_name, _item.getGoodsName());
                SellerThreePriceView tpwTop = holder.getView(R.id.tpv_top);
                // Four prices go to the price view in this order: common, shop, VIP, agent.
                tpwTop.initFourPrice(_item.getPriceCommon(), _item.getPriceShop(), _item.getPriceVip(), _item.getPriceAgent());
                holder.setText(R.id.txt_saled_count, "已售" + _item.getSales() + _item.getUnits());
                holder.setText(R.id.txt_maked_count, "收藏:" + _item.getCollection());
                holder.setText(R.id.txt_stock_count, "库存:" + _item.getStock() + _item.getUnits());
                // Converts the creation time from full date-time to date only, for example
                // "2020-03-05 14:20:00" to "2020-03-05".
                holder.setText(R.id.txt_add_time, "添加:" + DateUtil.reFormat(_item.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));

                LinearLayout llayoutAction1 = holder.getView(R.id.llayout_action_1);
                ImageView imgAction1 = holder.getView(R.id.img_action_1);
                TextView txtAction1 = holder.getView(R.id.txt_action_1);
                LinearLayout llayoutAction2 = holder.getView(R.id.llayout_action_2);
                ImageView imgAction2 = holder.getView(R.id.img_action_2);
                TextView txtAction2 = holder.getView(R.id.txt_action_2);
                LinearLayout llayoutAction3 = holder.getView(R.id.llayout_action_3);
                LinearLayout llayoutAction4 = holder.getView(R.id.llayout_action_4);

                // 40 为已上架列表，其余为已下架列表
                if (goodsStatus == 40) {
                        // In the status-40 list, the first action asks to change the item's status
                        // and the third opens the editor. The second and fourth are hidden,
                        // although their click handlers are still set.
                        llayoutAction1.setVisibility(View.VISIBLE);
                        llayoutAction2.setVisibility(View.GONE);
                        llayoutAction3.setVisibility(View.VISIBLE);
                        llayoutAction4.setVisibility(View.GONE);
                        llayoutAction1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog and requestBatchManageGoods read the row from
                                // actionPosition, not from a parameter, so it has to be set before
                                // the dialog opens.
                                actionPosition = position;
                                GoodsListResponse.DataBean.ListBean actionGoods = mGoodsList.get(position);
                                // 下架
                                showDownGoodsDialog();
                            }
                        });
                        llayoutAction2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionPosition = position;
                                // 复制
                                showBottomCopyDialog(actionPosition);
                            }
                        });
                        llayoutAction3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionPosition = position;
                                GoodsListResponse.DataBean.ListBean actionGoods = mGoodsList.get(position);
                                // 去编辑
                                if (actionGoods.getOwnerGoods() == 0) {
                                    // The editor opens in mode 1 when the item's owner flag is 0
                                    // and in mode 2 otherwise, passing the shop id and base goods
                                    // id.
                                    CreateOrEditGoodsActivity.actionStart(mContext, actionGoods.getShopId(), actionGoods.getBaseGoodsId(), 1);
                                } else {
                                    CreateOrEditGoodsActivity.actionStart(mContext, actionGoods.getShopId(), actionGoods.getBaseGoodsId(), 2);
                                }
                            }
                        });
                        llayoutAction4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionPosition = position;
                                actionGoods = mGoodsList.get(position);
                                // 分享
                                clickShare();
                            }
                        });
                } else {
                        // In any other list, the first two action slots are relabelled and
                        // re-iconed as browse and list-for-sale, and the other two are hidden.
                        // Because views are recycled, the labels and icons are set on every bind.
                        llayoutAction1.setVisibility(View.VISIBLE);
                        llayoutAction2.setVisibility(View.VISIBLE);
                        llayoutAction3.setVisibility(View.GONE);
                        llayoutAction4.setVisibility(View.GONE);
                        imgAction1.setImageResource(R.drawable.ic_visit);
                        txtAction1.setText("浏览");
                        imgAction2.setImageResource(R.drawable.ic_grounding);
                        txtAction2.setText("上架");
                        llayoutAction1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionPosition = position;
                                GoodsListResponse.DataBean.ListBean actionGoods = mGoodsList.get(position);
                                // 浏览
                                GoodsDetailManageActivity.actionStart(mContext, actionGoods.getBaseGoodsId(), actionGoods.getShopId(),0);
                            }
                        });
                        llayoutAction2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Listing again goes through the same requestBatchManageGoods path
                                // as taking down; with goodsStatus not 40 it sends operate 40.
                                actionPosition = position;
                                GoodsListResponse.DataBean.ListBean actionGoods = mGoodsList.get(position);
                                // 上架
                                requestBatchManageGoods();
                            }
                        });
                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));

        // The EmptyWrapper shows this view in place of rows while the list is empty, with only the
        // image and title visible; the adapter set on the RecyclerView is this wrapper, so later
        // refresh calls notify the wrapper.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        EmptyWrapper emptyWrapper = new EmptyWrapper(commonAdapter);
        ImageView imgEmpty = (ImageView) emptyView.findViewById(R.id.img_empty);
        TextView txtTitle = (TextView) emptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = (TextView) emptyView.findViewById(R.id.txt_action_title);
        TextView txtAction = (TextView) emptyView.findViewById(R.id.txt_action);
        imgEmpty.setImageResource(R.drawable.img_no_data_box);
        txtTitle.setText(R.string.no_this_type_data_just_now);
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);
        emptyWrapper.setEmptyView(emptyView);
        recyclerview.setAdapter(emptyWrapper);

        txtTab1.setText("添加时间");
        txtTab2.setText("销量");
        txtTab3.setText("库存");
        // Puts a false Boolean tag on each tab. clickTab*Sort cast the tag to boolean, so the tag
        // has to exist before a tab is clicked.
        initSetTabTag();
    }

    /**
     * Sets a static default header creator on SmartRefreshLayout. It is stored at class level, so
     * it affects refresh layouts generally and not only this fragment's.
     */
    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {//设置默认头布局
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.grey3);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    private void clickShare() {
        showImageHintDialog("暂不支持分享");
    }

    @Override
    public void initEvent() {
        // Pull-down resets paging to page 1, and the success handler then replaces the list.
        srlayout_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });

        // Load-more asks for the current page, which the last successful response already
        // advanced.
        srlayout_main.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestGoodsList();
            }
        });
    }

    /**
     * Resetting page before the request makes requestGoodsListSuccess take its clear-and-replace
     * branch.
     */
    private void refresh() {
        page = 1;
        requestGoodsList();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_goods_manage;
    }

    @Override
    public void initData() {
        // Sets tab 1's tag to false so clickTab1Sort flips it to true: the first load sorts by
        // creation time ascending and also makes the first list request.
        txtTab1.setTag(false);
        clickTab1Sort();
        // Registration comes after the first request is started. It is undone in onDestroyView, so
        // events reach the fragment only while its view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Holds the current confirm dialog so its own callbacks can dismiss it and a second tap can
     * replace it.
     */
    NormalDialog normalDialog;

    private void showDownGoodsDialog() {
        // Closes any dialog still on screen before the field is pointed at a new one, so an older
        // dialog is not left open and out of reach.
        if (ObjectUtils.isObjectNotNull(normalDialog) && normalDialog.isShowing()) {
            normalDialog.dismiss();
        }
        normalDialog = new NormalDialog(mContext, "\t是否下架此商品?\t\n" +
                "下架后可在\"已下架\"中找回",
                "是", "否", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                normalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                normalDialog.dismiss();
                // Confirming dismisses the dialog, then requests the status change for the row at
                // actionPosition.
                requestBatchManageGoods();
            }
        });
        normalDialog.show();
    }

    /**
     * The status goes to the presenter as a string, for example 40 becomes "40". The other
     * optional filters are passed as null.
     */
    private void requestGoodsList() {
        ((GoodsManagePresenter) mPresenter).requestGoodsList(orderBy, orderSort, goodsStatus + "", null, page, null, null);
    }

    /**
     * Index into mGoodsList of the last row acted on. requestBatchManageGoods and
     * requestBatchManageSuccess both read it, so it must still point at the same row when the
     * presenter answers.
     */
    private int actionPosition;

    /**
     * Requests a status change for a single goods item, identified by its base goods id.
     */
    private void requestBatchManageGoods() {
        String id = mGoodsList.get(actionPosition).getBaseGoodsId();
        // The operate code is the status to move to: from the status-40 list it is -1, and from
        // any other list it is 40.
        int operate = -1;
        // 判断当前是否是上架的
        if (goodsStatus == 40) {
            operate = -1;
        } else {
            operate = 40;
        }
        ((GoodsManagePresenter) mPresenter).batchManageGoods(id, operate, null);
    }

    private BottomDialog bottomDialog;

    /**
     * Builds a bottom menu for the row at position. Each of the three menu entries closes the
     * dialog first, then copies the goods name to the clipboard and shows its own toast; cancel
     * only closes the dialog.
     */
    private void showBottomCopyDialog(final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_copy, null, false);
        TextView txtMenu1 = view.findViewById(R.id.txt_menu1);
        TextView txtMenu2 = view.findViewById(R.id.txt_menu2);
        TextView txtMenu3 = view.findViewById(R.id.txt_menu3);
        TextView txtCancel = view.findViewById(R.id.txt_cancel);
        txtMenu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCopyDialog();
                GoodsListResponse.DataBean.ListBean listBean = mGoodsList.get(position);
                String willCopyContent = listBean.getGoodsName();
                ClipboardUtils.copyText2Clipboard(mContext, willCopyContent);
                ToastShow.showMessage("成功复制商品描述和链接");
            }
        });
        txtMenu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCopyDialog();
                GoodsListResponse.DataBean.ListBean listBean = mGoodsList.get(position);
                String willCopyContent = listBean.getGoodsName();
                ClipboardUtils.copyText2Clipboard(mContext, willCopyContent);
                ToastShow.showMessage("成功复制商品描述");
            }
        });
        txtMenu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCopyDialog();
                GoodsListResponse.DataBean.ListBean listBean = mGoodsList.get(position);
                String willCopyContent = listBean.getGoodsName();
                ClipboardUtils.copyText2Clipboard(mContext, willCopyContent);
                ToastShow.showMessage("成功复制商品链接");
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCopyDialog();
            }
        });

        // Each call creates a new BottomDialog and keeps only the newest one in bottomDialog,
        // which hideCopyDialog closes.
        bottomDialog = new BottomDialog(mContext, view, WindowManager.LayoutParams.WRAP_CONTENT);
        bottomDialog.show();
    }

    private void hideCopyDialog() {
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
    }

    /**
     * One handler for the three sort tabs and the edit button, dispatched by view id.
     */
    @OnClick({R.id.llayout_tab1, R.id.llayout_tab2, R.id.llayout_tab3, R.id.txt_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llayout_tab1:
                clickTab1Sort();
                break;
            case R.id.llayout_tab2:
                clickTab2Sort();
                break;
            case R.id.llayout_tab3:
                clickTab3Sort();
                break;
            case R.id.txt_edit:
                // Batch management opens in mode 0 from the status-40 list and in mode 1 from any
                // other list, always for the current shop's id.
                if (goodsStatus == 40) {
                    BatchManageActivity.actionStart(mContext, YZHApp.sShopData.getShopId(), 0);
                } else {
                    BatchManageActivity.actionStart(mContext, YZHApp.sShopData.getShopId(), 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gives every tab a false tag; the sort methods read the tag as a direction flag, so it must
     * be set first.
     */
    private void initSetTabTag() {
        txtTab1.setTag(false);
        txtTab2.setTag(false);
        txtTab3.setTag(false);
    }

    /**
     * Puts all tabs back to unselected text and icons, empties the list and sets page back to 1,
     * so a new sort order never adds onto rows loaded in the previous order.
     */
    private void resetAllSortTab() {
        txtTab1.setTextColor(color_black);
        txtTab2.setTextColor(color_black);
        txtTab3.setTextColor(color_black);
        imgTab1SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab1SortDown.setImageResource(R.drawable.ic_sort_down);

        imgTab2SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab2SortDown.setImageResource(R.drawable.ic_sort_down);

        imgTab3SortUp.setImageResource(R.drawable.ic_sort_up);
        imgTab3SortDown.setImageResource(R.drawable.ic_sort_down);
        mGoodsList.clear();
        recyclerview.getAdapter().notifyDataSetChanged();
        page = 1;
    }

    /**
     * Clears the direction tags of the two tabs not clicked, so a tab clicked again after another
     * one starts from false and sorts ascending.
     */
    private void resetOtherSortTabTag(int position) {
        switch (position) {
            case 1:
                txtTab2.setTag(false);
                txtTab3.setTag(false);
                break;
            case 2:
                txtTab1.setTag(false);
                txtTab3.setTag(false);
                break;
            case 3:
                txtTab1.setTag(false);
                txtTab2.setTag(false);
                break;
        }
    }

    /**
     * 点击了第1个tab并排序
     */
    private void clickTab1Sort() {
        // The reset must run before the tag is read; it clears the list and page so the request
        // below fetches page 1 in the new order.
        resetAllSortTab();
        resetOtherSortTabTag(1);
        txtTab1.setTextColor(color_orange);
        // The tag alternates the direction on each click of the same tab: false becomes true,
        // which picks ASC and the up icon, and a second click turns it back to false, which picks
        // DESC and the down icon.
        boolean tag1 = (boolean) txtTab1.getTag();
        tag1 = !tag1;
        txtTab1.setTag(tag1);
        if (tag1) {
            imgTab1SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            orderSort = "ASC";
        } else {
            imgTab1SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            orderSort = "DESC";
        }
        orderBy = ORDERBY_CREATETIME;
        requestGoodsList();
    }

    /**
     * 点击了第2个tab并排序
     */
    private void clickTab2Sort() {
        // Works like clickTab1Sort, but sorts by sales and alternates the second tab's tag.
        resetAllSortTab();
        resetOtherSortTabTag(2);
        txtTab2.setTextColor(color_orange);
        boolean tag2 = (boolean) txtTab2.getTag();
        tag2 = !tag2;
        txtTab2.setTag(tag2);
        if (tag2) {
            imgTab2SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            orderSort = "ASC";
        } else {
            imgTab2SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            orderSort = "DESC";
        }
        orderBy = ORDERBY_SALES;
        requestGoodsList();
    }

    /**
     * 点击了第3个tab并排序
     */
    private void clickTab3Sort() {
        // Works like clickTab1Sort, but sorts by stock and alternates the third tab's tag.
        resetAllSortTab();
        resetOtherSortTabTag(3);
        txtTab3.setTextColor(color_orange);
        boolean tag3 = (boolean) txtTab3.getTag();
        tag3 = !tag3;
        txtTab3.setTag(tag3);
        if (tag3) {
            imgTab3SortUp.setImageResource(R.drawable.ic_sort_up_checked);
            orderSort = "ASC";
        } else {
            imgTab3SortDown.setImageResource(R.drawable.ic_sort_down_checked);
            orderSort = "DESC";
        }
        orderBy = ORDERBY_STOCK;
        requestGoodsList();
    }

    ///////////////////     mvp
    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Shows the presenter's message as a toast without changing the list or the refresh state.
     */
    @Override
    public void requestFailed(String msg) {
        ToastShow.showMessage(msg);
    }

    @Override
    public void requestGoodsListSuccess(GoodsListResponse responseResult) {
        // page is still 1 for a refresh or a new sort, so the pull-down animation ends and the old
        // rows are dropped. Otherwise this is a load-more and only that animation ends.
        if (page == 1) {
            srlayout_main.finishRefresh();
            mGoodsList.clear();
            recyclerview.getAdapter().notifyDataSetChanged();
        } else {
            srlayout_main.finishLoadmore();
        }

        GoodsListResponse.DataBean dataBean = responseResult.getData();
        // When the response has no data or an empty list, nothing is added and page is not
        // advanced, so the next load-more asks for the same page again.
        if (ObjectUtils.isObjectNotNull(dataBean) && ArrayUtils.isAvailable(dataBean.getList())) {
            mGoodsList.addAll(dataBean.getList());
            recyclerview.getAdapter().notifyDataSetChanged();
            // Load-more is turned off once the server marks this page as the last. For example,
            // after page 3 arrives with isLastPage true, page becomes 4 and no further load-more
            // fires.
            srlayout_main.setEnableLoadmore(!dataBean.isIsLastPage());
            page++;
        }
    }

    @Override
    public void requestGoodsListFailed(int status, String message) {
        // Ends whichever animation the request started, based on page in the same way as the
        // success handler; the list and page stay as they were.
        if (page == 1) {
            srlayout_main.finishRefresh();
        } else {
            srlayout_main.finishLoadmore();
        }
        ResponseUtils.dealRequesetFaildToast(status, message);
    }

    @Override
    public void requestBatchManageSuccess(int status, BaseResponse baseResponse) {
        // Reads the row before it is removed below, because the alert check needs the item's
        // agent-listing flag.
        GoodsListResponse.DataBean.ListBean listBean = mGoodsList.get(actionPosition);
        // The review notice appears only when the user has agent permission, the item's flag needs
        // a check and the reported status is 40.
        if (UserTypeUtils.isAgentPermission(mContext) && GoodsUtils.isShopNormal2AgentNeedCheck(listBean.getAgentGoodsUp()) && status == 40) {
            showAlertDialog("平台审核通过后商品方可上架，审核信息请到电脑端商品管理中查看");
        }
        // Drops the changed row from this list straight away instead of reloading it.
        mGoodsList.remove(actionPosition);
        recyclerview.getAdapter().notifyDataSetChanged();
        // The status the goods were set to picks the event's value: 40 sends 40 and anything else
        // sends -1. Only a fragment whose goodsStatus equals that value reloads.
        if (status == 40) {
            sendRefreshAction(40);
        } else {
            sendRefreshAction(-1);
        }
    }

    @Override
    public void requestBatchManageFailed(int status, String message) {
        ResponseUtils.dealRequesetFaildToast(status, message);

    }

    /**
     * Static so other screens can post the refresh event too; every registered fragment receives
     * it and decides from the status whether to reload.
     */
    public static void sendRefreshAction(int status) {
        EventBus.getDefault().post(new GoodsManageListRefreshEvent(status));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(GoodsManageListRefreshEvent event) {
        // A fragment reloads from page 1 only when the event's status equals its own goodsStatus;
        // others ignore it.
        if (event.getStatus() == goodsStatus) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes, matching registration in initData, so handleRefresh
        // cannot touch views after they are destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels a share-image download still running so its callbacks do not act on a fragment
        // that is being destroyed.
        if (ObjectUtils.isObjectNotNull(downloadImageAsyncTask)) {
            downloadImageAsyncTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Share state: the running download task, and actionGoods, the item whose image and name
     * downLoadImage and its callbacks read.
     */
    private DownloadImageAsyncTask downloadImageAsyncTask;
    GoodsListResponse.DataBean.ListBean actionGoods;

    /**
     * Downloads the first image of actionGoods, then opens the share sheet with it. With no image
     * listed it shows a toast and downloads nothing.
     */
    private void downLoadImage() {
        List<String> result = StringUtils.getStringListFromSplitByComma(actionGoods.getGoodsImg());
        if (ObjectUtils.isObjectNotNull(result) && result.size() > 0) {
            String needDownImage = result.get(0);
            // The local path is the app's external pictures directory with the image name appended
            // straight to it.
            String imagePath = mContext.getExternalFilesDir(Environment
                    .DIRECTORY_PICTURES).getAbsolutePath() + needDownImage;
            // The task's callbacks show the progress dialog before the download and dismiss it
            // after. Sharing starts only if a file was returned and exists on disk; otherwise a
            // toast is shown.
            downloadImageAsyncTask = new DownloadImageAsyncTask(mContext, imagePath) {
                @Override
                protected void onPostExecute(File file) {
                    super.onPostExecute(file);
                    dismissProgressDialog();
                    if (ObjectUtils.isObjectNotNull(file) && file.exists()) {
                        LogUtils.e(TAG, "onPostExecute: " + file.getAbsolutePath());
                        showShare(actionGoods.getGoodsName(), file.getAbsolutePath());
                    } else {
                        ToastShow.showMessage(R.string.get_img_error_cant_share);
                    }
                }

                @Override
                protected void onProgressUpdate(Integer... values) {
                    super.onProgressUpdate(values);
                    LogUtils.e(TAG, "onProgressUpdate: " + values);
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    showProgressDialog();
                }
            };
            // The image name is turned into a fetchable address by OSSUtils before the task is
            // started with it.
            String download1 = OSSUtils.getFileVisitUrl(needDownImage);
            LogUtils.e(TAG, "downLoadImage: " + download1);
            downloadImageAsyncTask.execute(download1);
        } else {
            ToastShow.showMessage(R.string.now_no_can_share_img_res);
        }
    }

    private String shareImagePath;

    private void showShare(String goodsName, String imagePath) {
        // Keeps the path of the last image shared; the share sheet itself gets the path directly
        // below.
        shareImagePath = imagePath;
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(goodsName);  //分享标题
        // The share text names the signed-in user's nickname, or uses an anonymous wording when
        // nobody is logged in.
        if (YZHApp.isAlreadyLoggedIn()) {
            oks.setText("来自 " + YZHApp.sUserData.getNickName());   //分享文本
        } else {
            oks.setText("来自匿名用户 ");   //分享文本
        }
        // 分享
        oks.setImagePath(imagePath);  //确保SDcard下面存在此张图片
        oks.setUrl("http://server.m.pp.cn/download/apk?appId=YOUR_APP_ID&custom=0&ch_src=pp_dev&ch=default");
        // 启动分享GUI
        oks.show(mContext);
    }
}
