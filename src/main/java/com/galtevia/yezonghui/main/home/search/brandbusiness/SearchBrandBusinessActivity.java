/*
 * Search screen for brand businesses that only logged-in users reach. It reads the initial
 * keywords from the launching intent, hosts a ShopListFragment in flayout_main, and passes any new
 * non-empty text from the search box to that fragment.
 */
package com.galtevia.yezonghui.main.home.search.brandbusiness;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.search.shop.ShopListFragment;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.utils.ToastShow;

import butterknife.BindView;
import butterknife.OnClick;

public class SearchBrandBusinessActivity extends BaseActivity {

  @BindView(R.id.ibtn_left)
  ImageButton ibtnLeft;
  @BindView(R.id.etxt_search)
  EditText etxtSearch;
  @BindView(R.id.txt_right)
  TextView txtRight;
  @BindView(R.id.flayout_main)
  FrameLayout flayoutMain;

  /**
   * Created in initData; the search button uses it, so it must exist before txt_right is clicked.
   */
  ShopListFragment brandBusinessListFragment;

  private String keyWords;

  @Override
  protected BasePresenter createPresenter() {
    // The activity makes no presenter calls of its own, so an empty BasePresenter is enough.
    return new BasePresenter() {
    };
  }

  /**
   * Entry point: a logged-in user gets this screen with keyWords as an intent extra; otherwise the
   * login screen opens instead and the keywords are not passed on.
   */
  public static void actionStart(Context context, String keyWords) {
    if (YZHApp.isAlreadyLoggedIn()) {
      Intent intent = new Intent(context, SearchBrandBusinessActivity.class);
      intent.putExtra("keyWords", keyWords);
      context.startActivity(intent);
    } else {
      LoginAndRegisterActivity.actionStart(context, 0);
    }
  }

  @Override
  public int getResLayoutId() {
    return R.layout.activity_search_brand_business;
  }

  @Override
  public void initView() {
    keyWords = getIntent().getStringExtra("keyWords");
    etxtSearch.setHint("搜索品牌商");
  }

  @Override
  public void initEvent() {

  }

  @Override
  public void initData() {
    // replace swaps out whatever fragment flayout_main already holds for this one.
    brandBusinessListFragment = ShopListFragment.newInstance(0, 3, keyWords, "");
    getSupportFragmentManager().beginTransaction().replace(R.id.flayout_main, brandBusinessListFragment).commit();
  }

  @OnClick({R.id.ibtn_left, R.id.txt_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ibtn_left:
        onBackPressed();
        break;
      case R.id.txt_right:
        // Empty input is rejected with a toast and nothing is sent; otherwise the new keywords go
        // to the hosted fragment.
        keyWords = etxtSearch.getText().toString();
        if (TextUtils.isEmpty(keyWords)) {
          ToastShow.showMessage(R.string.please_input_search_content);
          return;
        }
        brandBusinessListFragment.setKeyWords(keyWords);
        break;
    }
  }
}
