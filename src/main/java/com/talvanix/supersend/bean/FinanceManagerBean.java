/*
 * Holds a sales and profit summary as one optional ResultBean wrapped in an outer object, with
 * every figure stored as text. Day and month figures come as plain and Dollar pairs, and
 * reportProfit and finishShippingProfit sit beside them. Nothing here sums, converts or checks
 * these values, so callers must parse each one and handle null, which is what a field holds until
 * its setter runs.
 */
package com.talvanix.supersend.bean;

public class FinanceManagerBean {

    /**
     * result : {"daySaleMoney":"","daySaleMoneyDollar":"","monthSaleMoney":"","monthSaleMoneyDollar":"","daySaleProfit":"","monthSaleProfit":""}
     */

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created and filled without an instance of the outer bean.
     */
    public static class ResultBean {
        /**
         * daySaleMoney :
         * daySaleMoneyDollar :
         * monthSaleMoney :
         * monthSaleMoneyDollar :
         * daySaleProfit :
         * monthSaleProfit :
         */

        private String daySaleMoney;
        private String daySaleMoneyDollar;
        private String monthSaleMoney;
        private String monthSaleMoneyDollar;
        private String daySaleProfit;
        private String monthSaleProfit;
        /**
         * reportProfit and finishShippingProfit are not among the keys in the sample above, but
         * they are set and read the same way as the others.
         */
        private String reportProfit;

        private String finishShippingProfit;

        public String getDaySaleProfitDollar() {
            return daySaleProfitDollar;
        }

        public void setDaySaleProfitDollar(String daySaleProfitDollar) {
            this.daySaleProfitDollar = daySaleProfitDollar;
        }

        public String getMonthSaleProfitDollar() {
            return monthSaleProfitDollar;
        }

        public void setMonthSaleProfitDollar(String monthSaleProfitDollar) {
            this.monthSaleProfitDollar = monthSaleProfitDollar;
        }

        public String getReportProfit() {
            return reportProfit;
        }

        public void setReportProfit(String reportProfit) {
            this.reportProfit = reportProfit;
        }

        public String getFinishShippingProfit() {
            return finishShippingProfit;
        }

        public void setFinishShippingProfit(String finishShippingProfit) {
            this.finishShippingProfit = finishShippingProfit;
        }

        public String getDaySaleMoneyDollar() {
            return daySaleMoneyDollar;
        }

        public void setDaySaleMoneyDollar(String daySaleMoneyDollar) {
            this.daySaleMoneyDollar = daySaleMoneyDollar;
        }

        public String getMonthSaleMoneyDollar() {
            return monthSaleMoneyDollar;
        }

        public void setMonthSaleMoneyDollar(String monthSaleMoneyDollar) {
            this.monthSaleMoneyDollar = monthSaleMoneyDollar;
        }

        public String getDaySaleMoney() {
            return daySaleMoney;
        }

        public void setDaySaleMoney(String daySaleMoney) {
            this.daySaleMoney = daySaleMoney;
        }

        public String getMonthSaleMoney() {
            return monthSaleMoney;
        }

        public void setMonthSaleMoney(String monthSaleMoney) {
            this.monthSaleMoney = monthSaleMoney;
        }

        public String getDaySaleProfit() {
            return daySaleProfit;
        }

        public void setDaySaleProfit(String daySaleProfit) {
            this.daySaleProfit = daySaleProfit;
        }

        public String getMonthSaleProfit() {
            return monthSaleProfit;
        }

        public void setMonthSaleProfit(String monthSaleProfit) {
            this.monthSaleProfit = monthSaleProfit;
        }

        /**
         * The two Dollar profit fields are declared after their accessors, which Java allows. They
         * are independent of daySaleProfit and monthSaleProfit: setting daySaleProfit to "5"
         * leaves getDaySaleProfitDollar returning null.
         */
        private String daySaleProfitDollar;
        private String monthSaleProfitDollar;
    }
}
