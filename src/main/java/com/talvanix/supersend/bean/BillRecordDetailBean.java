/*
 * Wraps a single nested ResultBean that groups a page count with four lists of FinanceOrderSaleDTO
 * entries. The outer object carries nothing else, so callers reach every list through getResult().
 * Both classes are plain mutable holders without checks, and each field starts as null until its
 * setter runs.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class BillRecordDetailBean {

    /**
     * Null until setResult is called, so a getResult().getX() chain throws NullPointerException on
     * an unset instance.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Declared static, so it can be constructed on its own without an enclosing
     * BillRecordDetailBean.
     */
    public static class ResultBean {

        /**
         * Stored as text, so a caller that needs a number must parse it first; e.g.
         * Integer.parseInt("3") gives 3, while null or non-numeric text throws.
         */
        private String totalPage;
        /**
         * The four lists share one element type but are separate fields, so each may be null or
         * empty independently of the others.
         */
        private List<FinanceOrderSaleDTO> financeOrderSaleList;
        private List<FinanceOrderSaleDTO> financeOrderPayList;
        private List<FinanceOrderSaleDTO> billingOnlyOrderSaleList;
        private List<FinanceOrderSaleDTO> billingOnlyOrderPayList;

        public List<FinanceOrderSaleDTO> getBillingOnlyOrderSaleList() {
            return billingOnlyOrderSaleList;
        }

        public void setBillingOnlyOrderSaleList(List<FinanceOrderSaleDTO> billingOnlyOrderSaleList) {
            this.billingOnlyOrderSaleList = billingOnlyOrderSaleList;
        }

        public List<FinanceOrderSaleDTO> getBillingOnlyOrderPayList() {
            return billingOnlyOrderPayList;
        }

        public void setBillingOnlyOrderPayList(List<FinanceOrderSaleDTO> billingOnlyOrderPayList) {
            this.billingOnlyOrderPayList = billingOnlyOrderPayList;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public List<FinanceOrderSaleDTO> getFinanceOrderSaleList() {
            return financeOrderSaleList;
        }

        public void setFinanceOrderSaleList(List<FinanceOrderSaleDTO> financeOrderSaleList) {
            this.financeOrderSaleList = financeOrderSaleList;
        }

        public List<FinanceOrderSaleDTO> getFinanceOrderPayList() {
            return financeOrderPayList;
        }

        public void setFinanceOrderPayList(List<FinanceOrderSaleDTO> financeOrderPayList) {
            this.financeOrderPayList = financeOrderPayList;
        }
    }
}
