/*
 * Holds one result object of company label text fields, each a plain string with a getter and
 * setter. The wrapper and every field stay null until set, and no value is checked or formatted
 * here, so callers that print or show these fields must handle null themselves.
 */
package com.talvanix.supersend.bean;

public class LabelBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Identifier kept as a string, not parsed as a number.
         */
        private String companyLabelId;
        private String companyName;
        /**
         * Shipping time is stored as raw text; no date format is enforced.
         */
        private String shippingTime;
        private String address;
        private String phone;
        private String bank;
        /**
         * Free-text fields with no length or content limits applied here.
         */
        private String other;
        private String statement;
        /**
         * Kept under this name as a plain string; nothing here checks its content.
         */
        private String erCode;
        /**
         * Flag held as a string, not a boolean; the accepted values are decided by the code that
         * reads it.
         */
        private String isShowRemark;

        public String getCompanyLabelId() {
            return companyLabelId;
        }

        public void setCompanyLabelId(String companyLabelId) {
            this.companyLabelId = companyLabelId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getShippingTime() {
            return shippingTime;
        }

        public void setShippingTime(String shippingTime) {
            this.shippingTime = shippingTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getStatement() {
            return statement;
        }

        public void setStatement(String statement) {
            this.statement = statement;
        }

        public String getErCode() {
            return erCode;
        }

        public void setErCode(String erCode) {
            this.erCode = erCode;
        }

        public String getIsShowRemark() {
            return isShowRemark;
        }

        public void setIsShowRemark(String isShowRemark) {
            this.isShowRemark = isShowRemark;
        }
    }
}
