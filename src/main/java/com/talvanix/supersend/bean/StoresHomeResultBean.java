/*
 * Wraps a list of store entries. Each entry carries identity, contact, address and working-hour
 * text, a description, a recommend flag stored as text, and two booleans, newFlag and seleted.
 * Only the entry class implements Serializable, so entries can be serialized on their own but the
 * wrapper cannot.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class StoresHomeResultBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Serializable is declared on the entry alone. All of its fields are Strings or booleans, so
     * serializing an entry needs nothing from other classes.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String name;
        private String logo;
        private String phoneNumber;
        private String status;
        private String province;
        private String city;
        private String country;
        private String detailAddress;
        private String descriptionText;
        private String workTimeBegin;
        private String workTimeEnd;
        /**
         * recommendFlag is text while newFlag is a boolean, so the two flags are read differently:
         * one by comparing strings, the other directly.
         */
        private String recommendFlag;
        /**
         * Both booleans start false on a new entry.
         */
        private boolean newFlag;
        /**
         * seleted changes only through its setter and is independent of the other fields; changing
         * it affects only this entry object.
         */
        private boolean seleted;

        /**
         * id is stored as text, and nothing enforces unique ids across the list.
         */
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

        public String getDescriptionText() {
            return descriptionText;
        }

        public void setDescriptionText(String descriptionText) {
            this.descriptionText = descriptionText;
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

        public String getRecommendFlag() {
            return recommendFlag;
        }

        public void setRecommendFlag(String recommendFlag) {
            this.recommendFlag = recommendFlag;
        }

        public boolean isNewFlag() {
            return newFlag;
        }

        public void setNewFlag(boolean newFlag) {
            this.newFlag = newFlag;
        }

        public boolean isSeleted() {
            return seleted;
        }

        public void setSeleted(boolean seleted) {
            this.seleted = seleted;
        }

        /**
         * A second getter for newFlag that returns the same field as isNewFlag. The two always
         * agree because neither keeps its own copy.
         */
        public boolean getNewFlag() {
            return newFlag;
        }
    }
}
