/*
 * Screen for picking an order, with "bought" and "sold" tabs, each backed by a SelectOrderFragment
 * inside flayout_main. Callers start it directly or for a result with a shop id extra. initData
 * reads that id, sets the labels, recovers any fragments already in the manager by tag and then
 * opens the bought tab. swtichTab uses tabLocation to ignore taps on the current tab, and
 * switchFragment hides every fragment in the manager before showing the target.
 */
package com.galtevia.yezonghui.main.im_message.sendorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 选择订单
 */

public class SelectOrderActivity extends BaseActivity {
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_tab1)
    TextView txtTab1;
    @BindView(R.id.txt_tab2)
    TextView txtTab2;

    public static final int TAB_LOCATION_I_BOUGHT = 0;
    public static final int TAB_LOCATION_I_SOLD = 1;
    /**
     * -1 matches neither tab, so the first swtichTab call always recolours the tabs and attaches a
     * fragment.
     */
    private int tabLocation = -1;

    SelectOrderFragment selectOrderFragmentBuyed;
    SelectOrderFragment selectOrderFragmentSaled;
    /**
     * Overwritten in initData; getStringExtra returns null when the extra is absent, as it is when
     * the screen is started through actionStart.
     */
    private String mShopId = "";


    @Override
    public int getResLayoutId() {
        return R.layout.activity_select_order;
    }

    @Override
    public void initView() {

    }
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SelectOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * The "shop_id" key must match the one read in initData. userId (the chat partner's IM
     * account) goes under "user_id" for the sold tab.
     */
    public static void actionStartForResult(Fragment fragment, int requestCode, String shopId, String userId) {
        Intent intent = new Intent(fragment.getActivity(), SelectOrderActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("user_id", userId);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * This variant puts only "shop_id" into the Intent; no "user_id" is added.
     */
    public static void actionStartForResult(Activity activity, int requestCode, String shopId) {
        Intent intent = new Intent(activity, SelectOrderActivity.class);
        intent.putExtra("shop_id", shopId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        mShopId = getIntent().getStringExtra("shop_id");
        txtTitle.setText(R.string.select_order);
        txtTab1.setText(R.string.i_bought);
        txtTab2.setText(R.string.i_sold);
        // Fragments restored with the activity are reused instead of being added again.
        selectOrderFragmentBuyed = (SelectOrderFragment) getSupportFragmentManager().findFragmentByTag("bought");
        selectOrderFragmentSaled = (SelectOrderFragment) getSupportFragmentManager().findFragmentByTag("sold");
        // Always opens on the bought tab, because tabLocation is still -1 here.
        swtichTab(TAB_LOCATION_I_BOUGHT);
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // An empty anonymous subclass that satisfies BaseActivity; this class issues no requests
        // of its own.
        return new BasePresenter() {
        };
    }

    @OnClick({R.id.ibtn_left, R.id.txt_tab1, R.id.txt_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_tab1:
                swtichTab(TAB_LOCATION_I_BOUGHT);
                break;
            case R.id.txt_tab2:
                swtichTab(TAB_LOCATION_I_SOLD);
                break;
        }
    }

    /**
     * swtichTabTextColor must run before tabLocation is updated, because it compares against the
     * old value. If the order were swapped, the colours would never change.
     */
    private void swtichTab(int tab) {
        swtichTabTextColor(tab);
        if (tabLocation != tab) {
            tabLocation = tab;
            if (tab == TAB_LOCATION_I_BOUGHT) {
                // Each tab's fragment is created at most once, with its tab index and the shop id,
                // and is hidden rather than destroyed when the other tab is shown.
                if (selectOrderFragmentBuyed == null) {
                    selectOrderFragmentBuyed = SelectOrderFragment.newInstance(TAB_LOCATION_I_BOUGHT, mShopId);
                }
                switchFragment(selectOrderFragmentBuyed, "bought");
            } else {
                if (selectOrderFragmentSaled == null) {
                    selectOrderFragmentSaled = SelectOrderFragment.newInstance(TAB_LOCATION_I_SOLD, mShopId);
                }
                switchFragment(selectOrderFragmentSaled, "sold");
            }
        }
    }

    /**
     * 切换顶部tab 文字颜色
     *
     * @param tab
     */
    private void swtichTabTextColor(int tab) {
        // A tap on the tab that is already current changes nothing.
        if (tabLocation != tab) {
            if (tab == TAB_LOCATION_I_BOUGHT) {
                txtTab1.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                txtTab2.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
            } else {
                txtTab2.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                txtTab1.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
            }
        }
    }

    /**
     * 切换fragment
     *
     * @param to
     */
    private void switchFragment(Fragment to, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        /**隐藏所有的fragment*/
        if (fm.getFragments() != null) {
            for (Fragment fragment : fm.getFragments()) {
                transaction.hide(fragment);
            }
        }
        /**没有添加就添加*/
        if (!to.isAdded()) {
            transaction.add(R.id.flayout_main, to, tag);
        }
        transaction.show(to);
        /**提交，必须*/
        transaction.commit();
    }


}
