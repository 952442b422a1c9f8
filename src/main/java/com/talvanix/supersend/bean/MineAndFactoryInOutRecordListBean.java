/*
 * Holds a list of stock log entries under a single result property. Each entry is one flat record
 * of text values describing a movement of goods. Callers read getResult() and iterate the
 * ResultBean items. Neither class computes, parses or checks anything, so every value, including
 * quantities and the creation time, comes back exactly as the string that was set. The list is
 * null until set, and an empty list stays distinct from null.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class MineAndFactoryInOutRecordListBean {
    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show through getResult().
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Plain assignment with no null check, so passing null clears the result and readers must
     * guard before iterating.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so it is created without an enclosing MineAndFactoryInOutRecordListBean; each
     * instance is one element of the result list.
     */
    public static class ResultBean {
        /**
         * All nineteen fields are Strings with no constructor, so each stays null until its setter
         * runs, and equality between ids must use equals, not ==.
         */
        private String myStockLogId;
        private String orderId;
        /**
         * These are vatNumber and batchNumber here, while
         * MineStoreRecordDetailBean.ResultBean.StockMoreListBean uses vatNo and batchNo, so
         * copying between the two beans needs explicit field mapping.
         */
        private String vatNumber;
        private String batchNumber;
        private String sourceWay;
        /**
         * Kept as plain text with no parsing, so the format, and any sorting by time, is left to
         * whoever sets and reads it.
         */
        private String createTime;
        private String productNo;
        private String productName;
        /**
         * volume, kgMeter and unit are text, so a caller that totals or compares them must parse
         * each one first. A null, empty or non-numeric value has to be handled before that step,
         * since nothing here guards it.
         */
        private String volume;
        private String kgMeter;
        private String unit;
        private String operatorName;
        private String stockType;
        private String backgroundColor;
        private String printNo;
        private String colorNo;
        private String addSoft;
        /**
         * operateType and stockType are free strings; no fixed set of values is enforced, so any
         * text set is returned unchanged.
         */
        private String operateType;
        private String level;

        public String getMyStockLogId() {
            return myStockLogId;
        }

        public void setMyStockLogId(String myStockLogId) {
            this.myStockLogId = myStockLogId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(String vatNumber) {
            this.vatNumber = vatNumber;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public String getSourceWay() {
            return sourceWay;
        }

        public void setSourceWay(String sourceWay) {
            this.sourceWay = sourceWay;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getProductNo() {
            return productNo;
        }

        public void setProductNo(String productNo) {
            this.productNo = productNo;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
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

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getStockType() {
            return stockType;
        }

        public void setStockType(String stockType) {
            this.stockType = stockType;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
        }

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        public String getOperateType() {
            return operateType;
        }

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
