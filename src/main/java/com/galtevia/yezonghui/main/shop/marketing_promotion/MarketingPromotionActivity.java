/*
 * Shows a grid menu of promotion tools for a logged-in user and opens the matching screen when a
 * cell is tapped. actionStart lets only logged-in users in and sends everyone else to the login
 * screen. The view fields are filled by MarketingPromotionActivity_ViewBinding. initData then
 * builds the menu by pairing the title and icon arrays index by index, attaches the adapter, and
 * routes each tap by its grid position. The back button calls onViewClicked, which simply goes
 * back.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.shop.ShopMenuAdapter;
import com.galtevia.yezonghui.main.shop.bean.ShopMenuBean;
import com.galtevia.yezonghui.main.shop.coupon.ShopCouponActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销
 */
public class MarketingPromotionActivity extends BaseActivity {
    ImageButton ibtnLeft;
    TextView txtTitle;
    GridView gridviewMenu;

    private List<ShopMenuBean> menuList = new ArrayList<>();
    private ShopMenuAdapter shopMenuAdapter;

    /**
     * Titles and icons are matched by index, so both arrays must stay the same length and in the
     * same order. initGridView reads menuImgRes[i] for each title, and the click switch relies on
     * this order for its positions.
     */
    String[] menuTitle = {"商品推荐", "发布抢购", "发布广告", "我的申请","优惠券"};
    int[] menuImgRes = {R.drawable.ic_recommend_goods, R.drawable.ic_publish_active_goods,
            R.drawable.ic_publish_ad, R.drawable.ic_my_apply,R.drawable.ic_my_coupon};

    public static void actionStart(Context context){
        // A user who is not logged in never reaches this screen and gets the login screen instead.
        if (YZHApp.isAlreadyLoggedIn()){
            context.startActivity(new Intent(context, MarketingPromotionActivity.class));
        }else{
            LoginAndRegisterActivity.actionStart(context,0);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen needs no presenter logic of its own, so an empty anonymous presenter fills
        // the base class's slot.
        return new BasePresenter() {
        };
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.marketing_promotion);
    }

    @Override
    public void initData() {
        initGridView();
    }

    private void initGridView() {
        // menuList is not cleared first, so every call appends one bean per title, five with the
        // current arrays.
        for (int i = 0; i < menuTitle.length; i++) {
            ShopMenuBean shopMenuBean = new ShopMenuBean(menuTitle[i], menuImgRes[i]);
            menuList.add(shopMenuBean);
        }
        shopMenuAdapter = new ShopMenuAdapter(mContext, menuList);
        gridviewMenu.setAdapter(shopMenuAdapter);
        gridviewMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the index into menuTitle: tapping the third cell gives position
                // 2 and opens PublishedADListActivity. Any position outside 0 to 4 falls through
                // with no action.
                switch (position) {
                    case 0://商品推荐
                        PublishedRecommendGoodsListActivity.actionStart(mContext);
                        break;
                    case 1://发布抢购
                        PublishedRushGoodsListActivity.actionStart(mContext);
                        break;
                    case 2://发布广告
                        PublishedADListActivity.actionStart(mContext);
                        break;
                    case 3://我的申请
                        MyApplyActivity.actionStart(mContext);
                        break;
                    case 4://优惠券
                        ShopCouponActivity.actionStart(mContext);
                        break;
                }
            }
        });
    }

    /**
     * The binding class wires the ibtn_left button to this method.
     */
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_marketing_promotion;
    }
}
