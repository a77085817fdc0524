/*
 * Shows the user's withdrawal accounts on two tabs, personal and business, each backed by its own
 * MyBankCardFragment instance that is created once and reused. initView styles the tab bar, adds
 * both tabs and sets the header for non-edit mode, initData shows the personal fragment, and
 * initEvent makes tab changes call switchFragment. switchFragment hides every attached fragment
 * and shows the chosen one. tab_location records the selected tab and decides what the add and
 * manage buttons act on, while a separate edit-mode flag is kept for each tab. When an add screen
 * returns RESULT_OK, the matching fragment reloads its list and
 * MoneyManageActivity.sendRefreshEvent is called.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;

public class MyCashAccountActivity extends BaseActivity {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.txt_add_cash_account)
    TextView txt_add_cash_account;
    @BindView(R.id.txt_right)
    TextView txtRight;

    /**
     * Tab positions, compared with tab.getPosition() in onTabSelected, so they must follow the
     * order in which initView adds the tabs.
     */
    public static final int LOCATION_BANK = 0;
    public static final int LOCATION_BUSINESS_BANK = 1;
    /**
     * Request codes that onActivityResult switches on to choose which fragment reloads its card
     * list.
     */
    public static final int REQUEST_ADD_BANK_CARD = 0;
    public static final int REQUEST_ADD_BUSINESS_BANK_CARD = 1;


    /**
     * Both fragments are built when the activity is constructed and differ only in the middle
     * argument, 0 here and 1 for the business tab; the same instances are shown again on every tab
     * switch.
     */
    private MyBankCardFragment myBankCardFragment = MyBankCardFragment.newInstance(0, 0, 0);
    private MyBankCardFragment myBusinessBankCardFragment = MyBankCardFragment.newInstance(0, 1, 0);
    /**
     * Starts at LOCATION_BANK, matching initData, which shows the personal fragment first.
     */
    private int tab_location = 0;

    /**
     * One flag per tab, so toggling edit mode on one tab leaves the other tab's mode unchanged;
     * they are flipped only in onViewClicked.
     */
    private boolean edit_mode_bank = false;
    private boolean edit_mode_business_bank = false;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyCashAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_cash_account;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public void initView() {
        txtTitle.setText("我的提现账户");

        // Styling and dividers are applied to the tab strip before any tab exists.
        initTabLayout();

        // Order matters: the first tab added gets position 0 (LOCATION_BANK) and the second gets
        // position 1 (LOCATION_BUSINESS_BANK).
        tablayout.addTab(tablayout.newTab().setText("个人账户"));
        tablayout.addTab(tablayout.newTab().setText("企业账户"));

        // edit_mode_bank is still false here, so the header shows the manage label and the add
        // button is visible.
        setViewByMode(edit_mode_bank);

    }

    @Override
    public void initData() {
        switchFragment(myBankCardFragment);
    }


    @Override
    public void initEvent() {

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The personal tab restores the header for its own edit flag, while the business
                // tab always hides the right header button and shows the add button.
                switch (tab.getPosition()) {
                    case LOCATION_BANK:
                        switchFragment(myBankCardFragment);
                        setViewByMode(edit_mode_bank);

                        txt_add_cash_account.setVisibility(edit_mode_bank ? View.GONE : View.VISIBLE);
                        break;
                    case LOCATION_BUSINESS_BANK:
                        switchFragment(myBusinessBankCardFragment);
                        txtRight.setVisibility(View.GONE);
                        txt_add_cash_account.setVisibility(View.VISIBLE);
                        break;
                }
                // Stored after switching so that later clicks in onViewClicked act on the tab now
                // on screen.
                MyCashAccountActivity.this.tab_location = tab.getPosition();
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
     * status is a View visibility constant such as View.VISIBLE or View.GONE, passed straight
     * through to the add button.
     */
    public void setAddButtonStatus(int status) {
        this.txt_add_cash_account.setVisibility(status);
    }

    private void initTabLayout() {
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tablayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.grey2),
                ContextCompat.getColor(mContext, R.color.orange));
        tablayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.orange));

        // The TabLayout's first child is the strip that holds the tab views; treating it as a
        // LinearLayout lets it draw a divider between tabs, inset 15 dp (converted to pixels) at
        // each end.
        LinearLayout layout = ((LinearLayout) tablayout.getChildAt(0));
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        layout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vertical_virgule));
        layout.setDividerPadding(ScreenUtils.dpToPxInt(15));
    }

    /**
     * Everything happens in one transaction: every fragment the manager holds is hidden, the
     * target is added to flayout_main only if it is not yet attached, and then the target is
     * shown. Because fragments are hidden instead of replaced, each one keeps its views and loaded
     * list.
     */
    private void switchFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (fm.getFragments() != null) {
            for (Fragment fragmentItem : fm.getFragments()) {
                transaction.hide(fragmentItem);
            }
        }
        if (!fragment.isAdded()) {// 先判断是否被add过
            transaction.add(R.id.flayout_main, fragment); // add下一个到Activity中
        }
        transaction.show(fragment); // 显示下一个
        // commit only schedules the transaction, so the new fragment becomes visible after the
        // current main-thread work finishes.
        transaction.commit();
    }

    @OnClick({R.id.ibtn_left, R.id.txt_add_cash_account, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_add_cash_account:
                // AddBankCardActivity receives two codes whose order depends on the current tab;
                // onActivityResult later routes on the request code the result comes back with.
                if (tab_location == LOCATION_BANK) {
                    AddBankCardActivity.actionStartForResult(this, REQUEST_ADD_BUSINESS_BANK_CARD, REQUEST_ADD_BANK_CARD);
                } else {
                    AddBankCardActivity.actionStartForResult(this, REQUEST_ADD_BANK_CARD, REQUEST_ADD_BUSINESS_BANK_CARD);
                }
                break;
            case R.id.txt_right:
                // Flips the current tab's flag, redraws the header, and gives that tab's fragment
                // view type 1 while editing or 0 otherwise. Example: a first tap on the personal
                // tab sets the flag to true, shows the done label and calls setViewType(1).
                if (tab_location == LOCATION_BANK) {
                    edit_mode_bank = !edit_mode_bank;
                    setViewByMode(edit_mode_bank);
                    if (edit_mode_bank) {
                        myBankCardFragment.setViewType(1);
                    } else {
                        myBankCardFragment.setViewType(0);
                    }
                } else {
                    edit_mode_business_bank = !edit_mode_business_bank;
                    setViewByMode(edit_mode_business_bank);
                    if (edit_mode_business_bank) {
                        myBusinessBankCardFragment.setViewType(1);
                    } else {
                        myBusinessBankCardFragment.setViewType(0);
                    }
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled adds change nothing.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_ADD_BANK_CARD:
                    // Only a fragment that is attached is asked to reload; the business fragment
                    // is not attached until its tab has been opened once.
                    if (ObjectUtils.isObjectNotNull(myBankCardFragment) && myBankCardFragment.isAdded()) {
                        myBankCardFragment.requestBankCardList();
                    }
                    break;
                case REQUEST_ADD_BUSINESS_BANK_CARD:
                    if (ObjectUtils.isObjectNotNull(myBusinessBankCardFragment) && myBusinessBankCardFragment.isAdded()) {
                        myBusinessBankCardFragment.requestBankCardList();
                    }
                    break;
            }
            // Runs for any RESULT_OK, whatever the request code.
            MoneyManageActivity.sendRefreshEvent();
        }
    }


    /**
     * Edit mode shows the done label (完成) and hides the add button. Otherwise the manage label
     * (管理) and the add button are shown. The right button is made visible in both cases.
     */
    private void setViewByMode(boolean isEditMode) {
        if (isEditMode) {
            txtRight.setVisibility(View.VISIBLE);
            txtRight.setText("完成");
            txt_add_cash_account.setVisibility(View.GONE);
        } else {
            txtRight.setVisibility(View.VISIBLE);
            txtRight.setText("管理");
            txt_add_cash_account.setVisibility(View.VISIBLE);
        }
    }

}
