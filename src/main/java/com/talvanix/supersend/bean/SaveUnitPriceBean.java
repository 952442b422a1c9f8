/*
 * Bundles the values for one unit-price entry tied to an order: order id, product name and number,
 * colour, grey and print identifiers, background colour, addSoft, unit price, price type and
 * invoice flag, plus lists of FeeBean and DiscountBean entries and a baseToken. All scalars are
 * strings, and each accessor only stores or returns its field, so the fee and discount lists are
 * neither summed into unitPrice nor checked against it.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so both lists and every string start null.
 */
public class SaveUnitPriceBean {
    private String addSoft;
    private String backgroundColor;
    private String baseToken;
    private String colorNo;
    /**
     * discountList and feeList are null until set and hold the caller's list instances; an empty
     * list and null are kept distinct.
     */
    private List<DiscountBean> discountList;
    private List<FeeBean> feeList;
    private String grayColor;
    private String grayNo;
    private String orderId;
    /**
     * priceType and whetherInvoice are free strings, with no allowed values checked.
     */
    private String priceType;
    private String printNo;
    private String productName;
    private String productNo;
    /**
     * unitPrice is not parsed, so an empty or non-numeric value is stored and returned as is.
     */
    private String unitPrice;
    private String whetherInvoice;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getWhetherInvoice() {
        return whetherInvoice;
    }

    public void setWhetherInvoice(String whetherInvoice) {
        this.whetherInvoice = whetherInvoice;
    }

    public List<FeeBean> getFeeList() {
        return feeList;
    }

    public void setFeeList(List<FeeBean> feeList) {
        this.feeList = feeList;
    }

    public List<DiscountBean> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<DiscountBean> discountList) {
        this.discountList = discountList;
    }
}
