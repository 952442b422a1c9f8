/*
 * Holds one row of extra stock data as a plain mutable record with the default no-argument
 * constructor. Every field is a string except seaShippingList, a list of SeaShipmentListBean, and
 * all of them start null. Values are stored and returned through getters and setters without
 * checks or conversion.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * 库存更多列表数据
 */
public class StockMoreListBean {

    /**
     * Kept apart from myStockMoreId and the other ids below. The class links no id to another, so
     * each must be set on its own.
     */
    private String arrangeStockMoreId;

   private String companyId;

   private String myStockMoreId;

   private String myStockId;

    private String arrangeStockId;

    private String vatNo;

   private String volume;

    private String kgMeter;

    private String unit;

    private String position;

    /**
     * Stored apart from kgMeter and batchKgMeter, just as arrangedVolume is apart from volume and
     * batchVolume. Nothing here sums them or compares one with another, and as strings they must
     * be parsed before any arithmetic.
     */
    private String arrangedKgMeter;

    private String arrangedVolume;

    private String billingGap;

    private String batchKgMeter;

    private String batchVolume;

    /**
     * Named differently from seaShipmentList in StockDetailListBean although it holds the same
     * element type, so copying by field name does not carry it across.
     */
    private List<SeaShipmentListBean> seaShippingList;

    public String getArrangeStockMoreId() {
        return arrangeStockMoreId;
    }

    public void setArrangeStockMoreId(String arrangeStockMoreId) {
        this.arrangeStockMoreId = arrangeStockMoreId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getMyStockMoreId() {
        return myStockMoreId;
    }

    public void setMyStockMoreId(String myStockMoreId) {
        this.myStockMoreId = myStockMoreId;
    }

    public String getMyStockId() {
        return myStockId;
    }

    public void setMyStockId(String myStockId) {
        this.myStockId = myStockId;
    }

    public String getArrangeStockId() {
        return arrangeStockId;
    }

    public void setArrangeStockId(String arrangeStockId) {
        this.arrangeStockId = arrangeStockId;
    }

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getArrangedKgMeter() {
        return arrangedKgMeter;
    }

    public void setArrangedKgMeter(String arrangedKgMeter) {
        this.arrangedKgMeter = arrangedKgMeter;
    }

    public String getArrangedVolume() {
        return arrangedVolume;
    }

    public void setArrangedVolume(String arrangedVolume) {
        this.arrangedVolume = arrangedVolume;
    }

    public String getBillingGap() {
        return billingGap;
    }

    public void setBillingGap(String billingGap) {
        this.billingGap = billingGap;
    }

    public String getBatchKgMeter() {
        return batchKgMeter;
    }

    public void setBatchKgMeter(String batchKgMeter) {
        this.batchKgMeter = batchKgMeter;
    }

    public String getBatchVolume() {
        return batchVolume;
    }

    public void setBatchVolume(String batchVolume) {
        this.batchVolume = batchVolume;
    }

    public List<SeaShipmentListBean> getSeaShippingList() {
        return seaShippingList;
    }

    /**
     * Keeps the given list reference without copying. The getter hands back that same list, or
     * null if it was never set.
     */
    public void setSeaShippingList(List<SeaShipmentListBean> seaShippingList) {
        this.seaShippingList = seaShippingList;
    }
}
