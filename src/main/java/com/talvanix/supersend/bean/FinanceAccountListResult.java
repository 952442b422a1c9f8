/*
 * Wraps a single ResultBean that pairs one page of FinanceAccountListBean rows with summary
 * values: page count, account count, receivable totals in dollar and RMB, and a company name.
 * Every summary value is a String, including totalPage, which is an int in FactoryStoreInfoBean,
 * so each needs parsing before arithmetic. Neither this class nor its ResultBean implements
 * Serializable, although the rows in the list do.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class FinanceAccountListResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String totalPage;
        /**
         * Held as one String rather than as a collection; it contains whatever text was set.
         */
        private String defaultFinanceAccountList;
        private String accountCount;
        private String priceReceivableDollar;
        private String priceReceivableRMB;
        private String accountCompanyName;
        /**
         * Null until set, so check it before iterating. Each element carries its own isSelected
         * flag, so a selection made through these rows stays on those shared objects.
         */
        private List<FinanceAccountListBean> financeAccountList;

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public String getDefaultFinanceAccountList() {
            return defaultFinanceAccountList;
        }

        public void setDefaultFinanceAccountList(String defaultFinanceAccountList) {
            this.defaultFinanceAccountList = defaultFinanceAccountList;
        }

        public String getAccountCount() {
            return accountCount;
        }

        public void setAccountCount(String accountCount) {
            this.accountCount = accountCount;
        }

        public String getPriceReceivableDollar() {
            return priceReceivableDollar;
        }

        public void setPriceReceivableDollar(String priceReceivableDollar) {
            this.priceReceivableDollar = priceReceivableDollar;
        }

        public String getPriceReceivableRMB() {
            return priceReceivableRMB;
        }

        public void setPriceReceivableRMB(String priceReceivableRMB) {
            this.priceReceivableRMB = priceReceivableRMB;
        }

        public String getAccountCompanyName() {
            return accountCompanyName;
        }

        public void setAccountCompanyName(String accountCompanyName) {
            this.accountCompanyName = accountCompanyName;
        }

        public List<FinanceAccountListBean> getFinanceAccountList() {
            return financeAccountList;
        }

        public void setFinanceAccountList(List<FinanceAccountListBean> financeAccountList) {
            this.financeAccountList = financeAccountList;
        }
    }
}
