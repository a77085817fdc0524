/*
 * Shows a selectable list of payment channels in a RecyclerView, with a bank-details block and a
 * warning text below it. A show method picks which channel types make up the list. Balance setters
 * and setPayMoney then decide, channel by channel, whether each can cover the amount, and disabled
 * channels are moved to the end. Tapping an enabled row, or calling setPay_channel, clears every
 * check, checks the channel of that type and reports the type to the listener. The list is the
 * adapter's data, so each change to it is followed by notifyDataSetChanged.
 */
package com.galtevia.yezonghui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.mine.coupon.response.BalanceResponse;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PayChannelListView extends LinearLayout {
    private RecyclerView mRecyclerView;
    /**
     * Backing list of the adapter built in initViews. Show methods clear and refill this same
     * instance rather than replacing it, so the adapter keeps seeing the current contents.
     */
    private List<PayChannel> payChannelList = new ArrayList<>();
    private View llayout_public_bank;
    private TextView txt_name;
    private TextView txt_bank_no;
    private TextView txt_bank_name;
    private TextView mCentralWarehouseWarnTv;
    private PayChannelChangeListenr mPayChannelChangeListenr;

    /**
     * Only stored and returned through getBalanceBean and setBalanceBean; nothing in this view
     * reads it.
     */
    private BalanceResponse.DataBean mBalanceBean;

    /**
     * Returns the type of the first checked channel. It returns -1 when none is checked, for
     * example right after a show method or after calc disabled the checked channel.
     */
    public int getPay_channel() {
        PayChannel checkedPayChannelFromList = getCheckedPayChannelFromList();
        if (checkedPayChannelFromList != null) {
            return checkedPayChannelFromList.type;
        } else {
            return -1;
        }
    }

    public void setPay_channel(int type) {
        checkChannelViewBySetChannelType(type);
    }

    public PayChannelListView(Context context) {
        this(context, null);
    }

    public PayChannelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this layout itself, so the findViewById calls in initViews resolve against
        // the inflated children; this must run before initViews.
        LayoutInflater.from(context).inflate(R.layout.layout_pay_channel_list_view, this);
        initViews();
        initEvents();
    }

    private void initViews() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        llayout_public_bank = findViewById(R.id.llayout_public_bank);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_bank_no = (TextView) findViewById(R.id.txt_bank_no);
        txt_bank_name = (TextView) findViewById(R.id.txt_bank_name);
        mCentralWarehouseWarnTv = (TextView) findViewById(R.id.tv_taizhou_warn);

        CommonAdapter<PayChannel> adapter = new CommonAdapter<PayChannel>(getContext(), R.layout.item_pay_channel, payChannelList) {
            @Override
            protected void convert(ViewHolder holder, PayChannel payChannel, int position) {
                // calc runs on every bind, so the label, enabled state and icon follow the current
                // balances and the shared payMoney. For a disabled channel it also clears
                // checkStatus.
                payChannel.calc();
                ImageView img_channel_logo = (ImageView) holder.getView(R.id.img_channel_logo);
                TextView txt_channel_content = (TextView) holder.getView(R.id.txt_channel_content);
                ImageView img_channel_check_status = (ImageView) holder.getView(R.id.img_channel_check_status);
                if (payChannel.enable) {
                    img_channel_logo.setImageResource(payChannel.logoRes);
                    txt_channel_content.setTextColor(ContextCompat.getColor(PayChannelListView.this.getContext(), R.color.black));
                    if (payChannel.checkStatus) {
                        img_channel_check_status.setImageResource(R.drawable.ic_selected);
                    } else {
                        img_channel_check_status.setImageResource(R.drawable.ic_select);
                    }
                } else {
                    // Disabled rows use the alternate icon and always show the unselected mark,
                    // whatever checkStatus holds.
                    img_channel_logo.setImageResource(payChannel.logoResUnable);
                    img_channel_check_status.setImageResource(R.drawable.ic_select);
                    txt_channel_content.setTextColor(ContextCompat.getColor(PayChannelListView.this.getContext(), R.color.text_unable_tint));
                }

                setPayChannelText(txt_channel_content, payChannel.content);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps on disabled rows are ignored. position indexes payChannelList directly,
                // which works because the list and the adapter share one instance.
                if (payChannelList.get(position).enable) {
                    checkChannelViewBySetChannelType(payChannelList.get(position).type);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    // Text from "(" to the end is shown in gray
    private void setPayChannelText(TextView txt, String content) {
        // Both brackets must be present, but only the first "(" fixes where the span starts. For
        // "A(B)c", indices 1 to 5 are tinted, including the text after ")". content is
        // dereferenced, so it must be non-null.
        if (content.contains("(") && content.contains(")")) {
            int start = content.indexOf("(");
            int end = content.length();

            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray03)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt.setText(spannableString);
        } else {
            txt.setText(content);
        }
    }

    public void setPayMoney(double money) {
        // payMoney is static, so this amount applies to every PayChannel in every instance of this
        // view. The resort then recalculates which channels can still cover it.
        PayChannel.payMoney = money;
        sortListMakeUnablePaychannelToBottom();
    }

    public void setShopBalance(double shopBalance) {
        // Type 5 is looked up in the current list only. If the list has none, nothing changes and
        // no resort happens. Balances must therefore be set after the show method that adds the
        // channel.
        PayChannel shopBalancePayChannel = getPayChannelFromListByType(5);
        if (ObjectUtils.isObjectNotNull(shopBalancePayChannel)) {
            shopBalancePayChannel.canUseMoney = shopBalance;
            sortListMakeUnablePaychannelToBottom();
        }
    }

    public void setSpecialBalance(double specialBalance) {
        PayChannel payChannel = getPayChannelFromListByType(11);
        if (ObjectUtils.isObjectNotNull(payChannel)) {
            payChannel.canUseMoney = specialBalance;
            sortListMakeUnablePaychannelToBottom();
        }
    }

    public void setShoppingGoldBalance(double shoppingGoldBalance) {
        PayChannel shoppingGoldChannel = getPayChannelFromListByType(4);
        if (ObjectUtils.isObjectNotNull(shoppingGoldChannel)) {
            shoppingGoldChannel.canUseMoney = shoppingGoldBalance;
            sortListMakeUnablePaychannelToBottom();
        }
    }

    /**
     * Recomputes enable for every channel, then moves disabled ones after the enabled ones while
     * keeping each group's relative order. For [6 off, 5 on, 1, 2] the result is [5, 1, 2, 6].
     * Removal walks backwards so deleting an item does not shift indices still to be visited.
     */
    private void sortListMakeUnablePaychannelToBottom() {
        List<PayChannel> unableList = new ArrayList<>();
        for (PayChannel payChannel : payChannelList) {
            payChannel.calc();
            if (!payChannel.enable) {
                unableList.add(payChannel);
            }
        }
        for (int i = payChannelList.size() - 1; i >= 0; i--) {
            PayChannel enableChannel = payChannelList.get(i);
            if (!enableChannel.enable) {
                payChannelList.remove(enableChannel);
            }
        }
        payChannelList.addAll(unableList);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setIntegralBalance(double integralBalance) {
        // Unlike the other balance setters, this only refreshes the rows. calc in convert updates
        // the enabled state, but a channel that is now disabled keeps its position.
        PayChannel integralChannel = getPayChannelFromListByType(6);
        if (ObjectUtils.isObjectNotNull(integralChannel)) {
            integralChannel.canUseMoney = integralBalance;
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void showShopPayViewNoCredit() {
        // Each show method rebuilds the list from new channels, so earlier balances, checks and
        // ordering are dropped. canUseMoney is back to the no-limit value, nothing is checked
        // until a type is chosen, and the bank block is hidden to match.
        payChannelList.clear();
        llayout_public_bank.setVisibility(GONE);
        payChannelList.add(getPayChannelByType(5));
        payChannelList.add(getPayChannelByType(1));
        payChannelList.add(getPayChannelByType(2));
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void showAgentPayView(boolean hasSpecial) {
        payChannelList.clear();
        llayout_public_bank.setVisibility(GONE);
        payChannelList.add(getPayChannelByType(1));
        payChannelList.add(getPayChannelByType(2));
        payChannelList.add(getPayChannelByType(4));
        if (hasSpecial) {
            payChannelList.add(getPayChannelByType(11));
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void showShopPayViewWithCredit() {
        payChannelList.clear();
        llayout_public_bank.setVisibility(GONE);
        payChannelList.add(getPayChannelByType(6));
        payChannelList.add(getPayChannelByType(5));
        payChannelList.add(getPayChannelByType(1));
        payChannelList.add(getPayChannelByType(2));
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void showOnlyUpacpView() {
        payChannelList.clear();
        llayout_public_bank.setVisibility(GONE);
        payChannelList.add(getPayChannelByType(3));
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void showOnlyToPublicView() {
        payChannelList.clear();
        llayout_public_bank.setVisibility(GONE);
        payChannelList.add(getPayChannelByType(9));
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void showUpacpAndToPublicView() {
        payChannelList.clear();
        llayout_public_bank.setVisibility(GONE);
        payChannelList.add(getPayChannelByType(3));
        payChannelList.add(getPayChannelByType(9));
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void showBuyerPayView() {
        payChannelList.clear();
        llayout_public_bank.setVisibility(GONE);
        payChannelList.add(getPayChannelByType(4));
        payChannelList.add(getPayChannelByType(1));
        payChannelList.add(getPayChannelByType(2));
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void showIntegralBuyerPayView() {
        payChannelList.clear();
        llayout_public_bank.setVisibility(GONE);
        payChannelList.add(getPayChannelByType(1));
        payChannelList.add(getPayChannelByType(2));
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void showOnlyPingPPPayView() {
        payChannelList.clear();
        llayout_public_bank.setVisibility(GONE);
        payChannelList.add(getPayChannelByType(1));
        payChannelList.add(getPayChannelByType(2));
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void showOnlyCreditPayView() {
        payChannelList.clear();
        llayout_public_bank.setVisibility(GONE);
        payChannelList.add(getPayChannelByType(6));
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * All checks are cleared first. An unknown type leaves nothing checked, fires no listener and
     * hides the bank block.
     */
    public void checkChannelViewBySetChannelType(int checkChannelType) {
        resetAllChannel();
        PayChannel checkedPayChannel = getPayChannelFromListByType(checkChannelType);
        // The bank block is hidden first and shown again only when the checked channel is type 9,
        // so switching away from type 9 hides it.
        llayout_public_bank.setVisibility(GONE);
        if (checkedPayChannel != null) {
            checkedPayChannel.checkStatus = true;
            if (checkedPayChannel.type == 9) {
                llayout_public_bank.setVisibility(VISIBLE);
            }
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // The listener is called only after the rows are refreshed. It fires even when the type
        // was already checked.
        if (mPayChannelChangeListenr != null && checkedPayChannel != null) {
            mPayChannelChangeListenr.payChannelChanged(checkedPayChannel.type);
        }

    }

    public void setOnPayChannelChangeListenr(PayChannelChangeListenr changeListenr) {
        mPayChannelChangeListenr = changeListenr;
    }

    /**
     * Returns the first checked channel in list order, or null when none is checked.
     */
    public PayChannel getCheckedPayChannelFromList() {
        for (PayChannel payChannel : payChannelList) {
            if (payChannel.checkStatus) {
                return payChannel;
            }
        }
        return null;
    }

    private void resetAllChannel() {
        for (PayChannel payChannel : payChannelList) {
            payChannel.checkStatus = false;
        }
    }

    /**
     * Returns the first channel of that type in the current list, or null when the active show
     * method did not add that type.
     */
    private PayChannel getPayChannelFromListByType(int type) {
        for (PayChannel payChannel : payChannelList) {
            if (payChannel.type == type) {
                return payChannel;
            }
        }
        return null;
    }

    /**
     * Builds a new, unchecked channel with its label and icons. Types 1 to 3 get no disabled icon
     * and keep the no-limit balance, so calc always enables them. An unknown type keeps a null
     * label and a zero icon.
     */
    private PayChannel getPayChannelByType(int type) {
        PayChannel payChannel = new PayChannel(type);
        switch (type) {
            case 1:
                payChannel.content = "支付宝支付";
                payChannel.logoRes = R.drawable.ic_alipay;
                break;
            case 2:
                payChannel.content = "微信支付";
                payChannel.logoRes = R.drawable.ic_pay_wechat;
                break;
            case 3:
                payChannel.content = "银联支付";
                payChannel.logoRes = R.drawable.ic_union_pay;
                break;
            case 5:
                payChannel.content = "店铺余额";
                payChannel.logoRes = R.drawable.ic_paychannel_shop_balance;
                payChannel.logoResUnable = R.drawable.ic_paychannel_shop_balance_unable;
                break;
            case 4:
                payChannel.content = "购物金支付";
                payChannel.logoRes = R.drawable.ic_paychannel_shopping_gold;
                payChannel.logoResUnable = R.drawable.ic_paychannel_shopping_gold_unable;
                break;
            case 6:
                payChannel.content = "液豆支付";
                payChannel.logoRes = R.drawable.ic_paychannel_credit;
                payChannel.logoResUnable = R.drawable.ic_paychannel_credit_unable;
                break;
            case 11:
                payChannel.content = "前置仓专项采购金";
                payChannel.logoRes = R.drawable.ic_paychannel_special_balance;
                payChannel.logoResUnable = R.drawable.ic_paychannel_special_balance_unable;
                break;
            case 9:
                payChannel.content = "对公转账";
                payChannel.logoRes = R.drawable.ic_paychannel_public_bank;
                payChannel.logoResUnable = R.drawable.ic_paychannel_public_bank;
                break;
        }
        return payChannel;
    }

    /**
     * Receives the type of the newly checked channel from checkChannelViewBySetChannelType.
     */
    public interface PayChannelChangeListenr {
        void payChannelChanged(int pay_channel);
    }

    private void initEvents() {
    }

    /**
     * One row of the list. Types 4, 5, 6 and 11 have balance setters, and type 9 shows the bank
     * block. enable only reflects the balances after calc has run.
     */
    public static class PayChannel {
        public String content;
        public int logoRes;
        public int logoResUnable;
        public int type;
        public boolean checkStatus = false;
        public boolean enable;
        // -9999 means the channel has no balance limit
        public double canUseMoney = -9999;
        /**
         * Shared by all channels; set through setPayMoney and compared with canUseMoney in calc.
         */
        public static double payMoney;

        public PayChannel(int type) {
            this.type = type;
        }

        /**
         * A channel whose canUseMoney is still the sentinel is always enabled. Otherwise enable
         * needs canUseMoney >= payMoney, so 50 against 50 is enabled and 30 against 50 is not.
         * Types 4, 5, 6 and 11 then get a label that matches their state.
         */
        public void calc() {
            if (this.canUseMoney == -9999) {
                enable = true;
            } else {
                if (this.canUseMoney >= payMoney) {
                    enable = true;
                } else {
                    enable = false;
                }
            }
            if (enable) {
                switch (this.type) {
                    case 4:
                        this.content = "购物金支付";
                        break;
                    case 5:
                        this.content = "店铺余额支付";
                        break;
                    case 6:
                        // In both states the credit label shows the remaining amount in brackets,
                        // which setPayChannelText tints gray.
                        this.content = "液豆支付(剩余" + this.canUseMoney + ")";
                        break;
                    case 11:
                        this.content = "前置仓专项采购金";
                        break;
                }
            } else {
                switch (this.type) {
                    case 4:
                        this.content = "购物金不足";
                        break;
                    case 5:
                        this.content = "店铺余额不足";
                        break;
                    case 6:
                        this.content = "液豆支付(剩余" + this.canUseMoney + ")";
                        break;
                    case 11:
                        this.content = "前置仓专项采购金不足";
                        break;
                }
                // This unchecks the channel without calling the listener, so a selection can
                // disappear when balances or payMoney change.
                this.checkStatus = false;
            }
        }
    }

    public BalanceResponse.DataBean getBalanceBean() {
        return mBalanceBean;
    }

    public void setBalanceBean(BalanceResponse.DataBean balanceBean) {
        mBalanceBean = balanceBean;
    }

    public void setPublicBankInfo(String account, String bankCode, String bankName) {
        // These fill the block that checkChannelViewBySetChannelType shows for type 9; the texts
        // can be set while the block is hidden.
        txt_name.setText(account);
        txt_bank_no.setText(bankCode);
        txt_bank_name.setText(bankName);
    }

    public void setCentralWarehouseWarn(String msg) {
        // Setting the text does not change visibility; showCentralWarehouseWarn displays it.
        mCentralWarehouseWarnTv.setText(msg);
    }

    public void showCentralWarehouseWarn() {
        mCentralWarehouseWarnTv.setVisibility(VISIBLE);
    }

    public void hideCentralWarehouseWarn() {
        mCentralWarehouseWarnTv.setVisibility(GONE);
    }
}
