/*
 * Hosts two tabs, order messages and notification messages, each backed by a fragment in
 * flayout_main with only the selected one visible. initView styles the tab bar and registers the
 * selection listener; initData creates or reuses the two fragments and shows the order one. Both
 * the tab listener and initData go through switchFragment, which hides both fragments and shows
 * the target only when its title equals the tab text. Fragment titles and tab texts therefore have
 * to come from the same string resources.
 */
package com.galtevia.yezonghui.main.im_message.system_message;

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

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */

public class SystemMessageActivity extends BaseActivity {

    /**
     * Set by SystemMessageActivity_ViewBinding from the layout.
     */
    ImageButton ibtnLeft;
    TextView txtTitle;
    ImageButton imgRight;
    TabLayout mTabLayout;
    /**
     * Resolved in initView before initTabLayout uses them for tab text colours and the indicator.
     */
    private int orangeColor, grayColor;
    private List<Fragment> tabFragmentList = new ArrayList<>();
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener;

    private OrderMessageFragment mOrderFragment;
    private NotificationMessageFragment mNotificationFragment;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SystemMessageActivity.class));
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.system_message);
        orangeColor = ContextCompat.getColor(mContext, R.color.orange);
        grayColor = ContextCompat.getColor(mContext, R.color.grey3);
        initTabLayout();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns an anonymous BasePresenter with no added members; the activity makes no
        // presenter calls.
        return new BasePresenter() {
        };
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        initFragments();
        // The order tab is selected when the tabs are built, so the order fragment is shown to
        // match it.
        switchFragment(mOrderFragment, getString(R.string.order));
    }

    @Override
    protected void onDestroy() {
        // Null only if initTabLayout never ran.
        if (mOnTabSelectedListener != null) {
            mTabLayout.removeOnTabSelectedListener(mOnTabSelectedListener);
        }
        super.onDestroy();
    }

    private void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fragments restored with the activity are reused instead of being added again.
        mOrderFragment = (OrderMessageFragment) fragmentManager.findFragmentByTag("order");
        mNotificationFragment = (NotificationMessageFragment) fragmentManager.findFragmentByTag("notification");
        // Both tagged fragments must be found; if either is missing, two new instances are made
        // and added below.
        boolean restored = mOrderFragment != null && mNotificationFragment != null;
        if (!restored) {
            mOrderFragment = OrderMessageFragment.newInstance();
            mNotificationFragment = NotificationMessageFragment.newInstance();
        }
        // Titles are set on both paths, restored or new, because switchFragment compares them with
        // the tab text.
        mOrderFragment.setFragmentTitle(getString(R.string.order));
        mNotificationFragment.setFragmentTitle(getString(R.string.notification));
        tabFragmentList.add(0, mOrderFragment);
        tabFragmentList.add(1, mNotificationFragment);
        // Restored fragments are already in the manager, so adding them again under the same tags
        // is skipped.
        if (restored) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.flayout_main, mOrderFragment, "order");
        fragmentTransaction.add(R.id.flayout_main, mNotificationFragment, "notification");
        fragmentTransaction.commit();
    }

    private void initTabLayout() {
        TabLayout.Tab tab1 = mTabLayout.newTab().setText(R.string.order);
        TabLayout.Tab tab2 = mTabLayout.newTab().setText(R.string.notification);
        // The tabs are added, the first one selected, before the listener is registered, so this
        // first selection does not call switchFragment.
        mTabLayout.addTab(tab1, 0, true);
        mTabLayout.addTab(tab2, 1, false);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabTextColors(grayColor, orangeColor);
        mTabLayout.setSelectedTabIndicatorColor(orangeColor);
        // The TabLayout's first child is the strip holding the tab views; a divider is drawn
        // between the tabs, inset by 15dp at each end.
        LinearLayout ll = (LinearLayout) mTabLayout.getChildAt(0);
        ll.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ll.setDividerDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_vertical_virgule));
        ll.setDividerPadding(ScreenUtils.dpToPxInt(15.0f));
        mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is the string resource set above, which is what switchFragment
                // compares with the fragment title.
                String title = (String) tab.getText();
                if (tab.getPosition() == 0) {
                    switchFragment(mOrderFragment, title);
                } else {
                    switchFragment(mNotificationFragment, title);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        mTabLayout.addOnTabSelectedListener(mOnTabSelectedListener);
    }

    private void switchFragment(BaseFragment fragment, String title) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 先全部隐藏，再显示标题匹配的fragment
        if (mOrderFragment != null) {
            fragmentTransaction.hide(mOrderFragment);
        }
        if (mNotificationFragment != null) {
            fragmentTransaction.hide(mNotificationFragment);
        }

        // If the title does not match, the fragment stays hidden and neither tab shows content.
        // Example: selecting tab 1 passes the notification text with mNotificationFragment, whose
        // title came from the same resource, so it is shown.
        if (fragment != null && fragment.getFragmentTitle().equals(title)) {
            fragmentTransaction.show(fragment);
        }
        fragmentTransaction.commit();
    }

    public void onViewClicked(View view) {
        // Clicks on img_right also arrive here but match no branch, so only the back button does
        // anything.
        if (view.getId() == R.id.ibtn_left) {
            onBackPressed();
        }
    }
}
