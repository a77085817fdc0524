/*
 * Drives the shop home tab: it asks ShopPresenter for the shop's home data and renders the reply
 * through the IRequestShopHomeDataView callbacks. The reply is written into the shared static
 * YZHApp.sShopData, and the header, menu grid and dialogs are all derived from its status, apply
 * status and shop type. Menu clicks, the open-shop banner and the renewal reminder read that same
 * static object afterwards. Reloads come from pull-to-refresh, from the tab becoming visible
 * again, and from login, open-shop and refresh events posted on EventBus. Views are bound in
 * initView, listeners in initEvent and data in initData.
 */
package com.galtevia.yezonghui.main.shop;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.future.FutureActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.login.AutoLoginEvent;
import com.galtevia.yezonghui.main.mine.login_and_register.login.LoginEvent;
import com.galtevia.yezonghui.main.shop.bean.ShopMenuBean;
import com.galtevia.yezonghui.main.shop.event.RefreshShopHomeEvent;
import com.galtevia.yezonghui.main.shop.goods_manage.GoodsManageActivity;
import com.galtevia.yezonghui.main.shop.marketing_promotion.MarketingPromotionActivity;
import com.galtevia.yezonghui.main.shop.open_shop.ApplyOpenShopProgressActivity;
import com.galtevia.yezonghui.main.shop.open_shop.OpenShopEvent;
import com.galtevia.yezonghui.main.shop.open_shop.PayServerMoneyActivity;
import com.galtevia.yezonghui.main.shop.open_shop.ShopSettingActivity;
import com.galtevia.yezonghui.main.shop.open_shop.view.IRequestShopHomeDataView;
import com.galtevia.yezonghui.main.shop.order_manager.OrderManagerActivity;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.MoneyManageActivity;
import com.galtevia.yezonghui.main.shop.refund_sale_after_seller.RefundSaleAfterSellerActivity;
import com.galtevia.yezonghui.main.shop.response.ShopHomeDataResponse;
import com.galtevia.yezonghui.main.shop.supplier.SupplierActivity;
import com.galtevia.yezonghui.main.shop.warehouse.WarehouseActivity;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.EditTextUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.OrderUtil;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.SPUtils;
import com.galtevia.yezonghui.utils.ShopUtil;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.dialog.NormalTitleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view. Every successful response goes through dealShopHomeDataResponse,
 * which rebuilds the screen and may queue a renewal dialog.
 */
public class ShopFragment extends BaseFragment implements IRequestShopHomeDataView {

    private static final String TAG = "ShopFragment";
    @BindView(R.id.txt_top_hint)
    TextView txt_top_hint;
    @BindView(R.id.img_userlogo)
    CircleImageView img_userlogo;
    @BindView(R.id.txt_please_open_shop)
    TextView txt_please_open_shop;
    @BindView(R.id.etxt_user_name)
    EditText etxt_user_name;
    @BindView(R.id.txt_please_open_shop_content)
    TextView txt_please_open_shop_content;
    @BindView(R.id.txt_menu_action)
    TextView txt_menu_action;
    @BindView(R.id.vs_top)
    ViewSwitcher vs_top;
    @BindView(R.id.gridview_menu)
    GridView gridviewMenu;
    @BindView(R.id.txt_today_in)
    TextView txtTodayIn;
    @BindView(R.id.txt_all_in)
    TextView txtAllIn;
    @BindView(R.id.txt_mark_people_count)
    TextView txtMarkPeopleCount;
    @BindView(R.id.rlayout_open_shop)
    RelativeLayout rlayoutOpenShop;
    @BindView(R.id.rlayout_info)
    RelativeLayout rlayoutInfo;
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout srlayout_main;
    /**
     * Held in a field so that a dialog still on screen can be dismissed before a new one replaces
     * it.
     */
    private NormalDialog callPhoneDialog;

    /**
     * The arguments Bundle is empty, so every instance starts the same and takes its state from
     * the shop data request.
     */
    public static ShopFragment newInstance() {

        Bundle args = new Bundle();

        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 正常 菜单标题
    String[] menuTitle = new String[]{"订单管理", "商品管理", "经营分析", "退款/售后", "资金管理", "营销推广", "店铺设置", "商学院", "中心仓"};
    // 正常 菜单图片
    int[] shopNormalMenuImgRes = new int[]{
            R.drawable.ic_order_manage_enable,
            R.drawable.ic_manage_goods_enable,
            R.drawable.ic_manage_analysis_enable,
            R.drawable.ic_shop_menu_refund_enable,
            R.drawable.ic_manage_monery_enable,
            R.drawable.ic_marketing_promotion_enable,
            R.drawable.ic_shop_setting_enable,
            R.drawable.ic_business_school_enable,
            R.drawable.ic_warehouse_enable
    };
    // 普通代理 菜单标题
    String[] menuTitleAgent = new String[]{"订单管理", "商品管理", "经营分析", "退款/售后", "供应商", "资金管理", "营销推广", "店铺设置", "商学院"};
    // 普通代理 菜单图片
    int[] shopAgentMenuImgRes = new int[]{
            R.drawable.ic_order_manage_enable,
            R.drawable.ic_manage_goods_enable,
            R.drawable.ic_manage_analysis_enable,
            R.drawable.ic_shop_menu_refund_enable,
            R.drawable.ic_shop_supplier_enable,
            R.drawable.ic_manage_monery_enable,
            R.drawable.ic_marketing_promotion_enable,
            R.drawable.ic_shop_setting_enable,
            R.drawable.ic_business_school_enable
    };
    // 暂停状态菜单 取有限的
    String[] menuTitlePause = new String[]{"订单管理", "退款/售后", "资金管理"};
    /**
     * Paired index by index with menuTitlePause and used for the "pause" menu. showStopMenu reuses
     * the same titles with shopStopMenuImgRes.
     */
    int[] shopPauseMenuImgRes = new int[]{
            R.drawable.ic_order_manage_enable,
            R.drawable.ic_shop_menu_refund_enable,
            R.drawable.ic_manage_monery_enable,
    };
    // 不可用状态菜单图片
    int[] shopUnusableMenuImgRes = new int[]{
            R.drawable.ic_order_manage_enable,
            R.drawable.ic_manage_goods_unable,
            R.drawable.ic_shop_menu_refund_enable,
            R.drawable.ic_shop_supplier_unable,
            R.drawable.ic_manage_monery_enable,
            R.drawable.ic_marketing_promotion_unable,
            R.drawable.ic_shop_setting_unable,
    };
    // 停用状态
    int[] shopStopMenuImgRes = new int[]{
            R.drawable.ic_order_manage_unable,
            R.drawable.ic_shop_menu_refund_unable,
            R.drawable.ic_manage_monery_unable,
    };


    /**
     * Backing list for the grid. Each show*Menu method clears and refills this same object in
     * place, and the click listener indexes into it by grid position, so the list and the grid
     * must stay in step.
     */
    private List<ShopMenuBean> mMenuList = new ArrayList<>();

    /**
     * Created once in initGridView. Every show*Menu method calls notifyDataSetChanged on it, so
     * none of them may run before initGridView.
     */
    ShopMenuAdapter shopMenuAdapter;

    /**
     * The central-warehouse menu, which leaves out goods management, supplier, promotion and the
     * warehouse entry. Titles are paired by index with shopWarehouseMenuImgRes.
     */
    String[] warehouseMenuTitle = new String[]{"订单管理", "经营分析", "退款/售后", "资金管理", "店铺设置", "商学院"};
    int[] shopWarehouseMenuImgRes = new int[]{
            R.drawable.ic_order_manage_enable,
            R.drawable.ic_manage_analysis_enable,
            R.drawable.ic_shop_menu_refund_enable,
            R.drawable.ic_manage_monery_enable,
            R.drawable.ic_shop_setting_enable,
            R.drawable.ic_business_school_enable
    };

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initView() {
        // Looks each header view up inside a specific ViewSwitcher child. Child 0 is the "apply to
        // open a shop" hint, and child 1 holds the logo and shop name.
        txt_top_hint = vs_top.getChildAt(0).findViewById(R.id.txt_top_hint);
        img_userlogo = vs_top.getChildAt(1).findViewById(R.id.img_userlogo);
        etxt_user_name = vs_top.getChildAt(1).findViewById(R.id.etxt_user_name);
        // The shop name is shown in an EditText but is made read-only here, so it only displays
        // the value set in dealShopHomeDataResponse.
        EditTextUtils.setEditTextEditAble(etxt_user_name, false);
    }

    @Override
    public void initEvent() {
        // The screen only supports pull-down refresh; there is no paging.
        srlayout_main.setEnableLoadmore(false);
        srlayout_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshViewAndRequest();
            }
        });
    }

    @Override
    public void initData() {
        initGridView();
        showNormalMenu();
        // The first request is made before this fragment registers with EventBus, so any event
        // posted in between is not received.
        refreshViewAndRequest();
        // Balanced by the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
    }

    /**
     * Every refresh path goes through here. When nobody is logged in, no request is sent, and the
     * pull-to-refresh spinner still has to be stopped or it would keep spinning.
     */
    public void refreshViewAndRequest() {
        if (YZHApp.isAlreadyLoggedIn()) {
            requestShopHomeData();
        } else if (srlayout_main != null) {
            srlayout_main.finishRefresh();
        }
    }

    /**
     * Fills the list with the normal menu and attaches the click handler once. Later status
     * changes only swap the list contents.
     */
    private void initGridView() {

        // menuTitle and shopNormalMenuImgRes are parallel arrays. The loop runs over the title
        // count, so the image array must be at least as long.
        for (int i = 0; i < menuTitle.length; i++) {

            ShopMenuBean shopMenuBean = new ShopMenuBean(menuTitle[i], shopNormalMenuImgRes[i]);
            mMenuList.add(shopMenuBean);
        }

        shopMenuAdapter = new ShopMenuAdapter(mContext, mMenuList);
        gridviewMenu.setAdapter(shopMenuAdapter);
        // Dispatches on the menu entry's title string, not its position, because the position of
        // an entry differs between menu variants. For example, "资金管理" is index 4 in the normal
        // menu, index 5 in the agent menu and index 2 in the pause menu.
        gridviewMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position maps straight to mMenuList, so the list must hold exactly what the
                // adapter is showing.
                ShopMenuBean shopMenuBean = mMenuList.get(position);
                // The case labels must match the title strings in the menu arrays exactly. A title
                // with no matching label falls through to default and does nothing.
                switch (shopMenuBean.getTitle()) {
                    case "订单管理":
                        // Orders can be opened in the "success", "pause" and "failure" states,
                        // matching the pause and stop menus that still list this entry. Taps in
                        // any other state are ignored without feedback.
                        if (ObjectUtils.isObjectNotNull(YZHApp.sShopData) && (shopStatusIsSuccess() || shopStatusIsPause() || shopStatusIsStop())) {
                            OrderManagerActivity.actionStart(mContext, OrderUtil.OrderTypeEnum.ALL);
                        }
                        break;
                    case "商品管理":
                        if (ObjectUtils.isObjectNotNull(YZHApp.sShopData) && (shopStatusIsSuccess() || shopStatusIsStop())) {
                            GoodsManageActivity.actionStart(mContext);
                        }
                        break;
                    case "经营分析":
                        // The status helpers check sShopData for null themselves, so this branch
                        // needs no separate null check.
                        if (shopStatusIsSuccess()) {
                            FutureActivity.actionStart(mContext, "经营分析");
                        }
                        break;
                    case "退款/售后":
                        if (ObjectUtils.isObjectNotNull(YZHApp.sShopData) && (shopStatusIsSuccess() || shopStatusIsPause() || shopStatusIsStop())) {
                            RefundSaleAfterSellerActivity.actionStart(mContext);
                        }
                        break;
                    case "供应商":
                        if (ObjectUtils.isObjectNotNull(YZHApp.sShopData) && shopStatusIsSuccess()) {
                            SupplierActivity.actionStart(mContext);
                        }
                        break;
                    case "资金管理":
                        if (ObjectUtils.isObjectNotNull(YZHApp.sShopData) && (shopStatusIsSuccess() || shopStatusIsPause() || shopStatusIsStop())) {

                            MoneyManageActivity.actionStart(mContext);
                        }
                        break;
                    case "营销推广":
                        if (ObjectUtils.isObjectNotNull(YZHApp.sShopData) && shopStatusIsSuccess()) {

                            MarketingPromotionActivity.actionStart(mContext);
                        }
                        break;
                    case "中心仓":
                        // Allowed when the status is "success" or "failure".
                        if (shopStatusIsSuccess() || shopStatusIsStop()) {

                            WarehouseActivity.actionStart(mContext);
                        }
                        break;
                    case "店铺设置":
                        if (shopStatusIsSuccess()) {
                            ShopSettingActivity.actionStart(mContext);
                        }
                        break;
                    case "商学院":
                        if (shopStatusIsSuccess()) {
                            FutureActivity.actionStart(mContext, "商学院");
                        }
                        break;
                    // Unknown titles are silently ignored.
                    default:

                        break;
                }

            }
        });
    }

    /**
     * Public and static, so it can be called without an instance. It reads the shared static shop
     * data and returns false before any response has arrived.
     */
    public static boolean shopStatusIsSuccess() {
        return YZHApp.sShopData != null && "success".equals(YZHApp.sShopData.getStatus());
    }

    private boolean shopStatusIsPause() {
        return YZHApp.sShopData != null && "pause".equals(YZHApp.sShopData.getStatus());
    }

    /**
     * "failure" is the status this fragment treats as stopped. In the header it shows either a
     * paused-business message or an open-failed message, depending on the apply status.
     */
    private boolean shopStatusIsStop() {
        return YZHApp.sShopData != null && "failure".equals(YZHApp.sShopData.getStatus());
    }

    /**
     * Each show*Menu method follows the same steps: clear the shared list, rebuild it from one
     * pair of title and image arrays, and notify the adapter.
     */
    private void showWarehouseMenu() {
        mMenuList.clear();
        for (int i = 0; i < warehouseMenuTitle.length; i++) {
            ShopMenuBean shopMenuBean = new ShopMenuBean(warehouseMenuTitle[i], shopWarehouseMenuImgRes[i]);
            mMenuList.add(shopMenuBean);
        }
        // Without this call the grid would keep drawing the previous entries while clicks read the
        // new list.
        shopMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Also called from initData right after initGridView. The list is cleared first, so the second
     * fill does not duplicate the nine normal entries.
     */
    private void showNormalMenu() {
        mMenuList.clear();
        for (int i = 0; i < menuTitle.length; i++) {
            String s = menuTitle[i];
            ShopMenuBean shopMenuBean = new ShopMenuBean(s, shopNormalMenuImgRes[i]);
            mMenuList.add(shopMenuBean);
        }
        shopMenuAdapter.notifyDataSetChanged();
    }

    private void showUnusableMenu() {
        mMenuList.clear();
        for (int i = 0; i < menuTitle.length; i++) {
            String s = menuTitle[i];
            if (!s.equals("供应商")) {
                ShopMenuBean shopMenuBean = new ShopMenuBean(s, shopUnusableMenuImgRes[i]);
                mMenuList.add(shopMenuBean);
            }
        }
        shopMenuAdapter.notifyDataSetChanged();
    }

    /**
     * The agent menu adds "供应商" in fifth place and drops "中心仓", still with nine entries.
     */
    private void showAgentMenu() {
        mMenuList.clear();
        for (int i = 0; i < menuTitleAgent.length; i++) {

            ShopMenuBean shopMenuBean = new ShopMenuBean(menuTitleAgent[i], shopAgentMenuImgRes[i]);
            mMenuList.add(shopMenuBean);
        }
        shopMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the three entries (orders, refunds, funds) that the click handler still allows in the
     * "pause" and "failure" states.
     */
    private void showPauseMenu() {
        mMenuList.clear();
        for (int i = 0; i < menuTitlePause.length; i++) {

            ShopMenuBean shopMenuBean = new ShopMenuBean(menuTitlePause[i], shopPauseMenuImgRes[i]);
            mMenuList.add(shopMenuBean);
        }
        shopMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the pause titles with the "unable" icon set. It is shown for "failure" when the apply
     * status is not "success".
     */
    private void showStopMenu() {
        mMenuList.clear();
        // The loop runs over menuTitlePause, so shopStopMenuImgRes needs at least three entries.
        for (int i = 0; i < menuTitlePause.length; i++) {

            ShopMenuBean shopMenuBean = new ShopMenuBean(menuTitlePause[i], shopStopMenuImgRes[i]);
            mMenuList.add(shopMenuBean);
        }
        shopMenuAdapter.notifyDataSetChanged();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ShopPresenter();
    }

    /**
     * The cast relies on createPresenter returning a ShopPresenter. The result comes back through
     * requestShopHomeDataSuccess or requestShopHomeDataFailed.
     */
    private void requestShopHomeData() {
        ((ShopPresenter) mPresenter).requestShopHomeData();
    }

    /**
     * Rebuilt on each call to dispacthShowHintDialog. For shop id 42 it becomes
     * "42_show_hint_dialog_date", so each shop stores its own last-shown date.
     */
    private String shop_id_remeber_showed_sp_key;

    /**
     * Runs on each successful response. It replaces the global shop data, toggles the two panels,
     * syncs the user record, and then branches on status to set the header, the menu and the
     * renewal reminder.
     */
    private void dealShopHomeDataResponse(ShopHomeDataResponse shopHomeDataResponse) {
        // Written before anything else, because the menu click checks and onViewClicked read
        // YZHApp.sShopData rather than the response object.
        YZHApp.sShopData = shopHomeDataResponse.getData();

        String status = YZHApp.sShopData.getStatus();
        String statusApply = YZHApp.sShopData.getStatusApply();

        // Only "success" shows the sales panel. Every other status, including unrecognised ones,
        // shows the open-shop banner.
        if ("success".equals(status)) {
            rlayoutOpenShop.setVisibility(View.GONE);
            rlayoutInfo.setVisibility(View.VISIBLE);
        } else {
            rlayoutOpenShop.setVisibility(View.VISIBLE);
            rlayoutInfo.setVisibility(View.GONE);
        }

        // Copies the user type and shop id from the shop reply onto the logged-in user, so other
        // screens reading sUserData see the current values.
        if (YZHApp.sUserData != null) {
            YZHApp.sUserData.setUserType(YZHApp.sShopData.getUserType());
            YZHApp.sUserData.setShopId(YZHApp.sShopData.getShopId());
        }

        // The logo and name are set for every status, even though only ViewSwitcher child 1 shows
        // them.
        ImageLoader.loadByUrl(mContext, YZHApp.sShopData.getShopLogo(), img_userlogo, 2);
        etxt_user_name.setText(YZHApp.sShopData.getShopName());

        if ("success".equals(status)) { // 正常营业

            vs_top.setDisplayedChild(1);

            txtTodayIn.setText(DoubleUtil.formatPriceWithRMB(YZHApp.sShopData.getSellToday()));
            txtAllIn.setText(DoubleUtil.formatPriceWithRMB(YZHApp.sShopData.getSellAmount()));
            txtMarkPeopleCount.setText("关注人数:" + YZHApp.sShopData.getCollectAmount());


            // Menu choice for an open shop: the warehouse menu if the shop type is central
            // warehouse, else the agent menu if the user has agent permission, else the normal
            // menu.
            if (ShopUtil.isCentralWarehouse(YZHApp.sShopData.getShopType())) {

                showWarehouseMenu();
            } else {

                if (UserTypeUtils.isAgentPermission(mContext)) {
                    showAgentMenu();
                } else {

                    showNormalMenu();
                }

            }

            // The reminder is only considered in the "success" and "pause" states and for
            // unrecognised statuses. It is not considered for "none", "pending" or "failure".
            dispacthShowHintDialog(YZHApp.sShopData.getValidDays(), YZHApp.sShopData.getRealValidTime());
        } else if ("none".equals(status)) {//请申请开店
            // Child 0 is used only for "none", since there is no shop logo or name to show yet.
            vs_top.setDisplayedChild(0);
            txt_please_open_shop.setText("请申请开店");
            txt_please_open_shop_content.setText("提交开店申请并等待后台审核后方可使用");
            txt_menu_action.setText("申请开店");
            showNormalMenu();
        } else if ("pending".equals(status)) {// 已经提交申请,待审核
            // "pending" shows one of three headers by apply status: "success" means approved and
            // awaiting payment, "failure" means rejected, and anything else, including empty,
            // means still under review.
            vs_top.setDisplayedChild(1);

            // The emptiness check comes before equals, so a null apply status takes the else
            // branch instead of throwing.
            if (StringUtils.isTextNotEmpty(statusApply) && statusApply.equals("success")) {
                txt_please_open_shop.setText("请支付开店费用");
                txt_please_open_shop_content.setText("支付技术服务费和售后保证金");
                txt_menu_action.setText("激活店铺");
            } else if (StringUtils.isTextNotEmpty(statusApply) && statusApply.equals("failure")) {
                txt_please_open_shop.setText("审核失败");
                txt_please_open_shop_content.setText("请重新提交店铺资料等待平台审核");
                txt_menu_action.setText("提交资料");
            } else {
                txt_please_open_shop.setText("您已经提交开店申请");
                txt_please_open_shop_content.setText("请耐心等待后台审核后方可使用");
                txt_menu_action.setText("店铺申请中");
            }

            showNormalMenu();
        } else if ("failure".equals(status)) {//停用

            // "failure" with apply status "success" is shown as paused business with the customer
            // service hotline, which onViewClicked turns into a call dialog. Any other apply
            // status is shown as a failed opening.
            vs_top.setDisplayedChild(1);
            if (StringUtils.isTextNotEmpty(statusApply) && statusApply.equals("success")) {
                txt_please_open_shop.setText("暂停营业");
                txt_please_open_shop_content.setText("请联系平台客服热线");
                txt_menu_action.setText("客服热线");
                showPauseMenu();
            } else {
                txt_please_open_shop.setText("请重新申请开店");
                txt_please_open_shop_content.setText("提交开店申请并等待后台审核后方可使用");
                txt_menu_action.setText("开店失败");
                showStopMenu();
            }
        } else if ("pause".equals(status)) {//暂停

            vs_top.setDisplayedChild(1);

            // For "pause" the header differs only by apply status. Both cases show the pause menu
            // and both offer "激活店铺".
            if (StringUtils.isTextNotEmpty(statusApply) && statusApply.equals("success")) {

                txt_please_open_shop.setText("店铺过期");
                txt_please_open_shop_content.setText("支付技术服务费后店铺恢复正常营业");
                txt_menu_action.setText("激活店铺");
            } else {
                txt_please_open_shop.setText("请激活店铺");
                txt_please_open_shop_content.setText("提交激活申请并等待后台审核后方可使用");
                txt_menu_action.setText("激活店铺");
            }

            showPauseMenu();
            dispacthShowHintDialog(YZHApp.sShopData.getValidDays(), YZHApp.sShopData.getRealValidTime());
        } else {
            showNormalMenu();

            dispacthShowHintDialog(YZHApp.sShopData.getValidDays(), YZHApp.sShopData.getRealValidTime());
        }

    }

    /**
     * Decides whether to show the renewal reminder. Users whose type is 3 are skipped. Otherwise
     * the reminder shows when fewer than 30 days remain and the fragment is both resumed and
     * visible.
     */
    private void dispacthShowHintDialog(long validDays, String realValidTime) {

        if (YZHApp.sShopData.getUserType() == 3) {
            return;
        }
        // The key is per shop, so switching to another shop does not reuse the first shop's stored
        // date.
        shop_id_remeber_showed_sp_key = YZHApp.sShopData.getShopId() + "_show_hint_dialog_date";
        String lastShowedDateStr = SPUtils.getInstance().getString(shop_id_remeber_showed_sp_key);
        Date now = Calendar.getInstance().getTime();
        String todayStr = DateUtil.getFormatShortDate(now);

        // isResume together with isVisible keeps the dialog from opening while the tab is hidden
        // or paused. In that case the response still updates the screen, but no dialog appears and
        // no date is stored.
        if (validDays < 30 && isResume && isVisible()) {
            // Today's short date is written before the dialog opens, under the per-shop key.
            SPUtils.getInstance().put(shop_id_remeber_showed_sp_key, todayStr);
            showShopHintDialog(validDays, realValidTime);

        }
    }

    /**
     * Builds a fresh reminder each time, so it first closes any reminder still on screen to avoid
     * stacking two dialogs.
     */
    private void showShopHintDialog(long validDays, String realValidTime) {

        if (normalTitleDialog != null && normalTitleDialog.isShowing()) {
            normalTitleDialog.dismiss();
        }

        String content = "";
        // Negative days mean the shop has already expired, for example -3. From 0 to 29 days the
        // text instead names the expiry time from realValidTime.
        if (validDays < 0) {
            content = "　　您好,您的店铺已经到期，为了避免店铺数据丢失,请您及时续交技术服务费。续费相关事宜请联系您的客户经理。";
        } else if (validDays < 30) {
            content = "　　您好,您的店铺将于" + realValidTime + "到期，请及时续费!店铺到期后将不能正常使用店铺功能。续费相关事宜请联系您的客户经理。";
        }

        normalTitleDialog = new NormalTitleDialog(getContext(), "续费提醒", content, "去续费", "取消", new NormalTitleDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                normalTitleDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                normalTitleDialog.dismiss();

                // The result comes back to the hosting activity, not to this fragment, because
                // getActivity() is passed.
                PayServerMoneyActivity.actionStartForResult(getActivity(), 0, 1);

            }
        });
        normalTitleDialog.setContentGravity(Gravity.LEFT);
        normalTitleDialog.show();
    }

    NormalTitleDialog normalTitleDialog;

    /**
     * Only the open-shop banner is wired here. That banner is visible for every status except
     * "success".
     */
    @OnClick(R.id.rlayout_open_shop)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rlayout_open_shop:
                // Does nothing until the first shop data response has been stored.
                if (YZHApp.sShopData != null) {

                    String status = YZHApp.sShopData.getStatus();
                    String statusApply = YZHApp.sShopData.getStatusApply();
                    // "none", "pending" and "pause" all open the apply-progress screen with
                    // request code 0.
                    if ("none".equals(status)) {//请申请开店
                        ApplyOpenShopProgressActivity.actionStartForResult(this, 0);
                    } else if ("pending".equals(status)) {// 已经提交申请,待审核

                        ApplyOpenShopProgressActivity.actionStartForResult(this, 0);

                    } else if ("failure".equals(status)) {//停用

                        // For "failure", only the paused-business case (apply status "success")
                        // offers the hotline. A failed opening does nothing on tap.
                        if (StringUtils.isTextNotEmpty(statusApply) && statusApply.equals("success")) {

                            showCallPhoneDialog("平台客服电话", "400-555-0100");
                        }
                    }  else if ("pause".equals(status)) {//暂停

                        ApplyOpenShopProgressActivity.actionStartForResult(this, 0);

                    }
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, so it can touch views. It reloads after any login-state
     * change, and when logged out it only stops the refresh spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLogin(LoginEvent signInEvent) {
        LogUtils.e(TAG, "handleLogin: 收到登录状态改变");
        refreshViewAndRequest();
    }

    /**
     * Static helper that lets other screens report a shop opening without holding a reference to
     * this fragment.
     */
    public static void sendOpenShopEvent() {
        EventBus.getDefault().post(new OpenShopEvent(0));
    }

    /**
     * Reloads the shop and sets a flag rather than showing the congratulation dialog now. The
     * dialog waits for the next onResume, which normally follows when the user returns from the
     * screen that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOpenShop(OpenShopEvent openShopEvent) {
        requestShopHomeData();
        // Consumed and cleared in onResume.
        showOpenShopSuccess = true;
    }

    public static void sendRefreshShopEvent() {
        EventBus.getDefault().post(new RefreshShopHomeEvent());
    }

    /**
     * Reloads the shop data directly, without the login check that refreshViewAndRequest makes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshShop(RefreshShopHomeEvent refreshShopHomeEvent) {
        requestShopHomeData();
    }

    /**
     * True while the fragment is resumed and its tab is shown. dispacthShowHintDialog reads it to
     * decide whether a dialog may appear.
     */
    private boolean isResume;

    /**
     * Shows the pending congratulation dialog at most once, because the flag is cleared before the
     * dialog is built.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResume = true;

        LogUtils.e(TAG, "onResume: ShopFragment " );

        // AutoLoginEvent is sent right after the dialog, only on this open-shop path.
        if (showOpenShopSuccess) {
            showOpenShopSuccess = false;
            showOpenShopSuccessDialog();

            AutoLoginEvent.sendAutoLoginEvent();
        }
    }

    /**
     * Tab switches hide and show this fragment without pausing it, so this mirrors onResume and
     * onPause for isResume. It also reloads the data each time the tab becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            isResume = false;
        } else {
            isResume = true;
            refreshViewAndRequest();
        }
    }

    /**
     * Clearing the flag here stops renewal dialogs from appearing for responses that arrive while
     * the fragment is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Set by handleOpenShop and read only in onResume.
     */
    private boolean showOpenShopSuccess = false;

    /**
     * Replaces any congratulation dialog already on screen. Confirming opens the shop settings
     * screen.
     */
    private void showOpenShopSuccessDialog() {
        if (ObjectUtils.isObjectNotNull(openShopSuccessDialog) && openShopSuccessDialog.isShowing()) {
            openShopSuccessDialog.dismiss();
        }

        openShopSuccessDialog = new NormalTitleDialog(mContext, "恭喜您，店铺已成功开启!",
                "为方便在需要开具发票时计算税费，\n请前往\"店铺设置\"中设置税点。", "立即设置", "以后再说", new NormalTitleDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {

                openShopSuccessDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                openShopSuccessDialog.dismiss();

                ShopSettingActivity.actionStart(mContext);
            }
        });
        openShopSuccessDialog.show();
    }

    private NormalTitleDialog openShopSuccessDialog;

    /**
     * Unregisters before the base class tears the view down, so no event handler runs against a
     * destroyed view.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    // ----------------实现 IRequestShopHomeDataView  --------------------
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
    public void requestShopHomeDataSuccess(ShopHomeDataResponse shopHomeDataResponse) {
        // The pull-to-refresh spinner is stopped on both the success and failure paths; the null
        // check covers the field not being set.
        if (srlayout_main != null) {
            srlayout_main.finishRefresh();
        }
        dealShopHomeDataResponse(shopHomeDataResponse);
    }

    /**
     * Stops the refresh spinner first, so a failed pull-down does not keep spinning, and leaves
     * the last rendered shop data on screen.
     */
    @Override
    public void requestShopHomeDataFailed(int errcode, String errmsg) {
        if (srlayout_main != null) {
            srlayout_main.finishRefresh();
        }
        // Shows a toast built from the error code and message. Nothing on screen is reset.
        ResponseUtils.dealRequesetFaildToast(errcode, errmsg);
    }

    // --------------------------------------------------

    private void showCallPhoneDialog(String title, final String phone) {
        // Replaces any call dialog already showing, so repeated banner taps leave a single dialog.
        if (callPhoneDialog != null && callPhoneDialog.isShowing()) {
            callPhoneDialog.dismiss();
        }

        callPhoneDialog = new NormalDialog(mContext, title + phone, "呼叫", "放弃", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                callPhoneDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                // The number is dialled before the dialog closes. Cancelling only closes the
                // dialog.
                PhoneUtils.dial(phone);
                callPhoneDialog.dismiss();
            }
        });
        callPhoneDialog.show();
    }
}
