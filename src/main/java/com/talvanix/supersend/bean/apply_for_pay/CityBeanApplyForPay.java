/*
 * Holds one city's adcode, name and district list, and moves them between Android components
 * through Parcel. writeToParcel writes adcode, then name, then the districts, and the Parcel
 * constructor reads them back in that same order, so the two must change together. getName turns a
 * null name into an empty string, whereas toString returns the field as it is.
 */
package com.talvanix.supersend.bean.apply_for_pay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CityBeanApplyForPay implements Parcelable {

    @Override
    public String toString() {
        // Returns the raw field, so it is null when no name was set, unlike getName.
        return name;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    private String adcode;
    private String name;
    private ArrayList<DistrictBeanApplyForPay> distr;

    public static Creator<CityBeanApplyForPay> getCREATOR() {
        return CREATOR;
    }

    public String getName() {
        return (name == null) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<DistrictBeanApplyForPay> getDistricts() {
        return distr;
    }

    public void setDistricts(ArrayList<DistrictBeanApplyForPay> districts) {
        this.distr = districts;
    }

    @Override
    public int describeContents() {
        // Zero means none of the written fields carry file descriptors.
        return 0;
    }

    public static final Creator<CityBeanApplyForPay> CREATOR = new Creator<CityBeanApplyForPay>() {
        @Override
        public CityBeanApplyForPay createFromParcel(Parcel in) {
            return new CityBeanApplyForPay(in);
        }

        @Override
        public CityBeanApplyForPay[] newArray(int size) {
            return new CityBeanApplyForPay[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adcode);
        dest.writeString(this.name);
        dest.writeTypedList(this.distr);
    }

    public CityBeanApplyForPay() {
    }

    protected CityBeanApplyForPay(Parcel in) {
        this.adcode = in.readString();
        this.name = in.readString();
        // Rebuilds each district through DistrictBeanApplyForPay.CREATOR; reading out of the write
        // order would put values into the wrong fields.
        this.distr = in.createTypedArrayList(DistrictBeanApplyForPay.CREATOR);
    }
}
