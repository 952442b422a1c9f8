/*
 * Holds one province's adcode, name and city list, and carries them through Parcel, nesting each
 * city's own parcel data through writeTypedList. writeToParcel and the Parcel constructor must
 * keep the same field order: adcode, name, cities. getName maps a null name to an empty string;
 * toString does not.
 */
package com.talvanix.supersend.bean.apply_for_pay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProvinceBeanApplyForPay implements Parcelable {

    @Override
    public String toString() {
        // Returns the raw field, which is null if unset, unlike getName.
        return name;
    }

    private String adcode;
    private String name;

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getName() {
        return (name == null) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
    private ArrayList<CityBeanApplyForPay> distr;

    public ArrayList<CityBeanApplyForPay> getDistricts() {
        return distr;
    }

    public void setDistricts(ArrayList<CityBeanApplyForPay> districts) {
        this.distr = districts;
    }

    public static Creator<ProvinceBeanApplyForPay> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adcode);
        dest.writeString(this.name);
        dest.writeTypedList(this.distr);
    }

    public ProvinceBeanApplyForPay() {
    }

    protected ProvinceBeanApplyForPay(Parcel in) {
        this.adcode = in.readString();
        this.name = in.readString();
        // Uses CityBeanApplyForPay.CREATOR, which in turn reads each city's district list, so one
        // call restores a whole province subtree.
        this.distr = in.createTypedArrayList(CityBeanApplyForPay.CREATOR);
    }

    /**
     * Must stay public, static and named CREATOR, because Parcel looks it up by that name when it
     * reads this type back.
     */
    public static final Creator<ProvinceBeanApplyForPay> CREATOR = new Creator<ProvinceBeanApplyForPay>() {
        @Override
        public ProvinceBeanApplyForPay createFromParcel(Parcel source) {
            return new ProvinceBeanApplyForPay(source);
        }

        @Override
        public ProvinceBeanApplyForPay[] newArray(int size) {
            return new ProvinceBeanApplyForPay[size];
        }
    };
}
