/*
 * Holds one image reference that may come from a local path, a remote URL or a drawable resource
 * id, and carries it between Android components as a Parcelable. getCurrentImg picks the path
 * first, then the URL, ignoring empty strings; the resource id is not consulted there and is read
 * only through its own getter. getAddImgBean builds an entry whose path and URL are empty, so its
 * only image is a drawable.
 */
package com.galtevia.yezonghui.main.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galtevia.yezonghui.R;

public class ImgBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; swapping the
        // two writeString calls would silently swap path and URL on the receiving side.
        dest.writeString(this.imgPath);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.imgResId);
    }

    public static final Creator<ImgBean> CREATOR = new Creator<ImgBean>() {
        @Override
        public ImgBean createFromParcel(Parcel in) {
            return new ImgBean(in);
        }

        @Override
        public ImgBean[] newArray(int size) {
            return new ImgBean[size];
        }
    };

    public ImgBean() {
    }

    /**
     * the path of the image
     */
    private String imgPath = null;

    /**
     * the url of the image
     */
    private String imgUrl = null;

    /**
     * the resId of the image
     */
    private int imgResId = -9999;

    protected ImgBean(Parcel in) {
        this.imgPath = in.readString();
        this.imgUrl = in.readString();
        this.imgResId = in.readInt();
    }

    public ImgBean(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * 获取当前 图片地址
     */
    public String getCurrentImg() {
        // TextUtils.isEmpty treats null and "" alike, so a path of "" with a URL set returns the
        // URL; with both empty, as in getAddImgBean, this returns null.
        if (!TextUtils.isEmpty(imgPath)) {
            return imgPath;
        } else if (!TextUtils.isEmpty(imgUrl)) {
            return imgUrl;
        } else {
            return null;
        }
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public static ImgBean getAddImgBean() {
        ImgBean imgBean = new ImgBean();
        imgBean.setImgUrl("");
        imgBean.setImgPath("");
        imgBean.setImgResId(R.drawable.ic_picture_add);
        return imgBean;
    }
}
