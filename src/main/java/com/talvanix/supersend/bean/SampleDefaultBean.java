/*
 * Holds nine String settings whose names match the keys in the sample object shown above the
 * class. Each accessor reads or assigns one field without checks. A field that was never set reads
 * null, which is not the same as the empty strings in the sample, so callers should handle both.
 */
package com.talvanix.supersend.bean;

/**
 * {"bulkNumber":"","whetherBatchSharing":"","whetherColorCardToll":"","whetherOpenBulk":"","stockNumber":"","whetherShowStock":"","whetherProvideColorCard":"","imageShowType":"","whetherShowMall":""}
 */
public class SampleDefaultBean {


    /**
     * bulkNumber :
     * whetherBatchSharing :
     * whetherColorCardToll :
     * whetherOpenBulk :
     * stockNumber :
     * whetherShowStock :
     * whetherProvideColorCard :
     * imageShowType :
     * whetherShowMall :
     */



    private String bulkNumber;
    /**
     * The whether fields are Strings rather than booleans; the class fixes no encoding, so
     * producer and consumer must agree on the text they compare against.
     */
    private String whetherBatchSharing;
    private String whetherColorCardToll;
    private String whetherOpenBulk;
    /**
     * stockNumber, like bulkNumber, is text; parse it, handling null and empty, before any
     * arithmetic.
     */
    private String stockNumber;
    private String whetherShowStock;
    private String whetherProvideColorCard;
    /**
     * imageShowType is stored unvalidated; no set of allowed types is enforced here.
     */
    private String imageShowType;
    private String whetherShowMall;

    public String getBulkNumber() {
        return bulkNumber;
    }

    /**
     * Stores the value as is; passing null puts the field back in its unset state.
     */
    public void setBulkNumber(String bulkNumber) {
        this.bulkNumber = bulkNumber;
    }

    public String getWhetherBatchSharing() {
        return whetherBatchSharing;
    }

    public void setWhetherBatchSharing(String whetherBatchSharing) {
        this.whetherBatchSharing = whetherBatchSharing;
    }

    public String getWhetherColorCardToll() {
        return whetherColorCardToll;
    }

    public void setWhetherColorCardToll(String whetherColorCardToll) {
        this.whetherColorCardToll = whetherColorCardToll;
    }

    public String getWhetherOpenBulk() {
        return whetherOpenBulk;
    }

    public void setWhetherOpenBulk(String whetherOpenBulk) {
        this.whetherOpenBulk = whetherOpenBulk;
    }

    public String getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(String stockNumber) {
        this.stockNumber = stockNumber;
    }

    public String getWhetherShowStock() {
        return whetherShowStock;
    }

    public void setWhetherShowStock(String whetherShowStock) {
        this.whetherShowStock = whetherShowStock;
    }

    public String getWhetherProvideColorCard() {
        return whetherProvideColorCard;
    }

    public void setWhetherProvideColorCard(String whetherProvideColorCard) {
        this.whetherProvideColorCard = whetherProvideColorCard;
    }

    public String getImageShowType() {
        return imageShowType;
    }

    public void setImageShowType(String imageShowType) {
        this.imageShowType = imageShowType;
    }

    public String getWhetherShowMall() {
        return whetherShowMall;
    }

    public void setWhetherShowMall(String whetherShowMall) {
        this.whetherShowMall = whetherShowMall;
    }
}
