/*
 * Models a paged customer-list result: the outer object holds one ResultBean, which holds a
 * totalPage count kept as text and a list of CustomerListBean records. Only CustomerListBean is
 * Serializable, so single customers can be serialized apart from the page that carried them, while
 * the two wrapper levels cannot. Each customer record groups contact and address text, sender
 * data, display and level settings, an embedded ContractHistoryDTO and an address list, plus an
 * isSelected flag that has no counterpart among the other fields.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class CustomManagerListBean {
    /**
     * Null until set, so code reading getResult().getCustomerList() must check both levels for
     * null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * totalPage is a String; nothing here checks that it is numeric, so turning it into a page
         * count needs parsing that copes with null or non-numeric text.
         */
        private String totalPage;
        /**
         * Stored by reference and null until set; an empty list and a null list are different
         * states the caller must tell apart.
         */
        private List<CustomerListBean> customerList;

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public List<CustomerListBean> getCustomerList() {
            return customerList;
        }

        public void setCustomerList(List<CustomerListBean> customerList) {
            this.customerList = customerList;
        }

        public static class CustomerListBean implements Serializable {
            private String customerId;
            private String customerName;
            private String companyName;
            /**
             * companyName and companyAbbreviation are separate fields; nothing derives the
             * abbreviation from the full name.
             */
            private String companyAbbreviation;
            private String phone;
            /**
             * province, city, area and address are separate text fields, while addressList holds
             * further addresses; nothing here keeps the single address and the list in step.
             */
            private String province;
            private String city;
            private String area;
            private String address;
            /**
             * priceUnit is text with no fixed set of values in this class.
             */
            private String priceUnit;
            private String weChat;
            /**
             * senderId is a single String while senderName is a list of Strings, so one record can
             * carry several sender names against one id; nothing matches their counts.
             */
            private String senderId;
            private List<String> senderName;
            /**
             * showContacts, showPhone and showAddress are Strings, not booleans, so checks on them
             * compare text and must allow null.
             */
            private String showContacts;
            private String showPhone;
            private String showAddress;
            private String customerLevel;
            /**
             * period and periodTime are two independent String fields; neither is computed from
             * the other.
             */
            private String period;
            private String periodTime;
            private String status;
            /**
             * operateDeleteUserName is set like any other field; this class does not tie it to
             * status.
             */
            private String operateDeleteUserName;
            /**
             * Embeds a whole ContractHistoryDTO, itself Serializable, by reference; changes made
             * through getDefaultDemand() alter the object this customer holds.
             */
            private ContractHistoryDTO defaultDemand;
            private List<AddressListBean> addressList;
            /**
             * False by default; because the accessors are isSelected() and setSelected(),
             * property-based tools see it as selected while tools that read fields directly see
             * isSelected.
             */
            private boolean isSelected;

            public String getCustomerId() {
                return customerId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCompanyAbbreviation() {
                return companyAbbreviation;
            }

            public void setCompanyAbbreviation(String companyAbbreviation) {
                this.companyAbbreviation = companyAbbreviation;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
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

            public String getPriceUnit() {
                return priceUnit;
            }

            public void setPriceUnit(String priceUnit) {
                this.priceUnit = priceUnit;
            }

            public String getWeChat() {
                return weChat;
            }

            public void setWeChat(String weChat) {
                this.weChat = weChat;
            }

            public String getSenderId() {
                return senderId;
            }

            public void setSenderId(String senderId) {
                this.senderId = senderId;
            }

            public List<String> getSenderName() {
                return senderName;
            }

            public void setSenderName(List<String> senderName) {
                this.senderName = senderName;
            }

            public String getShowContacts() {
                return showContacts;
            }

            public void setShowContacts(String showContacts) {
                this.showContacts = showContacts;
            }

            public String getShowPhone() {
                return showPhone;
            }

            public void setShowPhone(String showPhone) {
                this.showPhone = showPhone;
            }

            public String getShowAddress() {
                return showAddress;
            }

            public void setShowAddress(String showAddress) {
                this.showAddress = showAddress;
            }

            public String getCustomerLevel() {
                return customerLevel;
            }

            public void setCustomerLevel(String customerLevel) {
                this.customerLevel = customerLevel;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getPeriodTime() {
                return periodTime;
            }

            public void setPeriodTime(String periodTime) {
                this.periodTime = periodTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOperateDeleteUserName() {
                return operateDeleteUserName;
            }

            public void setOperateDeleteUserName(String operateDeleteUserName) {
                this.operateDeleteUserName = operateDeleteUserName;
            }

            public ContractHistoryDTO getDefaultDemand() {
                return defaultDemand;
            }

            public void setDefaultDemand(ContractHistoryDTO defaultDemand) {
                this.defaultDemand = defaultDemand;
            }

            public List<AddressListBean> getAddressList() {
                return addressList;
            }

            public void setAddressList(List<AddressListBean> addressList) {
                this.addressList = addressList;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }
        }
    }
}
