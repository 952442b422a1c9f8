/*
 * Gathers the parameters of one report query: a token and company id, a date range, several
 * single-value filters, three sort fields, paging values, and eleven lists of values to filter by.
 * Every field is stored exactly as set. Nothing checks that minDate comes before maxDate, that
 * page and size are positive, or that the sort fields hold known values. Unset Strings and lists
 * are null and unset ints are 0.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ReportCommitBean {

    private String baseToken;
    /**
     * An int here, while PurchaseRecordAutoFinance keeps companyId as a String, so moving a value
     * between them needs a conversion.
     */
    private int companyId;
    /**
     * The date bounds are plain Strings; no format is parsed or enforced.
     */
    private String minDate;
    private String maxDate;
    /**
     * One String despite the plural name, unlike the list filters below.
     */
    private String vatNos;
    private String materialInfo;
    private String whetherReturn;
    /**
     * Each sort field is a free String; no allowed values are defined here.
     */
    private String saleDateSort;
    private String rmbPriceSort;
    private String profitSort;
    /**
     * Both default to 0 when unset. How a page number maps to rows, such as whether page 1 with
     * size 20 means rows 1 to 20, is not fixed here.
     */
    private int page;
    private int size;
    /**
     * Each list filter is stored by reference as set, so later edits to the caller's list show
     * through. Null and empty lists are kept as given.
     */
    private List<String> contractNo;
    private List<String> printColorNo;
    private List<String> productNo;
    private List<String> productName;
    /**
     * saleName and saleNameList are separate fields of the same type, and nothing here keeps them
     * in step.
     */
    private List<String> saleName;
    private List<String> saleNameList;
    private List<String> followerNames;
    private List<String> status;
    private List<String> customerName;
    private List<String> factoryName;
    private List<String> supplierName;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getMinDate() {
        return minDate;
    }

    public void setMinDate(String minDate) {
        this.minDate = minDate;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    public String getVatNos() {
        return vatNos;
    }

    public void setVatNos(String vatNos) {
        this.vatNos = vatNos;
    }

    public String getMaterialInfo() {
        return materialInfo;
    }

    public void setMaterialInfo(String materialInfo) {
        this.materialInfo = materialInfo;
    }

    public String getWhetherReturn() {
        return whetherReturn;
    }

    public void setWhetherReturn(String whetherReturn) {
        this.whetherReturn = whetherReturn;
    }

    public String getSaleDateSort() {
        return saleDateSort;
    }

    public void setSaleDateSort(String saleDateSort) {
        this.saleDateSort = saleDateSort;
    }

    public String getRmbPriceSort() {
        return rmbPriceSort;
    }

    public void setRmbPriceSort(String rmbPriceSort) {
        this.rmbPriceSort = rmbPriceSort;
    }

    public String getProfitSort() {
        return profitSort;
    }

    public void setProfitSort(String profitSort) {
        this.profitSort = profitSort;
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

    public List<String> getContractNo() {
        return contractNo;
    }

    public void setContractNo(List<String> contractNo) {
        this.contractNo = contractNo;
    }

    public List<String> getPrintColorNo() {
        return printColorNo;
    }

    public void setPrintColorNo(List<String> printColorNo) {
        this.printColorNo = printColorNo;
    }

    public List<String> getProductNo() {
        return productNo;
    }

    public void setProductNo(List<String> productNo) {
        this.productNo = productNo;
    }

    public List<String> getProductName() {
        return productName;
    }

    public void setProductName(List<String> productName) {
        this.productName = productName;
    }

    public List<String> getSaleName() {
        return saleName;
    }

    public void setSaleName(List<String> saleName) {
        this.saleName = saleName;
    }

    public List<String> getSaleNameList() {
        return saleNameList;
    }

    public void setSaleNameList(List<String> saleNameList) {
        this.saleNameList = saleNameList;
    }

    public List<String> getFollowerNames() {
        return followerNames;
    }

    public void setFollowerNames(List<String> followerNames) {
        this.followerNames = followerNames;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    public List<String> getCustomerName() {
        return customerName;
    }

    public void setCustomerName(List<String> customerName) {
        this.customerName = customerName;
    }

    public List<String> getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(List<String> factoryName) {
        this.factoryName = factoryName;
    }

    public List<String> getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(List<String> supplierName) {
        this.supplierName = supplierName;
    }
}
