/*
 * Gathers the inputs of one paged query: a token, a company id, lists of area and warehouse ids, a
 * page number and size, and four text filters. Everything is stored as given, with no validation
 * and no defaults beyond Java's.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class BatchEditVatListCommitBean {
    private String baseToken;
    private String companyId;
    /**
     * Both id lists are stored by reference, so changing the caller's list after setAreaIds or
     * setWareIds changes this request too.
     */
    private List<String> areaIds;
    private List<String> wareIds;
    /**
     * Primitive ints default to 0, so an unset page or size reads back as 0 rather than null,
     * unlike the string filters; callers cannot tell an unset value from an explicit zero.
     */
    private int page;
    private int size;
    private String productName;
    private String productNo;
    private String printColorNo;
    private String vatNo;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public List<String> getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(List<String> areaIds) {
        this.areaIds = areaIds;
    }

    public List<String> getWareIds() {
        return wareIds;
    }

    public void setWareIds(List<String> wareIds) {
        this.wareIds = wareIds;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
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

    public String getPrintColorNo() {
        return printColorNo;
    }

    public void setPrintColorNo(String printColorNo) {
        this.printColorNo = printColorNo;
    }

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }
}
