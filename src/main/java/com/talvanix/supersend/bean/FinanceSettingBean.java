/*
 * Holds a result whose deployList carries rate and refund setting rows, each a DeployListBean of
 * plain strings. Nothing here parses or checks a value: rates, the refund figure, the automatic
 * flag and the time all stay text, and every field is null until set.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class FinanceSettingBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Middle level under result; callers reach the rows through getResult().getDeployList(), and
     * either step can return null.
     */
    public static class ResultBean {
        private List<DeployListBean> deployList;

        public List<DeployListBean> getDeployList() {
            return deployList;
        }

        public void setDeployList(List<DeployListBean> deployList) {
            this.deployList = deployList;
        }

        public static class DeployListBean {
            /**
             * Rate and refund values are kept as strings, so any arithmetic needs the caller to
             * parse them and to handle null or non-numeric text.
             */
            private String calExchangeRate;
            private String taxRefund;
            private String currentExchangeRate;
            private String currentSysExchangeRate;
            /**
             * Stored as text rather than a boolean; which strings count as true is up to the code
             * that reads it.
             */
            private String whetherAutomatic;
            private String priceUnit;
            /**
             * Kept as a raw string; no date type or format is enforced here.
             */
            private String currentTime;

            public String getCalExchangeRate() {
                return calExchangeRate;
            }

            public void setCalExchangeRate(String calExchangeRate) {
                this.calExchangeRate = calExchangeRate;
            }

            public String getTaxRefund() {
                return taxRefund;
            }

            public void setTaxRefund(String taxRefund) {
                this.taxRefund = taxRefund;
            }

            public String getCurrentExchangeRate() {
                return currentExchangeRate;
            }

            public void setCurrentExchangeRate(String currentExchangeRate) {
                this.currentExchangeRate = currentExchangeRate;
            }

            public String getCurrentSysExchangeRate() {
                return currentSysExchangeRate;
            }

            public void setCurrentSysExchangeRate(String currentSysExchangeRate) {
                this.currentSysExchangeRate = currentSysExchangeRate;
            }

            public String getWhetherAutomatic() {
                return whetherAutomatic;
            }

            public void setWhetherAutomatic(String whetherAutomatic) {
                this.whetherAutomatic = whetherAutomatic;
            }

            public String getPriceUnit() {
                return priceUnit;
            }

            public void setPriceUnit(String priceUnit) {
                this.priceUnit = priceUnit;
            }

            public String getCurrentTime() {
                return currentTime;
            }

            public void setCurrentTime(String currentTime) {
                this.currentTime = currentTime;
            }
        }
    }
}
