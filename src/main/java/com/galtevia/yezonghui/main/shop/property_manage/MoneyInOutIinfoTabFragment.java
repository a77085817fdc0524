/*
 * Holds one tab of the income/expense screen, covering either plain orders or billing orders as
 * set by its isBilling argument. A radio group picks between an income list and an expense list.
 * Each list is a MoneyInOutInfoFragment created on first use with this tab's isBilling and shown
 * in the child container R.id.flayout_main_tab. initData shows the income list first.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;

/**
 * 作用：tab
 */
public class MoneyInOutIinfoTabFragment extends BaseFragment {
    /**
     * Assigned by MoneyInOutIinfoTabFragment_ViewBinding.
     */
    RadioGroup rgroup;
    /*
    0：无开票，1：有开票
     */
    private int isBilling;

    /**
     * Income list (index 0) and expense list (index 1); each is created the first time it is
     * selected and reused afterwards.
     */
    private MoneyInOutInfoFragment mMoneyInOutInfoFragment1;
    private MoneyInOutInfoFragment mMoneyInOutInfoFragment2;

    public static MoneyInOutIinfoTabFragment newInstance(int isBilling) {
        /*
         * @Description: 1.fragment 带参数
         */
        Bundle args = new Bundle();
        // Read back in initView under the same key.
        args.putInt("isBilling", isBilling);

        MoneyInOutIinfoTabFragment fragment = new MoneyInOutIinfoTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public void initView() {
        /*
         * @Description: 1.fragment 带参数
         */
        Bundle bundle = getArguments();
        // Falls back to 0 if the key is absent; the bundle itself must exist, which newInstance
        // ensures.
        isBilling = bundle.getInt("isBilling", 0);
    }

    @Override
    public void initEvent() {
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids other than these two are ignored.
                switch (checkedId) {
                    case R.id.tbtn_1:
                        switchTab(0);
                        break;
                    case R.id.tbtn_2:
                        switchTab(1);
                        break;
                }
            }
        });
    }

    /**
     * 切换tab
     *
     * @param index
     */
    private void switchTab(int index) {
        // For example, the first time tbtn_2 is checked, index 1 creates the expense list with
        // TYPE_OUT and this tab's isBilling, then shows it; later selections reuse the same
        // instance.
        switch (index) {
            case 0:
                if(mMoneyInOutInfoFragment1 == null){
                    mMoneyInOutInfoFragment1 = MoneyInOutInfoFragment.newInstance(isBilling,MoneyInOutInfoFragment.TYPE_IN);
                }

                switchFragment(mMoneyInOutInfoFragment1);
                break;

            case 1:
                if(mMoneyInOutInfoFragment2 == null){
                    mMoneyInOutInfoFragment2 = MoneyInOutInfoFragment.newInstance(isBilling,MoneyInOutInfoFragment.TYPE_OUT);
                }
                switchFragment(mMoneyInOutInfoFragment2);
                break;
        }
    }


    /**
     * 切换 fragment
     *
     * @param targetFragment
     */
    private void switchFragment(Fragment targetFragment) {
        // The child manager holds only this tab's lists, so hiding all of them leaves just the
        // target visible without touching the other tab's fragments.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (fragmentManager.getFragments() != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                transaction.hide(fragment);
            }
        }

        if (!targetFragment.isAdded()) {
            transaction.add(R.id.flayout_main_tab, targetFragment);
        }
        transaction.show(targetFragment);
        transaction.commit();
    }

    @Override
    public void initData() {
        // Shows the income list directly, without going through the radio group listener.
        switchTab(0);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_money_in_out_info_tab;
    }
}
