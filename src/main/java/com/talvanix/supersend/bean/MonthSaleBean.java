/*
 * Wraps one set of sales totals under a result property. ResultBean holds seven String values with
 * plain accessors and no arithmetic. Because the amounts, discounts, weights and order count are
 * text, callers must parse them before summing or formatting. A value never set reads as null.
 */
package com.talvanix.supersend.bean;

public class MonthSaleBean {
    /**
     * One object, not a list; it is null until setResult runs, so check it before reading its
     * fields.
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
         * Money and dollar money are separate fields and nothing converts between them, so each
         * must be set on its own.
         */
        private String salesMoney;
        private String salesDollarMoney;
        private String salesDiscount;
        private String salesDollarDiscount;
        private String salesKg;
        private String salesMeter;
        /**
         * The count is kept as text, so "0", "" and null are three different values to a caller.
         */
        private String salesOrderCount;

        public String getSalesMoney() {
            return salesMoney;
        }

        public void setSalesMoney(String salesMoney) {
            this.salesMoney = salesMoney;
        }

        public String getSalesDollarMoney() {
            return salesDollarMoney;
        }

        public void setSalesDollarMoney(String salesDollarMoney) {
            this.salesDollarMoney = salesDollarMoney;
        }

        public String getSalesDiscount() {
            return salesDiscount;
        }

        public void setSalesDiscount(String salesDiscount) {
            this.salesDiscount = salesDiscount;
        }

        public String getSalesDollarDiscount() {
            return salesDollarDiscount;
        }

        public void setSalesDollarDiscount(String salesDollarDiscount) {
            this.salesDollarDiscount = salesDollarDiscount;
        }

        public String getSalesKg() {
            return salesKg;
        }

        public void setSalesKg(String salesKg) {
            this.salesKg = salesKg;
        }

        public String getSalesMeter() {
            return salesMeter;
        }

        public void setSalesMeter(String salesMeter) {
            this.salesMeter = salesMeter;
        }

        public String getSalesOrderCount() {
            return salesOrderCount;
        }

        public void setSalesOrderCount(String salesOrderCount) {
            this.salesOrderCount = salesOrderCount;
        }
    }
}
