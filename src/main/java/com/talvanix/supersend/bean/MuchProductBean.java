/*
 * Carries one record of text values as a mutable, serializable holder in which every field is a
 * String with a plain getter and setter, and nothing is computed, checked or converted. Values go
 * in through setters or deserialization and come out through getters and toString unchanged,
 * including null or blank text. Every field except remarkStr starts as null, and remarkStr starts
 * with a fixed note. The fields fall into tag-prefixed values, location parts, and product and
 * color attributes, and toString prints most but not all of them.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the stream version is computed from the class shape. Adding,
 * removing or retyping a field changes it and stops older serialized copies from being read back.
 * Every field is a String, so the whole object writes without extra handling.
 */
public class MuchProductBean implements Serializable {
    /**
     * Sits apart from province, city, area and address, which are declared further down. The five
     * are kept as separate strings and nothing in the class joins them, so any one-line form must
     * be built by the caller.
     */
    private String consignee;
    /**
     * Held as free text with no allowed-value check, like whetherDomestic below, and left out of
     * toString.
     */
    private String priceUnit;
    /**
     * A yes/no choice stored as a String rather than a boolean, so callers must agree on the
     * spelling of its values, and an unset value is null rather than false.
     */
    private String whetherDomestic;
    private String clothCompany;
    private String country;
    private String moneyNo;
    private String date;
    /**
     * The tag-prefixed fields from here to tagPurchaseContractNo are separate from unprefixed ones
     * such as colorNo, productNo and unit. The class never copies one into the other, so both must
     * be set if a reader expects both.
     */
    private String tagId;
    private String tagCompanyName;
    private String tagOrderNo;
    private String tagStyleNo;
    private String tagProductNo;
    private String tagIngredient;
    private String tagColorNo;
    private String tagVatNo;
    private String tagRollNo;
    /**
     * The weight, ratio, width and gram values are kept as text, so a value such as 23.50 keeps
     * its trailing zero and any unit written with it. No arithmetic or range check is possible
     * without parsing first.
     */
    private String tagNetWeight;
    private String tagGrossWeight;
    private String tagKgMeter;
    private String tagPackageNo;
    private String tagWidth;
    private String tagWidthRequirement;
    private String tagGrams;
    private String tagOriginalSite;
    private String tagRecipientAddress;
    private String tagUnit;
    private String tagType;
    private String tagPurchaseContractNo;
    /**
     * Stored as text like every other id here, with no format or existence check.
     */
    private String orderShippingIdFk;
    /**
     * Separate from tagUnit, and the two can differ. Only tagUnit appears in toString.
     */
    private String unit;
    private String tagChineseStyleNo;
    private String colorNo;//颜色编号
    private String backgroundColor;

    private String printNo;

    private String addSoft;

    private String grayNo;
    private String grayColor;

    private String productNo;//物料号
    private String productName;//物料名称
    private String level;//等级
    private String kind;//缩写码
    private String clothKind;//针织类型
    private String materialType;//物料分类

    private String tagRecipientCustomerName;//收件人客户  标签信息
    private String tagRecipientPhone;//收件人电话  标签信息

    /**
     * Like date, a plain string that is never parsed, so its format is whatever the setter
     * received. Only date appears in toString.
     */
    private String tagDate;
    private String tagGarmentFactory;

    public String getPriceUnit() {
        return priceUnit;
    }

    /**
     * Like every setter here, stores the reference as given with no trimming or null check, so
     * getPriceUnit returns exactly what was passed.
     */
    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getWhetherDomestic() {
        return whetherDomestic;
    }

    public void setWhetherDomestic(String whetherDomestic) {
        this.whetherDomestic = whetherDomestic;
    }

    /**
     * Free text rather than a number, so a value such as 003 keeps its leading zeros exactly as
     * set.
     */
    private String numStr;

    public String getTagRecipientCustomerName() {
        return tagRecipientCustomerName;
    }

    public void setTagRecipientCustomerName(String tagRecipientCustomerName) {
        this.tagRecipientCustomerName = tagRecipientCustomerName;
    }

    public String getTagRecipientPhone() {
        return tagRecipientPhone;
    }

    public void setTagRecipientPhone(String tagRecipientPhone) {
        this.tagRecipientPhone = tagRecipientPhone;
    }

    public String getTagDate() {
        return tagDate;
    }

    public void setTagDate(String tagDate) {
        this.tagDate = tagDate;
    }

    public String getTagGarmentFactory() {
        return tagGarmentFactory;
    }

    public void setTagGarmentFactory(String tagGarmentFactory) {
        this.tagGarmentFactory = tagGarmentFactory;
    }

    public String getNumStr() {
        return numStr;
    }

    public void setNumStr(String numStr) {
        this.numStr = numStr;
    }

    /**
     * Returns the text exactly as stored. No image is built here and neither length nor encoding
     * is checked, so any size limit must be enforced where the content is rendered.
     */
    public String getQrContentStr() {
        return qrContentStr;
    }

    public void setQrContentStr(String qrContentStr) {
        this.qrContentStr = qrContentStr;
    }

    private String qrContentStr;
    /**
     * The only field with a starting value: each new instance begins with this fixed note, so a
     * caller who never sets remarkStr still gets it from getRemarkStr and toString. Passing null
     * or an empty string to setRemarkStr replaces it for that instance only, and new instances
     * start with the note again.
     */
    private String remarkStr = "注：如有质量问题，请勿开剪！";

    public String getRemarkStr() {
        return remarkStr;
    }

    public void setRemarkStr(String remarkStr) {
        this.remarkStr = remarkStr;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getClothKind() {
        return clothKind;
    }

    public void setClothKind(String clothKind) {
        this.clothKind = clothKind;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagCompanyName() {
        return tagCompanyName;
    }

    public void setTagCompanyName(String tagCompanyName) {
        this.tagCompanyName = tagCompanyName;
    }

    public String getTagOrderNo() {
        return tagOrderNo;
    }

    public void setTagOrderNo(String tagOrderNo) {
        this.tagOrderNo = tagOrderNo;
    }

    public String getTagStyleNo() {
        return tagStyleNo;
    }

    public void setTagStyleNo(String tagStyleNo) {
        this.tagStyleNo = tagStyleNo;
    }

    public String getTagProductNo() {
        return tagProductNo;
    }

    public void setTagProductNo(String tagProductNo) {
        this.tagProductNo = tagProductNo;
    }

    public String getTagIngredient() {
        return tagIngredient;
    }

    public void setTagIngredient(String tagIngredient) {
        this.tagIngredient = tagIngredient;
    }

    public String getTagColorNo() {
        return tagColorNo;
    }

    public void setTagColorNo(String tagColorNo) {
        this.tagColorNo = tagColorNo;
    }

    public String getTagVatNo() {
        return tagVatNo;
    }

    public void setTagVatNo(String tagVatNo) {
        this.tagVatNo = tagVatNo;
    }

    public String getTagRollNo() {
        return tagRollNo;
    }

    public void setTagRollNo(String tagRollNo) {
        this.tagRollNo = tagRollNo;
    }

    public String getTagNetWeight() {
        return tagNetWeight;
    }

    public void setTagNetWeight(String tagNetWeight) {
        this.tagNetWeight = tagNetWeight;
    }

    public String getTagGrossWeight() {
        return tagGrossWeight;
    }

    public void setTagGrossWeight(String tagGrossWeight) {
        this.tagGrossWeight = tagGrossWeight;
    }

    public String getTagKgMeter() {
        return tagKgMeter;
    }

    public void setTagKgMeter(String tagKgMeter) {
        this.tagKgMeter = tagKgMeter;
    }

    public String getTagPackageNo() {
        return tagPackageNo;
    }

    public void setTagPackageNo(String tagPackageNo) {
        this.tagPackageNo = tagPackageNo;
    }

    public String getTagWidth() {
        return tagWidth;
    }

    public void setTagWidth(String tagWidth) {
        this.tagWidth = tagWidth;
    }

    public String getTagWidthRequirement() {
        return tagWidthRequirement;
    }

    public void setTagWidthRequirement(String tagWidthRequirement) {
        this.tagWidthRequirement = tagWidthRequirement;
    }

    public String getTagGrams() {
        return tagGrams;
    }

    public void setTagGrams(String tagGrams) {
        this.tagGrams = tagGrams;
    }

    public String getTagOriginalSite() {
        return tagOriginalSite;
    }

    public void setTagOriginalSite(String tagOriginalSite) {
        this.tagOriginalSite = tagOriginalSite;
    }

    public String getTagRecipientAddress() {
        return tagRecipientAddress;
    }

    public void setTagRecipientAddress(String tagRecipientAddress) {
        this.tagRecipientAddress = tagRecipientAddress;
    }

    public String getTagUnit() {
        return tagUnit;
    }

    public void setTagUnit(String tagUnit) {
        this.tagUnit = tagUnit;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getTagPurchaseContractNo() {
        return tagPurchaseContractNo;
    }

    public void setTagPurchaseContractNo(String tagPurchaseContractNo) {
        this.tagPurchaseContractNo = tagPurchaseContractNo;
    }

    public String getOrderShippingIdFk() {
        return orderShippingIdFk;
    }

    public void setOrderShippingIdFk(String orderShippingIdFk) {
        this.orderShippingIdFk = orderShippingIdFk;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTagChineseStyleNo() {
        return tagChineseStyleNo;
    }

    public void setTagChineseStyleNo(String tagChineseStyleNo) {
        this.tagChineseStyleNo = tagChineseStyleNo;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Declared after the methods that read them, which changes nothing because Java resolves
     * fields anywhere in the class body. Together with consignee and country they describe a
     * location in parts, while tagRecipientAddress holds a separate single string.
     */
    private String province;
    private String city;
    private String area;
    private String address;

    /**
     * Builds one line by string concatenation, so a null field prints as the text null inside
     * quotes. For example, with only consignee set to X, the output starts
     * MuchProductBean{consignee='X', province='null' and cannot tell an unset field from one
     * holding the text null. It leaves out priceUnit, whetherDomestic, unit,
     * tagRecipientCustomerName, tagRecipientPhone, tagDate and tagGarmentFactory, so a new field
     * shows up here only if added by hand.
     */
    @Override
    public String toString() {
        return "MuchProductBean{" +
                "consignee='" + consignee + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", clothCompany='" + clothCompany + '\'' +
                ", country='" + country + '\'' +
                ", moneyNo='" + moneyNo + '\'' +
                ", date='" + date + '\'' +
                ", tagId='" + tagId + '\'' +
                ", tagCompanyName='" + tagCompanyName + '\'' +
                ", tagOrderNo='" + tagOrderNo + '\'' +
                ", tagStyleNo='" + tagStyleNo + '\'' +
                ", tagProductNo='" + tagProductNo + '\'' +
                ", tagIngredient='" + tagIngredient + '\'' +
                ", tagColorNo='" + tagColorNo + '\'' +
                ", tagVatNo='" + tagVatNo + '\'' +
                ", tagRollNo='" + tagRollNo + '\'' +
                ", tagNetWeight='" + tagNetWeight + '\'' +
                ", tagGrossWeight='" + tagGrossWeight + '\'' +
                ", tagKgMeter='" + tagKgMeter + '\'' +
                ", tagPackageNo='" + tagPackageNo + '\'' +
                ", tagWidth='" + tagWidth + '\'' +
                ", tagWidthRequirement='" + tagWidthRequirement + '\'' +
                ", tagGrams='" + tagGrams + '\'' +
                ", tagOriginalSite='" + tagOriginalSite + '\'' +
                ", tagRecipientAddress='" + tagRecipientAddress + '\'' +
                ", tagUnit='" + tagUnit + '\'' +
                ", tagType='" + tagType + '\'' +
                ", tagPurchaseContractNo='" + tagPurchaseContractNo + '\'' +
                ", orderShippingIdFk='" + orderShippingIdFk + '\'' +
                ", tagChineseStyleNo='" + tagChineseStyleNo + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", printNo='" + printNo + '\'' +
                ", addSoft='" + addSoft + '\'' +
                ", grayNo='" + grayNo + '\'' +
                ", grayColor='" + grayColor + '\'' +
                ", productNo='" + productNo + '\'' +
                ", productName='" + productName + '\'' +
                ", level='" + level + '\'' +
                ", kind='" + kind + '\'' +
                ", clothKind='" + clothKind + '\'' +
                ", materialType='" + materialType + '\'' +
                ", remarkStr='" + remarkStr + '\'' +
                ", qrContentStr='" + qrContentStr + '\'' +
                ", numStr='" + numStr + '\'' +
                '}';
    }
}
