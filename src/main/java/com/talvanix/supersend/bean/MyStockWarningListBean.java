/*
 * Holds one stock warning as a flat set of Strings. These cover location and factory, a product
 * description, current volume, kgMeter and unit, their min and max bounds, and whetherWarn. It
 * implements Serializable, and because every field is a String the whole object can pass through
 * Java serialization. Its product and bound fields match MyStockWarningDTO by name, minus the
 * DTO's caller context, updateTime and product list, so moving values between the two is a
 * field-by-field copy. No method compares the bounds or derives whetherWarn; that value is simply
 * stored.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

/** A stock warning. */
public class MyStockWarningListBean implements Serializable {
    /**
     * The id is a plain string, so comparing two warnings must use equals, not ==.
     */
    private String myStockWarningId;
    /**
     * Warehouse, area and factory are each an id plus a name, held in separate fields with nothing
     * linking them.
     */
    private String warehouseId;
    private String warehouseName;
    private String areaId;
    private String areaName;
    private String factoryId;
    private String factoryName;
    /**
     * The product fields carry no allowed set of values; any text, empty or null is stored
     * unchanged.
     */
    private String materialType;
    private String level;
    private String productNo;
    private String productName;
    private String colorNo;
    private String backgroundColor;
    private String printNo;
    private String addSoft;
    private String afterProcess;
    private String greyCloth;
    private String greyClothNo;
    /**
     * Current values and bounds are all text. To decide whether 5 lies between "2" and "10", a
     * caller must parse each one first, because string order puts "10" before both "2" and "5".
     */
    private String volume;
    private String kgMeter;
    private String unit;
    private String minVolume;
    private String maxVolume;
    private String minKgMeter;
    private String maxKgMeter;
    private String minUnit;
    private String maxUnit;
    /**
     * Stored as set; no accessor recomputes it from the bounds, so it can disagree with them after
     * they change.
     */
    private String whetherWarn;

    public String getMyStockWarningId() {
        return myStockWarningId;
    }

    public void setMyStockWarningId(String myStockWarningId) {
        this.myStockWarningId = myStockWarningId;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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

    public String getGreyCloth() {
        return greyCloth;
    }

    public void setGreyCloth(String greyCloth) {
        this.greyCloth = greyCloth;
    }

    public String getGreyClothNo() {
        return greyClothNo;
    }

    public void setGreyClothNo(String greyClothNo) {
        this.greyClothNo = greyClothNo;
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

    public String getMinVolume() {
        return minVolume;
    }

    public void setMinVolume(String minVolume) {
        this.minVolume = minVolume;
    }

    public String getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(String maxVolume) {
        this.maxVolume = maxVolume;
    }

    public String getMinKgMeter() {
        return minKgMeter;
    }

    public void setMinKgMeter(String minKgMeter) {
        this.minKgMeter = minKgMeter;
    }

    public String getMaxKgMeter() {
        return maxKgMeter;
    }

    public void setMaxKgMeter(String maxKgMeter) {
        this.maxKgMeter = maxKgMeter;
    }

    public String getMinUnit() {
        return minUnit;
    }

    public void setMinUnit(String minUnit) {
        this.minUnit = minUnit;
    }

    public String getMaxUnit() {
        return maxUnit;
    }

    public void setMaxUnit(String maxUnit) {
        this.maxUnit = maxUnit;
    }

    public String getWhetherWarn() {
        return whetherWarn;
    }

    public void setWhetherWarn(String whetherWarn) {
        this.whetherWarn = whetherWarn;
    }
}
