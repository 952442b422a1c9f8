/*
 * Holds one host's monthly receivables statement: the wrapper carries one result, the result
 * carries the month's identifiers and totals, and journalList carries the individual entries
 * behind them. Every member is a plain getter or setter with no calculation, so nothing here keeps
 * the month totals consistent with the entries; any reconciliation is left to the caller. All
 * amounts, ids and dates are strings except the per-entry priceWipeZeroTotal, which is a Double,
 * and any field that is never set stays null.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ReceiveCheckListBean {

    /**
     * The statement's only content; null until setResult is called.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Month-level record. Each total is text, and the sample shows negative values with a leading
     * minus (priceProfit), so parsers must accept a sign; parsing with BigDecimal keeps the two
     * decimal places exact, while double can round them.
     */
    public static class ResultBean {
        /**
         * financeJournalMonthId : 1037790362374148
         * financeHostId : 1033790307786756
         * statisticsDate : 2020-09
         * priceInitReceivable : 0
         * priceEndReceivable : 0
         * priceProfit : -36325080.70
         * priceSale : 0
         * financeHostAbbreviation : 6120
         * salesmanId : 1000000000150000
         * pricePlusTotal : 0 增加应收
         * priceTakeBackTotal : 31590827.10
         * priceWipeZeroTotal : 0 清零额
         */

        private String financeJournalMonthId; //	入账月指定JournalID
        /**
         * The sample gives the same host id here and in its journal entry, but nothing in this
         * class checks that the entries belong to this host.
         */
        private String financeHostId; //	入账月指定主机ID
        private String financeHostName; //	入账月指定主机全称
        private String financeHostAbbreviation; //	入账月指定主机简称
        private String salesmanId; //	入账月指定业务员ID
        private String salesmanName; //	入账月指定业务员姓名
        /**
         * Month label as text; sorting these strings orders them by month only while every value
         * uses the same zero-padded year-month layout.
         */
        private String statisticsDate; //	统计月YYYY-MM
        private String priceInitReceivable; //	初期应收
        private String priceEndReceivable; //	期末应收
        /**
         * Text that can be negative, as the sample block shows, so a display or comparison must
         * keep the sign when converting.
         */
        private String priceProfit; //	期末毛利
        private String priceSale; //	应收
        private String priceUnit; //	单位
        private String pricePlusTotal; //	增加应收合计
        /**
         * Text total; in the sample it is not the sum of a single entry's priceTakeBack, so one
         * entry alone cannot be used to check it.
         */
        private String priceTakeBackTotal; //	回款合计
        /**
         * Text here, while the per-entry field of the same name is a Double, so comparing this
         * total with the sum of the entries needs this string parsed and null entries handled.
         */
        private String priceWipeZeroTotal; // 清零合计
        /**
         * Entries of the month, kept and handed out by reference; null when the source supplies
         * none.
         */
        private List<JournalListBean> journalList;

        public String getFinanceJournalMonthId() {
            return financeJournalMonthId;
        }

        public void setFinanceJournalMonthId(String financeJournalMonthId) {
            this.financeJournalMonthId = financeJournalMonthId;
        }

        public String getFinanceHostId() {
            return financeHostId;
        }

        public void setFinanceHostId(String financeHostId) {
            this.financeHostId = financeHostId;
        }

        public String getFinanceHostName() {
            return financeHostName;
        }

        public void setFinanceHostName(String financeHostName) {
            this.financeHostName = financeHostName;
        }

        public String getFinanceHostAbbreviation() {
            return financeHostAbbreviation;
        }

        public void setFinanceHostAbbreviation(String financeHostAbbreviation) {
            this.financeHostAbbreviation = financeHostAbbreviation;
        }

        public String getSalesmanId() {
            return salesmanId;
        }

        public void setSalesmanId(String salesmanId) {
            this.salesmanId = salesmanId;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public String getStatisticsDate() {
            return statisticsDate;
        }

        public void setStatisticsDate(String statisticsDate) {
            this.statisticsDate = statisticsDate;
        }

        public String getPriceInitReceivable() {
            return priceInitReceivable;
        }

        public void setPriceInitReceivable(String priceInitReceivable) {
            this.priceInitReceivable = priceInitReceivable;
        }

        public String getPriceEndReceivable() {
            return priceEndReceivable;
        }

        public void setPriceEndReceivable(String priceEndReceivable) {
            this.priceEndReceivable = priceEndReceivable;
        }

        public String getPricePlusTotal() {
            return pricePlusTotal;
        }

        public void setPricePlusTotal(String pricePlusTotal) {
            this.pricePlusTotal = pricePlusTotal;
        }

        public String getPriceTakeBackTotal() {
            return priceTakeBackTotal;
        }

        public void setPriceTakeBackTotal(String priceTakeBackTotal) {
            this.priceTakeBackTotal = priceTakeBackTotal;
        }

        public String getPriceWipeZeroTotal() {
            return priceWipeZeroTotal;
        }

        public void setPriceWipeZeroTotal(String priceWipeZeroTotal) {
            this.priceWipeZeroTotal = priceWipeZeroTotal;
        }

        public String getPriceSale() {
            return priceSale;
        }

        public void setPriceSale(String priceSale) {
            this.priceSale = priceSale;
        }

        public String getPriceProfit() {
            return priceProfit;
        }

        public void setPriceProfit(String priceProfit) {
            this.priceProfit = priceProfit;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        /**
         * Returns the live list rather than a copy, so adding or removing entries through it
         * changes this record.
         */
        public List<JournalListBean> getJournalList() {
            return journalList;
        }

        /**
         * Keeps the caller's list itself; later changes the caller makes to that list appear here.
         */
        public void setJournalList(List<JournalListBean> journalList) {
            this.journalList = journalList;
        }

        /**
         * One journal entry of the month. In the sample shape takeBackDate holds only month and
         * day, while createTime and updateTime are separate full-date strings, so the entry alone
         * does not carry the year of its take-back.
         */
        public static class JournalListBean {
            /**
             * financeJournalId : 1037791323669509
             * financeHostId : 1033790307786756
             * financeHostAbbreviation : 6120
             * salesmanId : 1000000000150000
             * journalType : 自产布
             * orderContract : 09230008
             * pricePlus : 0
             * priceTakeBack : 14127600.00
             * priceEndReceivable : -14127600.00
             * takeBackDate : 09-01
             * remark :
             * status : 默认
             * createTime : 2021-09-24
             * updateTime : 2021-09-23
             */

            private String financeJournalId;
            private String financeHostId;
            private String financeHostName;
            private String financeHostAbbreviation;
            private String salesmanId;
            private String salesmanName;
            /**
             * Free-text category label; nothing here limits it to a fixed set of values.
             */
            private String journalType;
            private String orderContract;
            /**
             * Amounts in an entry are text; the sample pairs a take-back of 14127600.00 with an
             * end amount of -14127600.00, so the sign must survive parsing.
             */
            private String pricePlus;
            private String priceTakeBack;
            private String priceEndReceivable;
            private String takeBackDate;
            private String createTime;
            private String updateTime;
            private String financeOrderSaleId; //融合订单ID
            /**
             * The only numeric amount in an entry, and boxed, so it can be null; e.g. summing
             * entries of 5.0, null and 2.0 with null taken as 0 gives 7.0 to set against the
             * parsed month total.
             */
            private Double priceWipeZeroTotal; //	清零额
            private String priceUnit; //	单位
            private String remark; //	关联订单号
            /**
             * Free text; no fixed set of states is enforced here.
             */
            private String status; //	状态

            public String getPriceUnit() {
                return priceUnit;
            }

            public void setPriceUnit(String priceUnit) {
                this.priceUnit = priceUnit;
            }

            public String getFinanceJournalId() {
                return financeJournalId;
            }

            public void setFinanceJournalId(String financeJournalId) {
                this.financeJournalId = financeJournalId;
            }

            public String getFinanceHostId() {
                return financeHostId;
            }

            public void setFinanceHostId(String financeHostId) {
                this.financeHostId = financeHostId;
            }

            public String getFinanceHostName() {
                return financeHostName;
            }

            public void setFinanceHostName(String financeHostName) {
                this.financeHostName = financeHostName;
            }

            public String getFinanceHostAbbreviation() {
                return financeHostAbbreviation;
            }

            public void setFinanceHostAbbreviation(String financeHostAbbreviation) {
                this.financeHostAbbreviation = financeHostAbbreviation;
            }

            public String getSalesmanId() {
                return salesmanId;
            }

            public void setSalesmanId(String salesmanId) {
                this.salesmanId = salesmanId;
            }

            public String getSalesmanName() {
                return salesmanName;
            }

            public void setSalesmanName(String salesmanName) {
                this.salesmanName = salesmanName;
            }

            public String getJournalType() {
                return journalType;
            }

            public void setJournalType(String journalType) {
                this.journalType = journalType;
            }

            public String getOrderContract() {
                return orderContract;
            }

            public void setOrderContract(String orderContract) {
                this.orderContract = orderContract;
            }

            public String getPricePlus() {
                return pricePlus;
            }

            public void setPricePlus(String pricePlus) {
                this.pricePlus = pricePlus;
            }

            public String getPriceTakeBack() {
                return priceTakeBack;
            }

            public void setPriceTakeBack(String priceTakeBack) {
                this.priceTakeBack = priceTakeBack;
            }

            public String getPriceEndReceivable() {
                return priceEndReceivable;
            }

            public void setPriceEndReceivable(String priceEndReceivable) {
                this.priceEndReceivable = priceEndReceivable;
            }

            public String getTakeBackDate() {
                return takeBackDate;
            }

            public void setTakeBackDate(String takeBackDate) {
                this.takeBackDate = takeBackDate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getFinanceOrderSaleId() {
                return financeOrderSaleId;
            }

            public void setFinanceOrderSaleId(String financeOrderSaleId) {
                this.financeOrderSaleId = financeOrderSaleId;
            }

            /**
             * Returns the boxed value; unboxing a null here throws NullPointerException.
             */
            public Double getPriceWipeZeroTotal() {
                return priceWipeZeroTotal;
            }

            public void setPriceWipeZeroTotal(Double priceWipeZeroTotal) {
                this.priceWipeZeroTotal = priceWipeZeroTotal;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
