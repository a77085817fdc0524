/*
 * Holds one goods review within an order, with ids, a score, text, a comma-separated image string
 * and the seller's reply. It also keeps a list of image entries built from that string.
 * createImgBeanList must run before code relies on getImgBeanList returning a non-null list,
 * unless setImgBeanList was called first. The bean is a Parcelable, and writeToParcel and the
 * Parcel constructor move the thirteen fields in one shared order, with the image list in the
 * middle.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderCommodityCommentBean implements Parcelable {
    /**
     * Log tag used by createImgBeanList.
     */
    private static final String TAG = "OrderCommodityCommentBean";

    private String orderInfoId;
    private String mainGoodsId;
    private String baseGoodsId;
    private String shopId;
    private String attrValue;
    private int score;//评分
    private String content;
    private String image;
    private String userName;
    private String subImg;//缩略图
    private String id;//评论Id
    private String sellerReply;
    /**
     * Null after the no-argument constructor; it is filled by createImgBeanList or setImgBeanList,
     * or restored from a Parcel.
     */
    private List<ImgBean> mImgBeanList;//需要自己处理

    /**
     * 由逗号分隔的 image 生成图片列表；列表为空时放入一个添加图片的占位项
     */
    public void createImgBeanList() {
        // Logs each call under TAG, whether or not the list gets built.
        LogUtils.e(TAG, "createImgBeanList: ");
        // The list is built from image only when it does not exist yet, so a list that was already
        // set or built is never rebuilt from image.
        if (mImgBeanList == null) {
            mImgBeanList = new ArrayList<>();
            if (image != null && image.length() > 0) {
                // Splits on commas, so image "a.jpg,b.jpg" yields two entries with URLs "a.jpg"
                // and "b.jpg", in that order. Trailing empty pieces are dropped by String.split,
                // so "a.jpg," yields just one entry.
                String[] imgArray = image.split(",");
                if (!ArrayUtils.isEmpty(imgArray)) {
                    for (String temp : imgArray) {
                        ImgBean imgBean = new ImgBean();
                        imgBean.setImgUrl(temp);
                        mImgBeanList.add(imgBean);
                    }
                }
            } else {
                // Reached when image is null or empty; the list was created just above, so the
                // placeholder from ImgBean.getAddImgBean becomes its only entry.
                if (mImgBeanList.size() == 0) {
                    mImgBeanList.add(ImgBean.getAddImgBean());
                }
            }

        } else {
            // On later calls the existing list is kept as it is, and it gets a placeholder only if
            // it has been emptied, so repeated calls do not duplicate the entries taken from
            // image.
            if (mImgBeanList.size() == 0) {
                mImgBeanList.add(ImgBean.getAddImgBean());
            }
        }
    }


    public OrderCommodityCommentBean() {
    }

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public String getMainGoodsId() {
        return mainGoodsId;
    }

    public void setMainGoodsId(String mainGoodsId) {
        this.mainGoodsId = mainGoodsId;
    }

    public String getBaseGoodsId() {
        return baseGoodsId;
    }

    public void setBaseGoodsId(String baseGoodsId) {
        this.baseGoodsId = baseGoodsId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSubImg() {
        return subImg;
    }

    public void setSubImg(String subImg) {
        this.subImg = subImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSellerReply() {
        return sellerReply;
    }

    public void setSellerReply(String sellerReply) {
        this.sellerReply = sellerReply;
    }

    /**
     * Returns the list itself rather than a copy, so changes made by callers show up in this bean
     * and in the next parcel written from it.
     */
    public List<com.galtevia.yezonghui.main.shop.bean.ImgBean> getImgBeanList() {
        return mImgBeanList;
    }

    public void setImgBeanList(List<com.galtevia.yezonghui.main.shop.bean.ImgBean> imgBeanList) {
        this.mImgBeanList = imgBeanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderInfoId);
        dest.writeString(this.mainGoodsId);
        dest.writeString(this.baseGoodsId);
        dest.writeString(this.shopId);
        dest.writeString(this.attrValue);
        dest.writeInt(this.score);
        dest.writeString(this.content);
        dest.writeString(this.image);
        dest.writeString(this.userName);
        dest.writeString(this.subImg);
        // The image list sits between subImg and id in the wire order. A null list is written as a
        // -1 length marker, and createTypedArrayList turns that marker back into null.
        dest.writeTypedList(this.mImgBeanList);
        dest.writeString(this.id);
        dest.writeString(this.sellerReply);
    }

    /**
     * Reads fields in the same order writeToParcel writes them, including the typed image list,
     * which is rebuilt through ImgBean.CREATOR before id and sellerReply are read.
     */
    protected OrderCommodityCommentBean(Parcel in) {
        this.orderInfoId = in.readString();
        this.mainGoodsId = in.readString();
        this.baseGoodsId = in.readString();
        this.shopId = in.readString();
        this.attrValue = in.readString();
        this.score = in.readInt();
        this.content = in.readString();
        this.image = in.readString();
        this.userName = in.readString();
        this.subImg = in.readString();
        // Each image entry is rebuilt through ImgBean.CREATOR, so ImgBean must be a Parcelable
        // whose layout matches what writeTypedList wrote.
        this.mImgBeanList = in.createTypedArrayList(com.galtevia.yezonghui.main.shop.bean.ImgBean.CREATOR);
        this.id = in.readString();
        this.sellerReply = in.readString();
    }

    public static final Creator<OrderCommodityCommentBean> CREATOR = new Creator<OrderCommodityCommentBean>() {
        @Override
        public OrderCommodityCommentBean createFromParcel(Parcel source) {
            return new OrderCommodityCommentBean(source);
        }

        @Override
        public OrderCommodityCommentBean[] newArray(int size) {
            return new OrderCommodityCommentBean[size];
        }
    };
}
