/*
 * Holds a list of ResultBean rows, each carrying one factory's id, name, abbreviation, contact and
 * phone as separate String fields. The outer setter stores the caller's list reference and the
 * getter returns that same reference, so a change made to the list through either side is visible
 * to the other.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ProcessFactoryManagerSearchResultBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Every field, the id included, is a String and starts null until set; no setter trims or
         * checks its argument.
         */
        private String factoryId;
        private String factoryName;
        private String factoryAbbreviation;
        private String contacts;
        private String phone;

        public String getFactoryId() {
            return factoryId;
        }

        public void setFactoryId(String factoryId) {
            this.factoryId = factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public String getFactoryAbbreviation() {
            return factoryAbbreviation;
        }

        public void setFactoryAbbreviation(String factoryAbbreviation) {
            this.factoryAbbreviation = factoryAbbreviation;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
