/*
 * Hosts three CashLogFragment children, one each for pending, success and failure, switched by a
 * RadioGroup. Each child is created only when its tab is first selected, is given this fragment's
 * isBilling, and is kept afterwards. Switching hides every child fragment and then adds the target
 * if needed and shows it, so a child keeps its loaded list and page between switches. initData
 * opens the pending tab first.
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

public class CashLogTabFragment extends BaseFragment {

    RadioGroup rgroup;
    private int isBilling;
    private CashLogFragment cashLogFragmentPending;
    private CashLogFragment cashLogFragmentSuccess;
    private CashLogFragment cashLogFragmentFailure;

    public static CashLogTabFragment newInstance(int isBilling) {
        Bundle bundle = new Bundle();
        bundle.putInt("isBilling", isBilling);
        CashLogTabFragment cashLogTabFragment = new CashLogTabFragment();
        cashLogTabFragment.setArguments(bundle);
        return cashLogTabFragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_cash_tab;
    }

    @Override
    protected BasePresenter createPresenter() {
        // An empty presenter, since this container sends no requests of its own.
        return new BasePresenter() {
        };
    }

    @Override
    public void initView() {
        isBilling = getArguments().getInt("isBilling", 0);
    }

    @Override
    public void initEvent() {
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the three radio buttons to tab indexes 0, 1 and 2; any other checked id is
                // ignored.
                switch (i) {
                    case R.id.tbtn_1:
                        switchTab(0);
                        break;
                    case R.id.tbtn_2:
                        switchTab(1);
                        break;
                    case R.id.tbtn_3:
                        switchTab(2);
                        break;
                }
            }
        });
    }

    /**
     * The cached fields make sure each status has only one child instance, which is created with
     * newInstance the first time its tab is selected.
     */
    private void switchTab(int togglePos) {
        switch (togglePos) {
            case 0:
                if (cashLogFragmentPending == null) {
                    cashLogFragmentPending = CashLogFragment.newInstance(isBilling, "pending");
                }
                switchFragment(cashLogFragmentPending);
                break;
            case 1:
                if (cashLogFragmentSuccess == null) {
                    cashLogFragmentSuccess = CashLogFragment.newInstance(isBilling, "success");
                }
                switchFragment(cashLogFragmentSuccess);
                break;
            case 2:
                if (cashLogFragmentFailure == null) {
                    cashLogFragmentFailure = CashLogFragment.newInstance(isBilling, "failure");
                }
                switchFragment(cashLogFragmentFailure);
                break;
        }
    }

    //隐藏其他Fragment，添加并显示目标Fragment
    private void switchFragment(Fragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Hides every fragment the child manager holds, including the target itself; the show call
        // further down makes the target visible again in the same transaction.
        if (fm.getFragments() != null) {
            for (Fragment f : fm.getFragments()) {
                transaction.hide(f);
            }
        }

        // Adding a fragment a second time would fail, so add is only done the first time.
        if (!fragment.isAdded()) {
            transaction.add(R.id.flayout_main_tab, fragment);
        }

        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    public void initData() {
        // Shows the pending list directly, without waiting for a radio-button change.
        switchTab(0);
    }
}
