/*
 * Screen that lists nearby shops of one category, chosen by the integer listType extra.
 * actionStart opens it only for a logged-in user. initView maps listType to a shop type id and a
 * search hint, then puts a ShopListFragment for that id into the container. Tapping the right-hand
 * text pushes the search box text into that fragment, and the left button goes back.
 */
package com.galtevia.yezonghui.main.home.nearby;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.search.shop.ShopListFragment;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 更多相关周边分类类型Activity
 */
public class NearByActivity extends BaseActivity {
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.etxt_search)
    EditText etxtSearch;
    @BindView(R.id.txt_right)
    TextView txtRight;

    /**
     * Read from the listType extra in initView; it is -1 when the extra is absent.
     */
    private int mListType;
    /**
     * Created in initView; the search click uses it, so initView must run before any click.
     */
    private ShopListFragment mShopListFragment;


    /**
     * 用于给其他Activity跳转到此Activity
     */
    public static void actionStart(Context context, int listType) {
        // Users who are not logged in go to LoginAndRegisterActivity instead, and the requested
        // listType is dropped.
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, NearByActivity.class);
            intent.putExtra("listType", listType);
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // An anonymous subclass with no overrides, so this screen has no presenter logic of its
        // own.
        return new BasePresenter() {
        };
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_near_by;
    }

    @Override
    public void initView() {
        mListType = getIntent().getIntExtra("listType", -1);
        int shopTypeId;
        // Maps listType to a shop type id and a matching hint; for example, listType 2 gives id 6
        // with the lead-warehouse hint.
        switch (mListType) {
            case 1:
                shopTypeId = 2;
                etxtSearch.setHint(R.string.search_nearby_store);
                break;
            case 2:
                shopTypeId = 6;
                etxtSearch.setHint(R.string.search_nearby_lead_warehouse);
                break;
            case 3:
                shopTypeId = 1;
                etxtSearch.setHint(R.string.search_nearby_shop);
                break;
            case 4:
                shopTypeId = 3;
                etxtSearch.setHint(R.string.search_nearby_business);
                break;
            case 5:
                shopTypeId = 5;
                etxtSearch.setHint(R.string.search_nearby_group_purchase);
                break;
            // Any other value, including -1 from a missing extra, falls back to id 3 with the
            // business hint, the same as listType 4.
            default:
                shopTypeId = 3;
                etxtSearch.setHint(R.string.search_nearby_business);
        }
        mShopListFragment = ShopListFragment.newInstance(0, shopTypeId, "", "");
        // replace removes any fragment already in flayout_main before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.flayout_main, mShopListFragment).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    /**
     * 界面上所有View的点击事件
     *
     * @param view View
     */
    @OnClick({R.id.ibtn_left, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_right:
                // The text is forwarded as typed, so an empty box passes an empty string.
                String keyWords = etxtSearch.getText().toString();
                mShopListFragment.setKeyWords(keyWords);
                break;
            default:
                break;
        }
    }
}
