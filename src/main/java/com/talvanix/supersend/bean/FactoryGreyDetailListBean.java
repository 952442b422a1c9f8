/*
 * Holds a list of ResultBean records, each a flat set of String fields for one stock item:
 * product, colour, print, vat number, volume, unit, order and time values. The outer class only
 * wraps that list through getResult and setResult and has no logic, so any parsing, ordering or
 * filtering happens in the code that reads it. Only the nested ResultBean implements Serializable.
 * A single record can therefore go through Java serialization, but the wrapper cannot.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class FactoryGreyDetailListBean {

    /**
     * Stays null until setResult is called, so callers that iterate it must check for null first.
     * The list reference is stored as passed, so changes the caller makes to that list after
     * setting it show through getResult.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Every field is a String and starts as null. Numbers such as volume or kgMeter and times such
     * as wareDate or createTime must be parsed by the reader. Compared as text they sort wrongly:
     * "9" sorts after "10". Because every field is a String, the class serializes with no extra
     * handling.
     */
    public static class ResultBean implements Serializable{
        private String wareDate;
        private String kind;
        private String productName;
        private String productNo;
        private String backgroundColor;
        private String colorNo;
        private String printNo;
        private String image;
        /**
         * This identifier is text, so compare it with equals; == on two Strings compares
         * references.
         */
        private String factoryStockId;
        private String flag;
        private String addSoft;
        private String vatNumber;
        /**
         * Kept as text rather than a number, so code that sums volumes must parse each one and
         * decide how to treat null or blank entries.
         */
        private String volume;
        private String kgMeter;
        private String unit;
        private String createTime;
        private String afterProcess;
        private String orderId;

        public String getWareDate() {
            return wareDate;
        }

        public void setWareDate(String wareDate) {
            this.wareDate = wareDate;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductNo() {
            return productNo;
        }

        public void setProductNo(String productNo) {
            this.productNo = productNo;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
        }

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getFactoryStockId() {
            return factoryStockId;
        }

        public void setFactoryStockId(String factoryStockId) {
            this.factoryStockId = factoryStockId;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAfterProcess() {
            return afterProcess;
        }

        public void setAfterProcess(String afterProcess) {
            this.afterProcess = afterProcess;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
