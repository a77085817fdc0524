/*
 * Shows a two-tab balance log screen with a filter panel of selectable payment-type tags. initData
 * asks the presenter for both tag lists, and the success callbacks copy the results into the two
 * lists that the filter adapters hold by reference. Selecting a tab shows that tab's
 * BalanceLogFragment, which is created on first use, and records mPosition. The filter panel,
 * reset and confirm all act on the list for mPosition. Confirm joins the checked tag values of
 * that list and passes the string, or null when nothing is checked, to the current tab's fragment.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.PaymentTypeBean;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetInvoiceBalancePaymentTypeView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetShopBalancePaymentTypeView;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单明细页面
 */

public class BillingDetailsActivity extends BaseActivity implements IGetShopBalancePaymentTypeView, IGetInvoiceBalancePaymentTypeView {

    private static final String TAG = "BillingDetailsActivity";
    /**
     * Index of the selected tab: 0 is shop balance, 1 is invoice balance.
     * showFiltrateLayoutLayout, resetTagsSection and filtrateBillingDetails branch on it, so it
     * must be set before the panel is used.
     */
    private int mPosition=0;
    /**
     * Last filter handed to a fragment: the comma-joined values of the checked tags, or null when
     * none are checked.
     */
    private String mPayType;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_billing_detail;
    }

    ImageButton ibtnLeft;
    TextView mRightTv;
    TextView txtTitle;
    TabLayout mTablayout;
    FrameLayout mFiltrateFl;
    RecyclerView mFiltrateRv;
    TextView mFiltrateConfirmTv;
    TextView mFiltrateResetTv;

    private BalanceLogFragment mShopBalanceFragment;
    private BalanceLogFragment mBillingBalanceFragment;

    /**
     * Both lists are handed to the adapters by reference, so the success callbacks clear and
     * refill them instead of assigning new lists. The checked flags on these beans are the only
     * record of the user's filter choice.
     */
    private List<PaymentTypeBean> mShopPaymentTypeBeanList = new ArrayList<>();
    private List<PaymentTypeBean> mInvoicePaymentTypeBeanList = new ArrayList<>();


    private CommonAdapter<PaymentTypeBean> mShopFiltrateAdapter;
    private CommonAdapter<PaymentTypeBean> mInvoiceFiltrateAdapter;


    @Override
    protected BasePresenter createPresenter() {
        return new MoneyPresenter();
    }


    @Override
    public void initEvent() {
    }

    @Override
    public void initView() {
        txtTitle.setText("账单明细");
        mRightTv.setText("筛选");
        // The listener is attached before the tabs are added. TabLayout selects the first tab
        // added and fires onTabSelected, which makes switchTab(0) show the shop fragment with no
        // explicit call.
        initTablayout();
        mTablayout.addTab(mTablayout.newTab().setText("店铺余额"));
        mTablayout.addTab(mTablayout.newTab().setText("开票余额"));


        // The adapters are built over lists that are still empty here; they fill when the
        // presenter callbacks arrive.
        initFiltrateView();

    }

    @Override
    public void initData() {
        ((MoneyPresenter) mPresenter).requestShopBalancePaymentType();
        ((MoneyPresenter) mPresenter).requestInvoiceBalancePaymentType();
    }

    /**
     * A user who is not logged in is sent to the login screen instead, with 0 passed to it.
     */
    public static void actionStart(Context context,int comeType){
        if (YZHApp.isAlreadyLoggedIn()){
            Intent intent = new Intent(context, BillingDetailsActivity.class);
            intent.putExtra("comeType",comeType);
            context.startActivity(intent);
        }else {
            LoginAndRegisterActivity.actionStart(context,0);
        }
    }


    /**
     * Wired to the four clickable views by the binding class. Confirm hides the panel before
     * applying the filter. Reset only clears the flags and does not re-filter until confirm is
     * pressed.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_right:
                if (!isFiltrateLayoutShowing()) {
                    showFiltrateLayoutLayout();
                }else {
                    hideFiltrateLayoutLayout();
                }

                break;
            case R.id.tv_confirm:
                hideFiltrateLayoutLayout();
                filtrateBillingDetails();
                break;
            case R.id.tv_reset:
                resetTagsSection();
                // Rebinding every row rebuilds each tag view from its now-cleared flag, so all
                // tags turn grey.
                mFiltrateRv.getAdapter().notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void initTablayout(){
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        mTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTablayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.grey2), ContextCompat.getColor(mContext, R.color.orange));
        mTablayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.orange));
        // A zero height hides the indicator, so the selected tab shows only through its orange
        // text colour.
        mTablayout.setSelectedTabIndicatorHeight(0);

        // Child 0 of the TabLayout is its strip of tab views. Dividers are drawn only between
        // tabs, with 15dp padding.
        LinearLayout slidingTabStrip = (LinearLayout) mTablayout.getChildAt(0);
        slidingTabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        slidingTabStrip.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vertical_virgule));
        slidingTabStrip.setDividerPadding(ScreenUtils.dpToPxInt(15));
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.e(TAG,"onTabSelected() called with: tab = [" + tab + "]");
                switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    /**
     * Hides every fragment the manager holds, adds the target under its tag only if it is not yet
     * added and no fragment has that tag, then shows it. All of this happens in one transaction,
     * so fragments keep their views and state across tab switches instead of being recreated.
     */
    private void switchFragment(android.support.v4.app.Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // 先隐藏所有已添加的fragment，再显示目标fragment
        List<android.support.v4.app.Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList != null) {
            for (android.support.v4.app.Fragment f : fragmentList) {
                fragmentTransaction.hide(f);
            }
        }

        if (!fragment.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
            fragmentTransaction.add(R.id.flayout_main, fragment, tag);
        }
        fragmentTransaction.show(fragment);

        fragmentTransaction.commit();
    }


    /**
     * Each fragment is created once, with 0 for shop and 1 for invoice, and then reused. A
     * position other than 0 or 1 updates mPosition but shows nothing.
     */
    private void switchTab(int position) {
        LogUtils.e(TAG,"switchTab() called with: position = [" + position + "]");
        mPosition=position;
        switch (position) {
            case 0:
                if (mShopBalanceFragment == null) {
                    mShopBalanceFragment = BalanceLogFragment.newInstance(0);
                }
                switchFragment(mShopBalanceFragment, "shop");

                break;
            case 1:

                if (mBillingBalanceFragment == null) {
                    mBillingBalanceFragment = BalanceLogFragment.newInstance(1);
                }
                switchFragment(mBillingBalanceFragment, "billing");

                break;
            default:
                break;
        }
    }


    private void initFiltrateView(){

        // Binds one section row: the section name as its title, and a flow of tags for its values.
        // A checked tag is drawn orange with white text; an unchecked tag is drawn grey.
        mShopFiltrateAdapter = new CommonAdapter<PaymentTypeBean>(mContext, R.layout.item_tags_selection, mShopPaymentTypeBeanList) {
            @Override
            protected void convert(ViewHolder holder, PaymentTypeBean paymentTypeBean, int position) {
                holder.setText(R.id.tags_title_tv, paymentTypeBean.getSectionName());

                TagFlowLayout tagFlowLayout = holder.getView(R.id.tags_tfl);
                List<PaymentTypeBean.SectionValueBean> sectionValueList = paymentTypeBean.getSectionValue();

                tagFlowLayout.setAdapter(new TagAdapter<PaymentTypeBean.SectionValueBean>(sectionValueList) {
                    @Override
                    public View getView(FlowLayout parent, int position, PaymentTypeBean.SectionValueBean sectionValueBean) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_flitrate_type, tagFlowLayout, false);
                        if (sectionValueBean.checked) {
                            tv.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
                            tv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                        } else {
                            tv.setBackgroundResource(R.drawable.shape_solid_common_grey_corner_4);
                            tv.setTextColor(ContextCompat.getColor(mContext,R.color.grey7));
                        }
                        tv.setText(sectionValueBean.getName());

                        return tv;
                    }
                });

                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Flipping the flag on the bean in the shared list is what records the
                        // choice. notifyDataChanged then redraws the tags so their colours follow
                        // the flags.
                        sectionValueList.get(position).checked = !sectionValueList.get(position).checked;
                        tagFlowLayout.getAdapter().notifyDataChanged();
                        return false;
                    }
                });
             
            }

        };
        // Same binding as the shop adapter, but over the invoice list, so the two tabs keep
        // separate selections.
        mInvoiceFiltrateAdapter = new CommonAdapter<PaymentTypeBean>(mContext, R.layout.item_tags_selection, mInvoicePaymentTypeBeanList) {
            @Override
            protected void convert(ViewHolder holder, PaymentTypeBean paymentTypeBean, int position) {
                holder.setText(R.id.tags_title_tv, paymentTypeBean.getSectionName());

                TagFlowLayout tagFlowLayout = holder.getView(R.id.tags_tfl);
                List<PaymentTypeBean.SectionValueBean> sectionValueList = paymentTypeBean.getSectionValue();

                tagFlowLayout.setAdapter(new TagAdapter<PaymentTypeBean.SectionValueBean>(sectionValueList) {
                    @Override
                    public View getView(FlowLayout parent, int position, PaymentTypeBean.SectionValueBean sectionValueBean) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_flitrate_type, tagFlowLayout, false);
                        if (sectionValueBean.checked) {
                            tv.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
                            tv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                        } else {
                            tv.setBackgroundResource(R.drawable.shape_solid_common_grey_corner_4);
                            tv.setTextColor(ContextCompat.getColor(mContext,R.color.grey7));

                        }
                        tv.setText(sectionValueBean.getName());

                        return tv;
                    }
                });

                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        sectionValueList.get(position).checked = !sectionValueList.get(position).checked;
                        tagFlowLayout.getAdapter().notifyDataChanged();
                        return false;

                    }
                });
             
            }

        };
        // Only the layout manager is set here; the adapter is chosen each time the panel opens.
        mFiltrateRv.setLayoutManager(new LinearLayoutManager(mContext));

    }
    private boolean isFiltrateLayoutShowing() {
        return mFiltrateFl.getVisibility() == View.VISIBLE;
    }
    private void showFiltrateLayoutLayout() {
        mFiltrateFl.setVisibility(View.VISIBLE);
        // 拦截触摸事件，避免穿透到下层
        mFiltrateFl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The adapter is chosen on every opening, so after a tab switch the panel shows the other
        // tab's tags. The refresh picks up lists that may have been filled since the last opening.
        if (mPosition==0){
            mFiltrateRv.setAdapter(mShopFiltrateAdapter);
        }else {
            mFiltrateRv.setAdapter(mInvoiceFiltrateAdapter);
        }
        mFiltrateRv.getAdapter().notifyDataSetChanged();
        mFiltrateFl.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
    }

    private void hideFiltrateLayoutLayout() {
        // The visibility check makes a call while the panel is hidden do nothing, so onBackPressed
        // and confirm can call this freely.
        if (mFiltrateFl.getVisibility() == View.VISIBLE) {
            mFiltrateFl.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
            mFiltrateFl.setVisibility(View.GONE);
        }
    }

    /**
     * Walks only the current tab's sections and appends each checked value followed by a comma.
     * For example, checked values 2 and 5 give "2,5," with a trailing comma. Sections whose value
     * list fails ArrayUtils.isAvailable are skipped.
     */
    private void filtrateBillingDetails(){
        StringBuilder builder=new StringBuilder();
        if (mPosition==0){//店铺余额
            for (PaymentTypeBean paymentTypeBean:mShopPaymentTypeBeanList) {
                List<PaymentTypeBean.SectionValueBean> sectionValueBeanList = paymentTypeBean.getSectionValue();
                if (ArrayUtils.isAvailable(sectionValueBeanList)){
                    for (PaymentTypeBean.SectionValueBean sectionValueBean:sectionValueBeanList) {
                        if (sectionValueBean.checked) {
                            builder.append(sectionValueBean.getValue());
                            builder.append(",");
                        }
                    }
                }

            }

        }else {
            for (PaymentTypeBean paymentTypeBean:mInvoicePaymentTypeBeanList) {
                List<PaymentTypeBean.SectionValueBean> sectionValueBeanList = paymentTypeBean.getSectionValue();
                if (ArrayUtils.isAvailable(sectionValueBeanList)){
                    for (PaymentTypeBean.SectionValueBean sectionValueBean:sectionValueBeanList) {
                        if (sectionValueBean.checked) {
                            builder.append(sectionValueBean.getValue());
                            builder.append(",");
                        }
                    }
                }

            }

        }

        // No checked tags leaves the builder empty, so null is sent rather than an empty string.
        if (TextUtils.isEmpty(builder.toString())){
            mPayType=null;
        }else {
            mPayType=builder.toString();
        }

        // The fragment for the current position was created by switchTab when that tab was
        // selected. Positions other than 0 and 1 send nothing.
        if (mPosition==0){
            mShopBalanceFragment.setFlitrate(mPayType);
        }else if (mPosition==1){
            mBillingBalanceFragment.setFlitrate(mPayType);
        }
    }

    private void resetTagsSection(){

        // Clears the flags only on the current tab's list; the other tab keeps its selection.
        if (mPosition==0){//店铺余额
            for (PaymentTypeBean paymentTypeBean:mShopPaymentTypeBeanList) {
                List<PaymentTypeBean.SectionValueBean> sectionValueBeanList = paymentTypeBean.getSectionValue();
                if (ArrayUtils.isAvailable(sectionValueBeanList)){
                    for (PaymentTypeBean.SectionValueBean sectionValueBean:sectionValueBeanList) {
                        sectionValueBean.checked = false;
                    }
                }

            }

        }else {
            for (PaymentTypeBean paymentTypeBean:mInvoicePaymentTypeBeanList) {
                List<PaymentTypeBean.SectionValueBean> sectionValueBeanList = paymentTypeBean.getSectionValue();
                if (ArrayUtils.isAvailable(sectionValueBeanList)){
                    for (PaymentTypeBean.SectionValueBean sectionValueBean:sectionValueBeanList) {
                        sectionValueBean.checked = false;
                    }
                }

            }

        }
    }

    @Override
    public void onBackPressed() {

        // Back closes the filter panel first; only a second back press finishes the activity.
        if (isFiltrateLayoutShowing()) {
            hideFiltrateLayoutLayout();
        }else {
            finish();
        }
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
    public void requestFailed(String msg) {
        ToastShow.showMessage(msg);
    }

    @Override
    public void getShopBalancePaymentTypeSuccess(List<PaymentTypeBean> paymentTypeBeanList) {
        // The same list object is refilled so that mShopFiltrateAdapter, which holds it, sees the
        // new data when the panel next opens.
        mShopPaymentTypeBeanList.clear();
        mShopPaymentTypeBeanList.addAll(paymentTypeBeanList);
    }

    @Override
    public void getShopBalancePaymentTypeFailed(String msg) {
        ToastShow.showMessage(msg);
    }

    @Override
    public void getInvoiceBalancePaymentTypeSuccess(List<PaymentTypeBean> paymentTypeBeanList) {
        // Refilled in place for mInvoiceFiltrateAdapter, for the same reason as the shop list.
        mInvoicePaymentTypeBeanList.clear();
        mInvoicePaymentTypeBeanList.addAll(paymentTypeBeanList);
    }

    @Override
    public void getInvoiceBalancePaymentTypeFailed(String msg) {
        ToastShow.showMessage(msg);
    }
}
