/*
 * Wraps one ResultBean holding two lists, saleList and purchaseList, which share the element type
 * SaleListBean, an id-and-name pair. The outer and middle objects only pass references through.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class OngoingOrderSalerFilterBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<SaleListBean> saleList;
        /**
         * It is typed with SaleListBean like saleList, so both lists hold the same shape of entry,
         * and code that reads one can read the other.
         */
        private List<SaleListBean> purchaseList;

        public List<SaleListBean> getSaleList() {
            return saleList;
        }

        public void setSaleList(List<SaleListBean> saleList) {
            this.saleList = saleList;
        }

        public List<SaleListBean> getPurchaseList() {
            return purchaseList;
        }

        public void setPurchaseList(List<SaleListBean> purchaseList) {
            this.purchaseList = purchaseList;
        }

        public static class SaleListBean {

            /**
             * This is a primitive int, so an entry whose id was never set reads 0, which cannot be
             * told apart from a stored 0.
             */
            private int salesId;
            private String salesName;

            public int getSalesId() {
                return salesId;
            }

            public void setSalesId(int salesId) {
                this.salesId = salesId;
            }

            public String getSalesName() {
                return salesName;
            }

            public void setSalesName(String salesName) {
                this.salesName = salesName;
            }
        }
    }
}
