/*
 * Serializable set of about thirty text fields: consignee and address parts, cloth and product
 * details, order number, remark, quantity, unit, color and qrContentStr. Every field is
 * initialized to an empty string, so getters return "" rather than null unless a setter was
 * explicitly given null. Accessors only read or write one field each, with no trimming, formatting
 * or validation.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class PublicLabelBean implements Serializable {
    /**
     * Each field starts as "", which lets callers concatenate or measure lengths without null
     * checks, as long as no setter is passed null.
     */
    private String consignee = "";
    private String address = "";
    private String province = "";
    private String area = "";
    private String city = "";
    private String clothCompany = "";
    private String country = "";
    private String moneyNo = "";
    private String colorNo = "";
    private String backgroundColor = "";
    private String printNo = "";
    private String addSoft = "";
    private String grayNo = "";
    private String grayColor = "";
    /**
     * date is plain text, so no date parsing or formatting is applied here and it comes back
     * exactly as set.
     */
    private String date = "";

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    /**
     * Declared next to its accessors, like productName and vatNo below, but it still starts as ""
     * like every other field.
     */
    private String materialType = "";

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    private String productName = "";

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }

    /**
     * vatNo, width, kgMeter, volume and grams are all text, so any unit or number inside them is
     * up to the caller to parse.
     */
    private String vatNo = "";
    private String width = "";
    private String kgMeter = "";
    private String volume = "";
    /**
     * labelStr, remarkStr, numStr and unitStr are free text with no length limit or allowed format
     * enforced here.
     */
    private String labelStr = "";
    private String grams="";
    private String orderNo="";
    private String remarkStr="";
    /**
     * Holds whatever text is set, unchanged; this class does no encoding or checks on it.
     */
    private String qrContentStr="";
    private String numStr="";
    private String unitStr="";

    public String getPublicColorStr() {
        return publicColorStr;
    }

    public void setPublicColorStr(String publicColorStr) {
        this.publicColorStr = publicColorStr;
    }

    /**
     * Starts as "" like the others and is read and written only through getPublicColorStr and
     * setPublicColorStr.
     */
    private String publicColorStr="";

    public String getUnitStr() {
        return unitStr;
    }

    public void setUnitStr(String unitStr) {
        this.unitStr = unitStr;
    }


    public String getNumStr() {
        return numStr;
    }

    /**
     * Stores the quantity as text, so a value like "12" is not checked to be numeric.
     */
    public void setNumStr(String numStr) {
        this.numStr = numStr;
    }


    public String getQrContentStr() {
        return qrContentStr;
    }

    public void setQrContentStr(String qrContentStr) {
        this.qrContentStr = qrContentStr;
    }


    public String getRemarkStr() {
        return remarkStr;
    }

    public void setRemarkStr(String remarkStr) {
        this.remarkStr = remarkStr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

    public String getLabelStr() {
        return labelStr;
    }

    public void setLabelStr(String labelStr) {
        this.labelStr = labelStr;
    }


    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getKgMeter() {
        return kgMeter;
    }

    public void setKgMeter(String kgMeter) {
        this.kgMeter = kgMeter;
    }


    public String getConsignee() {
        return consignee;
    }

    /**
     * Accepts null, which replaces the "" default and makes getConsignee return null; the same
     * holds for every setter in this class.
     */
    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClothCompany() {
        return clothCompany;
    }

    public void setClothCompany(String clothCompany) {
        this.clothCompany = clothCompany;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMoneyNo() {
        return moneyNo;
    }

    public void setMoneyNo(String moneyNo) {
        this.moneyNo = moneyNo;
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

    public String getGrayNo() {
        return grayNo;
    }

    public void setGrayNo(String grayNo) {
        this.grayNo = grayNo;
    }

    public String getGrayColor() {
        return grayColor;
    }

    public void setGrayColor(String grayColor) {
        this.grayColor = grayColor;
    }

    public String getDate() {
        return date;
    }

    /**
     * Sets the date text as given; no check is made that it looks like a date.
     */
    public void setDate(String date) {
        this.date = date;
    }



}
