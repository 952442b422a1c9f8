/*
 * Holds one address record and its contacts as a plain mutable value: each getter returns the
 * stored field and each setter overwrites it, with no checks, copies or defaults beyond Java's
 * null. The nested contact type can be built empty, with a name and phone, or with a name, phone
 * and visibility flag, and a list of contacts hangs off the address. Both classes implement
 * Serializable, so an address and its contacts can pass through Java serialization together,
 * provided the list and its elements serialize.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Location is split into province, city, area and a free-text address line, each stored as its own
 * string and never combined here.
 */
public class AddressListBean implements Serializable {
    private String province;
    private String city;
    private String area;
    private String address;
    private String weChat;
    private String priceUnit;
    /**
     * Kept as a string rather than a boolean, so callers compare text; nothing here parses or
     * limits its value.
     */
    private String whetherDeleteAddress;
    private String currentName;
    private String currentPhone;
    /**
     * Null until setContactList is called; the setter stores the caller's list reference, so later
     * edits to that list show through getContactList.
     */
    private List<ContactListBean> contactList;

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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getWhetherDeleteAddress() {
        return whetherDeleteAddress;
    }

    public void setWhetherDeleteAddress(String whetherDeleteAddress) {
        this.whetherDeleteAddress = whetherDeleteAddress;
    }

    public String getCurrentName() {
        return currentName;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    public String getCurrentPhone() {
        return currentPhone;
    }

    public void setCurrentPhone(String currentPhone) {
        this.currentPhone = currentPhone;
    }

    public List<ContactListBean> getContactList() {
        return contactList;
    }

    public void setContactList(List<ContactListBean> contactList) {
        this.contactList = contactList;
    }

    /**
     * Static nested, so it can be created without an address instance; fields not passed to a
     * constructor stay null, so whetherDelete is set only through its setter.
     */
    public static class ContactListBean implements Serializable {
        private String contactName;
        private String phone;
        private String whetherShow;
        private String whetherDelete;

        public ContactListBean() {
        }

        public ContactListBean(String contactName, String phone) {
            this.contactName = contactName;
            this.phone = phone;
        }

        public ContactListBean(String contactName, String phone, String whetherShow) {
            this.contactName = contactName;
            this.phone = phone;
            this.whetherShow = whetherShow;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWhetherShow() {
            return whetherShow;
        }

        public void setWhetherShow(String whetherShow) {
            this.whetherShow = whetherShow;
        }

        public String getWhetherDelete() {
            return whetherDelete;
        }

        public void setWhetherDelete(String whetherDelete) {
            this.whetherDelete = whetherDelete;
        }
    }
}
