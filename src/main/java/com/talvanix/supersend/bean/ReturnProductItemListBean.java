/*
 * Describes one product line, with product, color, print, price and order-link fields, all kept as
 * strings behind plain getters and setters with no checks. It implements Serializable without
 * declaring a serialVersionUID, so Java derives one from the class structure; adding, removing or
 * retyping a field changes that id, and instances serialized before such a change then fail to
 * deserialize.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class ReturnProductItemListBean implements Serializable {

    /**
     * addSoft : 0.0
     * backgroundColor : 黄色色
     * colorNo :
     * doc :
     * financeOrderId :
     * financeOrderItemsId :
     * grayColor :
     * grayNo :
     * image : null
     * kgMeter :
     * price : 0.0
     * priceNoTax : 0.0
     * priceTax : 0.0
     * printNo :
     * productName : 22t
     * productNo : 2222
     * unit : 匹
     */

    private String addSoft;
    private String backgroundColor;
    private String colorNo;
    private String doc;
    private String financeOrderId;
    private String financeOrderItemsId;
    private String grayColor;
    private String grayNo;
    /**
     * Text reference; the sample shows it as null, and the field is then null rather than an empty
     * string.
     */
    private String image;
    private String kgMeter;
    /**
     * Price, priceNoTax and priceTax are independent text values such as "0.0"; nothing here keeps
     * price equal to priceNoTax plus priceTax, so any such rule belongs to the caller.
     */
    private String price;
    private String priceNoTax;
    private String priceTax;
    private String printNo;
    private String productName;
    private String productNo;
    /**
     * Not among the sample keys above; it stays null unless a setter or the source supplies it.
     */
    private String sampleId;
    /**
     * Unit label as free text; no conversion between units happens in this class.
     */
    private String unit;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getDoc() {
        return doc;
    }

    public void setDoc(String doc) {
        this.doc = doc;
    }

    public String getFinanceOrderId() {
        return financeOrderId;
    }

    public void setFinanceOrderId(String financeOrderId) {
        this.financeOrderId = financeOrderId;
    }

    public String getFinanceOrderItemsId() {
        return financeOrderItemsId;
    }

    public void setFinanceOrderItemsId(String financeOrderItemsId) {
        this.financeOrderItemsId = financeOrderItemsId;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceNoTax() {
        return priceNoTax;
    }

    public void setPriceNoTax(String priceNoTax) {
        this.priceNoTax = priceNoTax;
    }

    public String getPriceTax() {
        return priceTax;
    }

    public void setPriceTax(String priceTax) {
        this.priceTax = priceTax;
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

    public String getSampleId() {
        return sampleId;
    }

    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
