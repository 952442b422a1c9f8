/*
 * Models a report as one ResultBean holding a list of ReportProductListBean rows, each a flat set
 * of String columns for one entry: creation time, customer, supplier and factory abbreviations,
 * product and colour details, quantity with unit, vat number, shipping date, contract number,
 * remark and a recording value. Rows carry no reference to one another or to the wrapper, and the
 * class sorts, groups and totals nothing, so the order of the list is exactly the order in which
 * it was set.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ProductReportBean {

    /**
     * Null until setResult is called; reaching the rows takes two null checks, one for result and
     * one for reportProductList.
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
         * The getter hands back the stored list itself, so sorting or filtering it in place also
         * changes what later callers of getReportProductList see.
         */
        private List<ReportProductListBean> reportProductList;

        public List<ReportProductListBean> getReportProductList() {
            return reportProductList;
        }

        public void setReportProductList(List<ReportProductListBean> reportProductList) {
            this.reportProductList = reportProductList;
        }

        public static class ReportProductListBean {

            /**
             * createTime and shippingDate are both strings and never parsed here, so comparing
             * them as dates only works if both use the same sortable format.
             */
            private String createTime;
            private String customerAbbreviation;
            private String productName;
            /**
             * A single printColorNo column, unlike ProductItemVatBean, which keeps printNo and
             * colorNo apart; mapping between the two shapes means deciding how to join or split
             * them.
             */
            private String printColorNo;
            private String volume;
            private String kgMeter;
            private String unit;
            private String supplierAbbreviation;
            /**
             * vatNo, factoryAbbreviation and contractNo are plain labels here; the row has no
             * factoryId, so a factory cannot be looked up by id from a row.
             */
            private String vatNo;
            private String factoryAbbreviation;
            private String shippingDate;
            private String contractNo;
            private String remark;
            private String recording;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCustomerAbbreviation() {
                return customerAbbreviation;
            }

            public void setCustomerAbbreviation(String customerAbbreviation) {
                this.customerAbbreviation = customerAbbreviation;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getPrintColorNo() {
                return printColorNo;
            }

            public void setPrintColorNo(String printColorNo) {
                this.printColorNo = printColorNo;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getKgMeter() {
                return kgMeter;
            }

            public void setKgMeter(String kgMeter) {
                this.kgMeter = kgMeter;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getSupplierAbbreviation() {
                return supplierAbbreviation;
            }

            public void setSupplierAbbreviation(String supplierAbbreviation) {
                this.supplierAbbreviation = supplierAbbreviation;
            }

            public String getVatNo() {
                return vatNo;
            }

            public void setVatNo(String vatNo) {
                this.vatNo = vatNo;
            }

            public String getFactoryAbbreviation() {
                return factoryAbbreviation;
            }

            public void setFactoryAbbreviation(String factoryAbbreviation) {
                this.factoryAbbreviation = factoryAbbreviation;
            }

            public String getShippingDate() {
                return shippingDate;
            }

            public void setShippingDate(String shippingDate) {
                this.shippingDate = shippingDate;
            }

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRecording() {
                return recording;
            }

            public void setRecording(String recording) {
                this.recording = recording;
            }
        }
    }
}
