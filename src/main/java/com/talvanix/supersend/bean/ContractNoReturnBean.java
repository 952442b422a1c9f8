/*
 * Holds one nested result object carrying two money totals, a page count and two lists, all as
 * plain fields with getters and setters. Nothing is computed or validated, and unset fields stay
 * null.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ContractNoReturnBean {


    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * ResultBean is a static nested class, so it can be built without an outer
     * ContractNoReturnBean and then stored through setResult.
     */
    public static class ResultBean {

        /**
         * Both money totals and totalPage are Strings, so a caller that adds amounts or pages
         * through results must parse them and handle null or non-numeric text.
         */
        private String financeOrderSaleDayDollarMoney;
        private String financeOrderSaleDayMoney;
        private List<FinanceOrderPayListBean> financeOrderPayList;
        private String totalPage;
        private List<FinanceOrderSaleListBean> financeOrderSaleList;


        public String getFinanceOrderSaleDayDollarMoney() {
            return financeOrderSaleDayDollarMoney;
        }

        public void setFinanceOrderSaleDayDollarMoney(String financeOrderSaleDayDollarMoney) {
            this.financeOrderSaleDayDollarMoney = financeOrderSaleDayDollarMoney;
        }

        public String getFinanceOrderSaleDayMoney() {
            return financeOrderSaleDayMoney;
        }

        public void setFinanceOrderSaleDayMoney(String financeOrderSaleDayMoney) {
            this.financeOrderSaleDayMoney = financeOrderSaleDayMoney;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Returns the stored list reference, not a copy, and the pay-list getter below does the
         * same, so changes made through either reference alter this object.
         */
        public List<FinanceOrderSaleListBean> getFinanceOrderSaleList() {
            return financeOrderSaleList;
        }


        public List<FinanceOrderPayListBean> getFinanceOrderPayList() {
            return financeOrderPayList;
        }

        public void setFinanceOrderPayList(List<FinanceOrderPayListBean> financeOrderPayList) {
            this.financeOrderPayList = financeOrderPayList;
        }

        public void setFinanceOrderSaleList(List<FinanceOrderSaleListBean> financeOrderSaleList) {
            this.financeOrderSaleList = financeOrderSaleList;
        }
    }
}
