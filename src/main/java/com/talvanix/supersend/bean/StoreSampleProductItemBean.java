/*
 * Holds one sample product entry with names, an image reference and three price tiers, each tier
 * stored as a price String with its own price-unit String. Each field has a plain get/set pair,
 * and nothing computes prices or converts units. The three unit fields unit, sampleUnit and
 * bulkUnit are independent of the price-unit fields, so setting one never updates another.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class StoreSampleProductItemBean {
    /**
     * colorCardPrice, samplePrice and bulkPrice are held as text, so a blank or non-numeric value
     * is stored as given and only fails where a caller parses it.
     */
    private String colorCardPrice;
    private String colorCardPriceUnit;
    private String firstColorPrintImage;
    private String mallProductName;
    private String productNo;
    private String sampleId;
    private String unit;
    private String samplePrice;
    private String samplePriceUnit;
    private String productName;
    private String bulkPrice;
    private String bulkPriceUnit;
    private String bulkUnit;

    public String getBulkUnit() {
        return bulkUnit;
    }

    /**
     * Reads sampleUnit, which is declared below these accessors; field order in the class body
     * makes no difference in Java.
     */
    public String getSampleUnit() {
        return sampleUnit;
    }

    public void setSampleUnit(String sampleUnit) {
        this.sampleUnit = sampleUnit;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkUnit = bulkUnit;
    }

    /**
     * Starts as null like the other fields, although it is declared after its accessors.
     */
    private String sampleUnit;
    /**
     * Holds a List of Strings and is null until setStoreId runs; getStoreId returns the stored
     * list itself, so changes made through it reach this bean.
     */
    private List<String> storeId;

    public String getSampleId() {
        return sampleId;
    }

    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }

    public List<String> getStoreId() {
        return storeId;
    }

    public void setStoreId(List<String> storeId) {
        this.storeId = storeId;
    }

    public String getMallProductName() {
        return mallProductName;
    }

    public void setMallProductName(String mallProductName) {
        this.mallProductName = mallProductName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getFirstColorPrintImage() {
        return firstColorPrintImage;
    }

    public void setFirstColorPrintImage(String firstColorPrintImage) {
        this.firstColorPrintImage = firstColorPrintImage;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSamplePrice() {
        return samplePrice;
    }

    public void setSamplePrice(String samplePrice) {
        this.samplePrice = samplePrice;
    }

    public String getSamplePriceUnit() {
        return samplePriceUnit;
    }

    public void setSamplePriceUnit(String samplePriceUnit) {
        this.samplePriceUnit = samplePriceUnit;
    }

    public String getColorCardPrice() {
        return colorCardPrice;
    }

    public void setColorCardPrice(String colorCardPrice) {
        this.colorCardPrice = colorCardPrice;
    }

    public String getColorCardPriceUnit() {
        return colorCardPriceUnit;
    }

    public void setColorCardPriceUnit(String colorCardPriceUnit) {
        this.colorCardPriceUnit = colorCardPriceUnit;
    }

    public String getBulkPrice() {
        return bulkPrice;
    }

    public void setBulkPrice(String bulkPrice) {
        this.bulkPrice = bulkPrice;
    }

    public String getBulkPriceUnit() {
        return bulkPriceUnit;
    }

    public void setBulkPriceUnit(String bulkPriceUnit) {
        this.bulkPriceUnit = bulkPriceUnit;
    }


}
