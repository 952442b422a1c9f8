/*
 * Carries a district's adcode and name across an Android Parcel: writeToParcel writes adcode and
 * then name, and the Parcel constructor reads them back in that same order, which must stay
 * matched or the two values swap.
 */
package com.talvanix.supersend.bean.apply_for_pay;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable node for a district, an element of a city's list. */
public class DistrictBeanApplyForPay implements Parcelable {

    private String adcode;
    private String name;

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    /**
     * Maps a null name to an empty string for callers, while the raw field, null included, is what
     * goes into the parcel.
     */
    public String getName() {
        return (name == null) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DistrictBeanApplyForPay> CREATOR = new Creator<DistrictBeanApplyForPay>() {
        @Override
        public DistrictBeanApplyForPay createFromParcel(Parcel in) {
            return new DistrictBeanApplyForPay(in);
        }

        @Override
        public DistrictBeanApplyForPay[] newArray(int size) {
            return new DistrictBeanApplyForPay[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adcode);
        dest.writeString(this.name);
    }

    public DistrictBeanApplyForPay() {
    }

    protected DistrictBeanApplyForPay(Parcel in) {
        this.adcode = in.readString();
        this.name = in.readString();
    }
}
