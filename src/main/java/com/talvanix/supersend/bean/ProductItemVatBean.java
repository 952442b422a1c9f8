/*
 * Holds one product line as flat String fields covering identity, colour and gray details,
 * quantity, pricing and remarks, plus a list of SeaShipmentListBean entries, with a getter and
 * setter for each. It implements Serializable, so an instance can be written whole with Java
 * serialization, list included. Quantities and prices are text and are never computed from one
 * another here: price is not derived from unitPrice and volume, and selectedKgMeter and
 * selectedVolume are stored apart from kgMeter and volume.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding,
 * removing or retyping a field changes it, and data written before the change no longer reads
 * back.
 */
public class ProductItemVatBean implements Serializable {

    private String vatNo;
    private String productName;
    private String productNo;
    private String materialType;
    private String colorNo;
    private String printNo;
    private String backgroundColor;
    private String grayNo;
    private String grayColor;
    private String addSoft;
    /**
     * volume and kgMeter sit next to unit, but nothing ties them to it; a caller comparing two
     * items has to check that both units agree before comparing the numbers.
     */
    private String volume;
    private String kgMeter;
    private String unit;
    /**
     * unitPrice, price and costPrice are independent strings, so changing a quantity leaves price
     * as it was until the caller sets it again.
     */
    private String unitPrice;
    private String price;
    private String costPrice;
    private String remark;
    private String selectedKgMeter;
    private String selectedVolume;
    /**
     * Serializing the bean also serializes this list, so the list implementation and every
     * SeaShipmentListBean in it must be serializable, or writeObject throws
     * NotSerializableException.
     */
    private List<SeaShipmentListBean> seaShipmentList;

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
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

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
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

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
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

    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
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

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSelectedKgMeter() {
        return selectedKgMeter;
    }

    public void setSelectedKgMeter(String selectedKgMeter) {
        this.selectedKgMeter = selectedKgMeter;
    }

    public String getSelectedVolume() {
        return selectedVolume;
    }

    public void setSelectedVolume(String selectedVolume) {
        this.selectedVolume = selectedVolume;
    }

    public List<SeaShipmentListBean> getSeaShipmentList() {
        return seaShipmentList;
    }

    public void setSeaShipmentList(List<SeaShipmentListBean> seaShipmentList) {
        this.seaShipmentList = seaShipmentList;
    }
}
