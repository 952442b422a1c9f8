/*
 * Holds one address record: id, name, province, city, country and detail address, all as Strings.
 * It implements Serializable, and since every field is a String an instance can be serialized as
 * it is. StoresDetailBean holds a list of these for its shop addresses. No method joins or checks
 * the parts, and each getter returns only what its setter last stored.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class TakePointAddressBean implements Serializable {

    private String id;
    private String name;
    private String province;
    private String city;
    private String country;
    private String detailAddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
