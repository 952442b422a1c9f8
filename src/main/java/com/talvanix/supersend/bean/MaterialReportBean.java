/*
 * Holds one result whose reportMaterialList carries material report rows, each a
 * ReportMaterialListBean of string fields with getters and setters. Readers go through
 * getResult().getReportMaterialList(), and either level may be null until set. Every field,
 * including quantities, dates and identifiers, is kept as text, so no parsing, unit handling or
 * validation happens here.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class MaterialReportBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Middle level between the wrapper and the rows; it holds only the list reference it is given.
     */
    public static class ResultBean {
        private List<ReportMaterialListBean> reportMaterialList;

        public List<ReportMaterialListBean> getReportMaterialList() {
            return reportMaterialList;
        }

        public void setReportMaterialList(List<ReportMaterialListBean> reportMaterialList) {
            this.reportMaterialList = reportMaterialList;
        }

        /**
         * One report row; every field defaults to null.
         */
        public static class ReportMaterialListBean {
            /**
             * Creation time as raw text; no date type or format is enforced.
             */
            private String createTime;
            /**
             * Customer and factory abbreviations are separate strings, each null until set.
             */
            private String customerAbbreviation;
            private String productName;
            /**
             * Kept as text, so any leading zeros or letters stay exactly as set.
             */
            private String printColorNo;
            /**
             * Volume, kgMeter and shrinkage are strings; any arithmetic on them needs the caller
             * to parse them and handle null or non-numeric text.
             */
            private String volume;
            private String kgMeter;
            /**
             * Unit text stored beside the quantities; nothing here converts between units.
             */
            private String unit;
            private String supplierName;
            /**
             * Kept under this name as a plain string; no format check is applied.
             */
            private String vatNo;
            private String factoryAbbreviation;
            private String shrinkage;
            /**
             * Date kept as raw text, independent of createTime; no ordering between the two is
             * checked.
             */
            private String outFactoryDate;
            /**
             * Contract number as text, so any prefix or leading zeros stay intact.
             */
            private String contractNo;
            /**
             * Free text with no length limit applied here.
             */
            private String remark;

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

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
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

            public String getShrinkage() {
                return shrinkage;
            }

            public void setShrinkage(String shrinkage) {
                this.shrinkage = shrinkage;
            }

            public String getOutFactoryDate() {
                return outFactoryDate;
            }

            public void setOutFactoryDate(String outFactoryDate) {
                this.outFactoryDate = outFactoryDate;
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
        }
    }
}
