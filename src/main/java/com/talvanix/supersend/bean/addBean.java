/*
 * Carries one entry's values as a serializable holder whose fields are all Strings except the
 * Boolean deletable flag, each read and written directly by its getter and setter with no checks.
 * The only constructor takes no arguments, so instances start empty and are filled through setters
 * in any order.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set changes the computed version and
 * prevents reading instances serialized earlier.
 */
public class addBean implements Serializable {


    private String vatNumber;
    private String volume;
    private String unit;
    private String kgMeter;
    private String printNo;
    private String colorNo;
    private String backgroundColor;
    private String grayNo;
    private String grayColor;
    private String addSoft;

    /**
     * Returns the wrapper Boolean; if setDeletable was given null, using the result directly in an
     * if statement unboxes it and throws NullPointerException.
     */
    public Boolean getDeletable() {
        return deletable;
    }

    public void setDeletable(Boolean deletable) {
        this.deletable = deletable;
    }

    /**
     * The initializer runs at construction even though the field is declared below its accessors,
     * so new instances report false rather than null.
     */
    private Boolean deletable = false;

    public addBean() {
    }

    /**
     * kind and clothKind carry the same existing comment but are separate fields; setting one
     * never fills the other.
     */
    private String kind;//坯布种类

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

    private String level;//坯布等级

    private String productName;
    private String productNo;
    private String materialType;//坯布类型
    private String clothKind;//坯布种类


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

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getClothKind() {
        return clothKind;
    }

    public void setClothKind(String clothKind) {
        this.clothKind = clothKind;
    }

    public String getTagIngredient() {
        return tagIngredient;
    }

    public void setTagIngredient(String tagIngredient) {
        this.tagIngredient = tagIngredient;
    }

    /**
     * tagIngredient is stored as given, with no parsing or splitting.
     */
    private String tagIngredient;//成分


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

    public String getKgMeter() {
        return kgMeter;
    }

    public void setKgMeter(String kgMeter) {
        this.kgMeter = kgMeter;
    }

    public String getPrintNo() {
        return printNo;
    }

    public void setPrintNo(String printNo) {
        this.printNo = printNo;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    /**
     * The vat field here is called vatNumber, while VatMoreListBean uses vatNo, so copying between
     * the two classes must map the names explicitly.
     */
    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }
}
