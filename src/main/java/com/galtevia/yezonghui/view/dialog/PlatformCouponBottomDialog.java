/*
 * Shows a bottom sheet, two thirds of the screen tall, that lists the coupons in the caller's
 * list, or shows a no-coupon text when ArrayUtils.isAvailable rejects that list. Each row shows
 * the discount, its spending threshold and the validity period, with a receive button that is
 * enabled only while the coupon is not yet received. Taps go to ICouponChange and are not handled
 * here. The dialog keeps and reorders the same list object the caller passed, so after a receive
 * the caller calls sortCouponList or clearReceivedCoupons, then notifyCouponList to redraw the
 * rows and re-toggle the empty view.
 */
package com.galtevia.yezonghui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.mine.coupon.bean.CouponBean;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PlatformCouponBottomDialog extends Dialog {
    private List<CouponBean> mCouponBeanList;
    private Context mContext;
    private TextView mNoCouponTv;
    private RecyclerView mCouponRv;
    private ICouponChange mICouponChange;
    private LinearLayout mContainerLl;

    public PlatformCouponBottomDialog(Context context, List<CouponBean> couponBeanList, final ICouponChange iCouponChange) {
        super(context, R.style.dialog_no_title_style);
        this.mContext = context;
        this.mCouponBeanList = couponBeanList;
        this.mICouponChange = iCouponChange;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_platform_coupon, null);
        ImageView closeIv = view.findViewById(R.id.iv_close);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself on close; closing it, and clearing received
                // coupons, is left to the callback.
                if (ObjectUtils.isObjectNotNull(mICouponChange)) {
                    iCouponChange.closeAndClearReceivedCoupons();
                }
            }
        });

        mNoCouponTv = view.findViewById(R.id.tv_no_coupon);
        mCouponRv = view.findViewById(R.id.recyclerview_platform_coupon);
        mContainerLl = view.findViewById(R.id.ll_container);
        // Only switches visibility between the list and the empty text; it runs here before the
        // adapter exists, and again from notifyCouponList.
        showCouponView();
        CommonAdapter<CouponBean> mCouponAdapter = new CommonAdapter<CouponBean>(mContext, R.layout.item_platform_coupon_goods_detail,
                mCouponBeanList) {
            @Override
            protected void convert(ViewHolder holder, final CouponBean couponBean, int position) {
                // intValue drops the fractional part, so a discount of 9.9 shows as 9. The same
                // truncated value is reused in the threshold text, e.g. threshold 100 and discount
                // 20 give 满100减20.
                int discountoff = couponBean.getDiscountoffMoney().intValue();
                TextView moneyTv = holder.getView(R.id.tv_discountoffmoney);
                moneyTv.setText(String.valueOf(discountoff));
                holder.setText(R.id.tv_coupon_info, "满" + couponBean.getPushMoney().intValue()
                        + "减" + discountoff);
                holder.setText(R.id.tv_coupon_date, couponBean.getBeginUseTime()
                        + "-" + couponBean.getEndUseTime());
                TextView getTv = holder.getView(R.id.tv_coupon_get);
                // The button and the background share one enabled state, so received rows look
                // disabled and ignore taps; the label switches along with them.
                boolean notReceived = couponBean.isNotReceived();
                getTv.setEnabled(notReceived);
                holder.getView(R.id.tv_coupon_bg).setEnabled(notReceived);
                getTv.setText(notReceived ? "点击领取" : "已领取");
                getTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ObjectUtils.isObjectNotNull(mICouponChange)) {
                            iCouponChange.receive(couponBean);
                        }
                    }
                });
            }
        };
        mCouponRv.setLayoutManager(new LinearLayoutManager(mContext));
        mCouponRv.setAdapter(mCouponAdapter);

        setContentView(view);
        // Read only after setContentView: inflating with a null root leaves the view without
        // layout params, and setContentView attaches it with some.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing keeps precision: a 1920-pixel screen gives 1920*2/3 = 1280,
        // whereas computing 2/3 first in integers would give 0.
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels * 2 / 3;
        view.setLayoutParams(layoutParams);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_animation_style);
    }

    private void showCouponView() {
        if (ArrayUtils.isAvailable(mCouponBeanList)) {
            mCouponRv.setVisibility(View.VISIBLE);
            mNoCouponTv.setVisibility(View.GONE);
        } else {
            mCouponRv.setVisibility(View.GONE);
            mNoCouponTv.setVisibility(View.VISIBLE);
        }
    }

    public RecyclerView getCouponRv() {
        return mCouponRv;
    }

    /**
     * A stable partition in place: unreceived coupons come first and received ones after, and each
     * group keeps its relative order, e.g. [R1, N1, R2, N2] becomes [N1, N2, R1, R2]. It does not
     * refresh the views; call notifyCouponList afterwards.
     */
    public void sortCouponList() {
        if (ArrayUtils.isAvailable(mCouponBeanList)) {
            List<CouponBean> couponBeans = new ArrayList<>();
            List<CouponBean> receivedBeans = new ArrayList<>();
            for (CouponBean couponBean : mCouponBeanList) {
                if (couponBean.isNotReceived()) {
                    couponBeans.add(couponBean);
                } else {
                    receivedBeans.add(couponBean);
                }
            }
            mCouponBeanList.clear();
            mCouponBeanList.addAll(couponBeans);
            mCouponBeanList.addAll(receivedBeans);
        }
    }

    public void clearReceivedCoupons() {
        if (ArrayUtils.isAvailable(mCouponBeanList)) {
            // Walks backwards so that a removal only shifts indices already visited; a forward
            // loop would skip the element right after each removed one. Like sortCouponList, it
            // needs notifyCouponList to show the result.
            for (int i = mCouponBeanList.size() - 1; i >= 0; i--) {
                if (!mCouponBeanList.get(i).isNotReceived()) {
                    mCouponBeanList.remove(i);
                }
            }
        }
    }

    public void notifyCouponList() {
        // The adapter is set in the constructor, so it is non-null here. Re-running showCouponView
        // lets the empty text appear once clearing has emptied the list.
        mCouponRv.getAdapter().notifyDataSetChanged();
        showCouponView();
    }

    public interface ICouponChange {
        void receive(CouponBean couponBean);

        void closeAndClearReceivedCoupons();
    }
}
