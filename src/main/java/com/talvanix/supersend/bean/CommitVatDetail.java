/*
 * Holds product, colour, print, gray, token, order id and vat-number values as a flat record, each
 * with a plain getter and setter. Nothing is checked or converted, and the class is not
 * Serializable.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class CommitVatDetail {
    private String addSoft;
    private String backgroundColor;
    /**
     * Held as a plain string field like the others. No toString is defined, so printing the object
     * shows only the class name and hash, not this value.
     */
    private String baseToken;
    private String productName;
    private String productNo;
    private String colorNo; //印花颜色编号
    private String grayColor; //灰枕颜色
    private String grayNo; //灰枕颜色编号
    private String orderId; //订单id
    private String printNo; //印花编号
    /**
     * setVatNoList keeps the caller's list reference and getVatNoList hands out that same
     * reference, so later changes to the list by either side show up in this object; a null or
     * empty list is accepted.
     */
    private List<String> vatNoList; //缸号list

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

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrintNo() {
        return printNo;
    }

    public void setPrintNo(String printNo) {
        this.printNo = printNo;
    }

    public List<String> getVatNoList() {
        return vatNoList;
    }

    public void setVatNoList(List<String> vatNoList) {
        this.vatNoList = vatNoList;
    }
}
