/*
 * Renders a received goods message as a card with a name, price, image and optional rebate tag.
 * buildChatView inflates the received goods layout when there is no view to reuse.
 * buildChattingData first runs the base-class state step. Then, when the user data contains either
 * goods marker, it parses the text body into parts and fills the card. The body is split by
 * StringUtils.SEPARATOR, then by the literal two characters "/n", then by commas, and the first
 * split with more than two parts wins. Part 0 is the name, part 1 the price, part 2 the image URL,
 * and parts 5 and 6 feed the rebate rule.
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

public class GoodsBeanRxRow extends BaseChattingRow {

    public GoodsBeanRxRow(int type) {
        super(type);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        // 构建一个容器
        if (convertView == null) {
            ChattingItemContainer container = new ChattingItemContainer(inflater, R.layout.layout_im_chatting_item_goods_bean_from);
            GoodsBeanViewHolder holder = new GoodsBeanViewHolder(mRowType);
            holder.initBaseHolder(container, true);
            container.setTag(holder);
            convertView = container;
        }
        return convertView;
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.GOODS_BEAN_ROW_RECEIVED.ordinal();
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
            getMsgStateResId(position, holder, detail, clickListener);


            String userData = detail.getUserData();
            // This is a substring test, not a JSON parse. When neither marker appears, the card
            // views and the click listener are left untouched.
            if (!TextUtils.isEmpty(userData) && (userData.contains(ChattingsRowUtils.ROW_TYPE_GOODS) || userData.contains("txt_goods_msgType"))) {
                String msg = msgBody.getMessage();
                showGoodsInfo(context, holder, msg);
                holder.relativeLayout.setTag(viewTag);
                holder.relativeLayout.setOnClickListener(clickListener);
            }

        }
    }

    private void showGoodsInfo(Context context, GoodsBeanViewHolder holder, String msg) {
        // All three splits are computed first, though only one is used. Each argument is treated
        // as a regular expression, and split drops trailing empty parts, so a body like "Tea,12,"
        // yields only two parts.
        String[] split = msg.split(StringUtils.SEPARATOR);
        String[] split1 = msg.split("/n");
        String[] split2 = msg.split(",");

        // More than two parts guarantees that indices 0 to 2 exist. For example, "Tea,12,img.png",
        // with no separator match and no "/n", gives one part from each of the first two splits
        // and three from the comma split, which is then used.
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
            // split is empty when the body consists only of separator matches, and then the raw
            // body is shown instead.
            holder.getDescTextView().setText(split.length > 0 ? split[0] : msg);
        }
    }

    private void showGoodsInfoView(Context context, GoodsBeanViewHolder holder, String[] split) {
        holder.mGoodsNameTv.setText(split[0]);
        // The price is shown as the raw text of the part, with no number formatting.
        holder.mGoodsPriceTv.setText(split[1]);
        String goodsImgUrl = split[2];
        // An empty URL skips loading and shows the layout's default image.
        if (!TextUtils.isEmpty(goodsImgUrl)) {
            ImageLoader.loadByUrl(context, goodsImgUrl, holder.mGoodsIv);
        } else {
            holder.mGoodsIv.setImageResource(R.drawable.ic_goods);
        }

        // At least 7 parts are needed. With fewer, the rebate tag is hidden.
        if (split.length > 6) {
            try {
                // Parts 3 and 4 are not read. YZHApp.sUserData is dereferenced, so it must be set
                // when a message with seven or more parts is bound. On a parse failure, for
                // example "5.0", the tag's visibility is left as it was.
                boolean showRebateTag = GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(), Integer.parseInt(split[5]), Integer.parseInt(split[6]));
                if (showRebateTag) {
                    holder.mGoodsrebateTagIv.setVisibility(View.VISIBLE);
                } else {
                    holder.mGoodsrebateTagIv.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


        } else {
            holder.mGoodsrebateTagIv.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View target,
                                          ECMessage detail) {
        // Adds nothing to the menu and reports false.
        return false;
    }
}
