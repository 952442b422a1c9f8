/*
 * Holds an account list result, in which result wraps two lists of the same account type:
 * financeAccountList and defaultFinanceAccountList. There are plain getters and setters only, with
 * nothing checked or copied, so a missing list stays null.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class AccountListBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<FinanceAccountListBean> financeAccountList;
        /**
         * This has the same element type as financeAccountList, so one account object fits either
         * list unchanged.
         */
        private List<FinanceAccountListBean> defaultFinanceAccountList;

        public List<FinanceAccountListBean> getFinanceAccountList() {
            return financeAccountList;
        }

        public void setFinanceAccountList(List<FinanceAccountListBean> financeAccountList) {
            this.financeAccountList = financeAccountList;
        }

        public List<FinanceAccountListBean> getDefaultFinanceAccountList() {
            return defaultFinanceAccountList;
        }

        public void setDefaultFinanceAccountList(List<FinanceAccountListBean> defaultFinanceAccountList) {
            this.defaultFinanceAccountList = defaultFinanceAccountList;
        }

        /**
         * This class is Serializable, unlike its enclosing classes, so a single account can be
         * passed where java.io.Serializable is required, such as an Intent extra. Its fields are
         * an int and Strings, all of which are serializable.
         */
        public static class FinanceAccountListBean implements Serializable {
            /**
             * The id is a primitive, so an absent id reads as 0.
             */
            private int id;
            private String openName;
            private String openAccount;
            private String openBank;
            /**
             * whetherCommon and isSelected are Strings, not booleans, and the bean holds whatever
             * value it is given.
             */
            private String whetherCommon;
            private String isSelected;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOpenName() {
                return openName;
            }

            public void setOpenName(String openName) {
                this.openName = openName;
            }

            public String getOpenAccount() {
                return openAccount;
            }

            public void setOpenAccount(String openAccount) {
                this.openAccount = openAccount;
            }

            public String getOpenBank() {
                return openBank;
            }

            public void setOpenBank(String openBank) {
                this.openBank = openBank;
            }

            public String getWhetherCommon() {
                return whetherCommon;
            }

            public void setWhetherCommon(String whetherCommon) {
                this.whetherCommon = whetherCommon;
            }

            public String getIsSelected() {
                return isSelected;
            }

            public void setIsSelected(String isSelected) {
                this.isSelected = isSelected;
            }
        }
    }
}
