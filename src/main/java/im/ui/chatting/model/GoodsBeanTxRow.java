/*
 * Renders a sent goods message as a card with a name, price, image and optional rebate tag.
 * buildChatView inflates the outgoing goods layout when there is no view to reuse.
 * buildChattingData runs the base-class state step for every message, then fills the card only
 * when the user data contains the goods row marker. The text body is split by
 * StringUtils.SEPARATOR, then by the literal "/n", then by commas, and the first split giving more
 * than two parts supplies the name, price and image URL. Parts 5 and 6 feed the rebate check. The
 * tag is hidden before that check, so a recycled row starts hidden.
 */
package im.ui.chatting.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.StringUtils;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import im.ui.chatting.ChattingActivity;
import im.ui.chatting.ChattingsRowUtils;
import im.ui.chatting.holder.BaseHolder;
import im.ui.chatting.holder.GoodsBeanViewHolder;
import im.ui.chatting.view.ChattingItemContainer;

public class GoodsBeanTxRow extends BaseChattingRow {

    public GoodsBeanTxRow(int type) {
        super(type);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        // 构建一个容器
        if (convertView == null) {
            ChattingItemContainer container = new ChattingItemContainer(inflater, R.layout.layout_im_chatting_item_goods_bean_to);
            GoodsBeanViewHolder holder = new GoodsBeanViewHolder(mRowType);
            holder.initBaseHolder(container, false);
            container.setTag(holder);
            convertView = container;
        }

        return convertView;
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.GOODS_BEAN_ROW_TO.ordinal();
    }

    @Override
    protected void buildChattingData(Context context, BaseHolder _holder, ECMessage detail, int position) {

        GoodsBeanViewHolder holder = (GoodsBeanViewHolder) _holder;
        if (detail != null) {

            ViewHolderTag viewTag = ViewHolderTag.createTag(detail,
                    20, position);
            ECTextMessageBody msgBody = (ECTextMessageBody) detail.getBody();
            // The context must be a ChattingActivity, because the shared listener comes from its
            // chatting adapter.
            View.OnClickListener clickListener = ((ChattingActivity) context)
                    .mChattingFragment.getChattingAdapter()
                    .getOnClickListener();
            // The state step runs before the marker check, so send-state views update even for
            // rows without goods data.
            getMsgStateResId(position, holder, detail, clickListener);


            String userData = detail.getUserData();
            // Unlike the received row, the txt_goods_msgType marker alone does not qualify here.
            if (!TextUtils.isEmpty(userData) && userData.contains(ChattingsRowUtils.ROW_TYPE_GOODS)) {
                String msg = msgBody.getMessage();
                showGoodsInfo(context, holder, msg);
                holder.relativeLayout.setTag(viewTag);
                holder.relativeLayout.setOnClickListener(clickListener);
            }

        }
    }

    private void showGoodsInfo(Context context, GoodsBeanViewHolder holder, String msg) {
        // Each argument is a regular expression, and trailing empty parts are dropped. For
        // example, "Tea/n12/nimg.png", with no separator match, gives three parts from the "/n"
        // split, which is then used.
        String[] split = msg.split(StringUtils.SEPARATOR);
        String[] split1 = msg.split("/n");
        String[] split2 = msg.split(",");

        // More than two parts guarantees that indices 0 to 2 exist for the card.
        if (split.length > 2) {
            showGoodsInfoView(context, holder, split);
        } else if (split1.length > 2) {
            showGoodsInfoView(context, holder, split1);
        } else if (split2.length > 2) {
            showGoodsInfoView(context, holder, split2);
        } else {
            holder.mGoodsNameTv.setText("");
            holder.mGoodsPriceTv.setText("");
            holder.mGoodsIv.setImageResource(R.drawable.ic_goods);
            holder.mGoodsrebateTagIv.setVisibility(View.GONE);
            // split is empty only when the body is made entirely of separator matches, and then
            // the raw body is shown.
            holder.getDescTextView().setText(split.length > 0 ? split[0] : msg);
        }
    }

    private void showGoodsInfoView(Context context, GoodsBeanViewHolder holder, String[] split) {
        holder.mGoodsNameTv.setText(split[0]);
        // The price is shown as the raw text of the part, with no formatting.
        holder.mGoodsPriceTv.setText(split[1]);

        String goodsImgUrl = split[2];
        // An empty URL skips loading and shows the layout's default image.
        if (!TextUtils.isEmpty(goodsImgUrl)) {
            ImageLoader.loadByUrl(context, goodsImgUrl, holder.mGoodsIv);
        } else {
            holder.mGoodsIv.setImageResource(R.drawable.ic_goods);
        }
        // At least 7 parts are needed. With fewer, the rebate tag stays hidden.
        holder.mGoodsrebateTagIv.setVisibility(View.GONE);
        if (split.length > 6) {

            try {
                // This uses a different rebate rule from the received row. YZHApp.sUserData must
                // be set, and bad numbers leave the tag hidden.
                boolean showRebateTag = GoodsUtils.isShowRebateTagAgentStrategicPartner(YZHApp.sUserData.getUserType(), Integer.parseInt(split[5]), Integer.parseInt(split[6]));
                // Parts 5 and 6 must be plain integers such as "5"; parts 3 and 4 are not read.
                if (showRebateTag) {
                    holder.mGoodsrebateTagIv.setVisibility(View.VISIBLE);
                } else {
                    holder.mGoodsrebateTagIv.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View target,
                                          ECMessage detail) {
        // Adds nothing to the menu and reports false.
        return false;
    }
}
