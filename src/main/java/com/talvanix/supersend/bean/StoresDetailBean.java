/*
 * Describes one store in detail: name, logo, phone, status, address parts, working hours, sample
 * types, a list of shop addresses and a list of delivery types. It only stores values. No method
 * here formats or validates them, joins the address parts or compares the hours.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class StoresDetailBean {

    private String name;
    private String logo;
    private String phoneNumber;
    /**
     * status is text, not an enum or a number, so any comparison against it is a string
     * comparison.
     */
    private String status;
    private String province;
    private String city;
    private String country;
    private String detailAddress;
    /**
     * Begin and end times are separate raw strings; nothing checks that begin comes before end.
     */
    private String workTimeBegin;
    private String workTimeEnd;
    /**
     * This field holds a single String rather than a List, so any splitting into separate sample
     * types has to happen outside this class.
     */
    private String sampleTypeList;
    /**
     * Shop addresses reuse TakePointAddressBean, so each entry carries an id, a name and the same
     * province, city, country and detail fields as the store itself.
     */
    private List<TakePointAddressBean> buinessShopAddressList;
    private List<StoreDeliverTypeBean> deliveryTypeList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getWorkTimeBegin() {
        return workTimeBegin;
    }

    public void setWorkTimeBegin(String workTimeBegin) {
        this.workTimeBegin = workTimeBegin;
    }

    public String getWorkTimeEnd() {
        return workTimeEnd;
    }

    public void setWorkTimeEnd(String workTimeEnd) {
        this.workTimeEnd = workTimeEnd;
    }

    public String getSampleTypeList() {
        return sampleTypeList;
    }

    public void setSampleTypeList(String sampleTypeList) {
        this.sampleTypeList = sampleTypeList;
    }

    public List<TakePointAddressBean> getBuinessShopAddressList() {
        return buinessShopAddressList;
    }

    public void setBuinessShopAddressList(List<TakePointAddressBean> buinessShopAddressList) {
        this.buinessShopAddressList = buinessShopAddressList;
    }

    public List<StoreDeliverTypeBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public void setDeliveryTypeList(List<StoreDeliverTypeBean> deliveryTypeList) {
        this.deliveryTypeList = deliveryTypeList;
    }
}
