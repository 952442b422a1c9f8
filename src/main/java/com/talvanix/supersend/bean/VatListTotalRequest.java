/*
 * Holds the paging and filter values of a query: page and size, five single-value text filters, a
 * boxed like flag, and four lists of ids or types. Unset fields are null and lists are stored by
 * reference. The bean never checks that page or size are numeric.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class VatListTotalRequest {

    /**
     * Page and size are strings, so a value such as "abc" is accepted and stored as it is.
     */
    private String page;
    private String size;
    private String printColorNo;
    private String productNo;
    private String productName;
    private String vatNo;
    private String stockType;
    /**
     * A boxed Boolean, so it has three states: true, false, or null when never set. Unboxing a
     * null into a boolean throws NullPointerException.
     */
    private Boolean like;
    /**
     * Each list is null until set; a null list and an empty list are distinct values the reader
     * has to treat separately.
     */
    private List<String> materialTypeList;
    private List<String> levelList;
    private List<String> wareIdList;
    private List<String> areaIdList;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPrintColorNo() {
        return printColorNo;
    }

    public void setPrintColorNo(String printColorNo) {
        this.printColorNo = printColorNo;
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

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public Boolean getLike() {
        return like;
    }

    public void setLike(Boolean like) {
        this.like = like;
    }

    public List<String> getMaterialTypeList() {
        return materialTypeList;
    }

    public void setMaterialTypeList(List<String> materialTypeList) {
        this.materialTypeList = materialTypeList;
    }

    public List<String> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<String> levelList) {
        this.levelList = levelList;
    }

    public List<String> getWareIdList() {
        return wareIdList;
    }

    public void setWareIdList(List<String> wareIdList) {
        this.wareIdList = wareIdList;
    }

    public List<String> getAreaIdList() {
        return areaIdList;
    }

    public void setAreaIdList(List<String> areaIdList) {
        this.areaIdList = areaIdList;
    }
}
