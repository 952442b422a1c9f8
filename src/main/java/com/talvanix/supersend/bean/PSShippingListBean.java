/*
 * Serializable record for one shipping row. The outer level carries order-wide text fields and an
 * int warning value. Its shippingList holds ShippingListBean items, each listing product, colour,
 * quantity, billing and customer details as Strings. Data only flows in through setters and out
 * through getters, with no derived values, so any totals across shippingList must be computed by
 * the caller. Lists and nested objects are shared by reference, and every object field is null
 * until set.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class PSShippingListBean implements Serializable {

    private String contractNo;
    private String allFollowerNames;
    private String orderId;
    private String orderStatus;
    /**
     * sendDate, submitDate and currentProcessTime are three unrelated String fields. Nothing here
     * orders them or checks their format.
     */
    private String sendDate;
    private String submitDate;
    private String currentProcessTime;
    /**
     * A yes/no style value held as a String, not a boolean. Callers must compare text, and null is
     * possible when it was never set.
     */
    private String whetherQuality;
    /**
     * Primitive int, reading 0 when never set, which makes an absent value indistinguishable from
     * 0.
     */
    private int submitDateEarlyWarning;
    /**
     * Null until set. When present, getShippingList returns the same list object, so callers that
     * add or remove rows alter this bean.
     */
    private List<ShippingListBean> shippingList;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getAllFollowerNames() {
        return allFollowerNames;
    }

    public void setAllFollowerNames(String allFollowerNames) {
        this.allFollowerNames = allFollowerNames;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getCurrentProcessTime() {
        return currentProcessTime;
    }

    public void setCurrentProcessTime(String currentProcessTime) {
        this.currentProcessTime = currentProcessTime;
    }

    public String getWhetherQuality() {
        return whetherQuality;
    }

    public void setWhetherQuality(String whetherQuality) {
        this.whetherQuality = whetherQuality;
    }

    public int getSubmitDateEarlyWarning() {
        return submitDateEarlyWarning;
    }

    public void setSubmitDateEarlyWarning(int submitDateEarlyWarning) {
        this.submitDateEarlyWarning = submitDateEarlyWarning;
    }

    public List<ShippingListBean> getShippingList() {
        return shippingList;
    }

    /**
     * Stores the reference given. Passing null clears the rows rather than emptying a list.
     */
    public void setShippingList(List<ShippingListBean> shippingList) {
        this.shippingList = shippingList;
    }

    /**
     * Static nested class that also implements Serializable. A single item can therefore be
     * handled on its own, without an enclosing PSShippingListBean.
     */
    public static class ShippingListBean implements Serializable {

        /**
         * The customer fields travel on each item, not on the outer record. Items in one
         * shippingList can therefore carry different customer values, and nothing here makes them
         * match.
         */
        private String customerPriceUnit;
        private String customerCompanyAbbreviation;
        private String customerName;
        private String addSoft;
        private String backgroundColor;
        /**
         * colorNo, grayColor and grayNo are separate text fields, and none is derived from
         * another.
         */
        private String colorNo;
        private String grayColor;
        private String grayNo;
        /**
         * One String for images, with no splitting or parsing done here.
         */
        private String images;
        /**
         * kgMeter, shippingKgMeter and shippingBillingKgMeter are three independent String fields.
         * No code in this class computes one from another or checks that they agree.
         */
        private String kgMeter;
        private String materialType;
        private String printNo;
        private String productName;
        private String productNo;
        private String shippingBillingKgMeter;
        /**
         * shippingBillingUnit is separate from unit, so a row can hold a different unit for
         * billing than for the base quantity.
         */
        private String shippingBillingUnit;
        private String shippingKgMeter;
        /**
         * shippingVolume and volume are distinct fields; reading one never falls back to the
         * other.
         */
        private String shippingVolume;
        private String unit;
        /**
         * unitPrice is text. Multiplying it by a quantity means parsing both values, and that
         * fails on null or non-numeric content.
         */
        private String unitPrice;
        private String vatNumber;
        private String volume;
        /**
         * Tax inclusion is a String flag, not a boolean, so its accepted values are whatever the
         * producer writes.
         */
        private String whetherIncludeTax;
        /**
         * clothKind and kind are separate fields with their own accessors, and neither defaults to
         * the other.
         */
        private String clothKind;
        private String kind;
        /**
         * Free-text value with no range or allowed set enforced here.
         */
        private String level;

        public String getCustomerPriceUnit() {
            return customerPriceUnit;
        }

        public void setCustomerPriceUnit(String customerPriceUnit) {
            this.customerPriceUnit = customerPriceUnit;
        }

        public String getCustomerCompanyAbbreviation() {
            return customerCompanyAbbreviation;
        }

        public void setCustomerCompanyAbbreviation(String customerCompanyAbbreviation) {
            this.customerCompanyAbbreviation = customerCompanyAbbreviation;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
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

        public String getGrayColor() {
            return grayColor;
        }

        public void setGrayColor(String grayColor) {
            this.grayColor = grayColor;
        }

        public String getGrayNo() {
            return grayNo;
        }

        public void setGrayNo(String grayNo) {
            this.grayNo = grayNo;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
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

        public String getShippingBillingKgMeter() {
            return shippingBillingKgMeter;
        }

        public void setShippingBillingKgMeter(String shippingBillingKgMeter) {
            this.shippingBillingKgMeter = shippingBillingKgMeter;
        }

        public String getShippingBillingUnit() {
            return shippingBillingUnit;
        }

        public void setShippingBillingUnit(String shippingBillingUnit) {
            this.shippingBillingUnit = shippingBillingUnit;
        }

        public String getShippingKgMeter() {
            return shippingKgMeter;
        }

        public void setShippingKgMeter(String shippingKgMeter) {
            this.shippingKgMeter = shippingKgMeter;
        }

        public String getShippingVolume() {
            return shippingVolume;
        }

        public void setShippingVolume(String shippingVolume) {
            this.shippingVolume = shippingVolume;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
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

        public String getWhetherIncludeTax() {
            return whetherIncludeTax;
        }

        /**
         * Stores the flag exactly as given, with no normalisation of case or blanks.
         */
        public void setWhetherIncludeTax(String whetherIncludeTax) {
            this.whetherIncludeTax = whetherIncludeTax;
        }

        public String getClothKind() {
            return clothKind;
        }

        public void setClothKind(String clothKind) {
            this.clothKind = clothKind;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
