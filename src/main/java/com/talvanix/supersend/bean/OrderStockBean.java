/*
 * Holds a list of stock entries, each a nested ResultBean of seventeen String fields describing
 * one material or product record with its order id, factory id and abbreviation, color and print
 * numbers, process, level, volume, weight per meter, unit and stock type. The outer class only
 * stores and returns the list. The nested class only stores text, with no parsing or checks.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * Outer wrapper whose sole state is the result list, which stays null until setResult is called.
 */
public class OrderStockBean {


    /**
     * getResult returns the stored list itself, so a caller that modifies it modifies this bean;
     * an empty list and a null list remain distinct states.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class with the implicit no-argument constructor; all seventeen fields are
     * Strings and start as null.
     */
    public static class ResultBean {

        private String materialType;
        /**
         * orderId is text, so any order lookup keyed on it compares Strings.
         */
        private String orderId;
        private String productNo;
        private String productName;
        private String colorNo;
        private String backgroundColor;
        private String printNo;
        private String addSoft;
        private String afterProcess;
        private String level;
        private String vatNumber;
        /**
         * volume and kgMeter are text, so a figure such as "1.5" must be parsed before it is used
         * in any calculation.
         */
        private String volume;
        private String kgMeter;
        private String unit;
        private String stockType;
        /**
         * factoryId and factoryAbbreviation are set separately, and nothing keeps the two in step.
         */
        private String factoryId;
        private String factoryAbbreviation;

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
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

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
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

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        public String getAfterProcess() {
            return afterProcess;
        }

        public void setAfterProcess(String afterProcess) {
            this.afterProcess = afterProcess;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(String vatNumber) {
            this.vatNumber = vatNumber;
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

        public String getStockType() {
            return stockType;
        }

        public void setStockType(String stockType) {
            this.stockType = stockType;
        }

        /**
         * The orderId and factory accessors come after the stockType ones rather than in field
         * order; their placement has no effect on behavior.
         */
        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public void setFactoryId(String factoryId) {
            this.factoryId = factoryId;
        }

        public String getFactoryAbbreviation() {
            return factoryAbbreviation;
        }

        public void setFactoryAbbreviation(String factoryAbbreviation) {
            this.factoryAbbreviation = factoryAbbreviation;
        }
    }
}
