/*
 * Holds one point's name and address parts (province, city, country and detail address) as
 * separate strings with getters and setters; all start null, and nothing here joins them into one
 * address or checks them.
 */
package com.talvanix.supersend.bean;

public class MerchantTakePointDetailBean {
    private String name;
    private String province;
    private String city;
    private String country;
    /**
     * Detail text kept apart from the region fields, so callers assemble the full address
     * themselves.
     */
    private String detailAddress;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
