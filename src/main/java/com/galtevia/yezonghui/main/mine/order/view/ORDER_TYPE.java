/*
 * Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so parceling keeps only the type.
 */
package com.galtevia.yezonghui.main.mine.order.view;

import android.os.Parcel;
import android.os.Parcelable;

public class ORDER_TYPE implements Parcelable {
    /**
     * Android rebuilds instances through this field, so it must stay public, static, final and
     * named CREATOR.
     */
    public static final Creator<ORDER_TYPE> CREATOR = new Creator<ORDER_TYPE>() {
        @Override
        public ORDER_TYPE createFromParcel(Parcel in) {
            return new ORDER_TYPE(in);
        }

        @Override
        public ORDER_TYPE[] newArray(int size) {
            return new ORDER_TYPE[size];
        }
    };

    public ORDER_TYPE() {
    }

    protected ORDER_TYPE(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
