/*
 * Groups the values for one purchase record: a token, a company id, a contract id and number, a
 * salesman id and name, and a list of product items. Every field is a String or a list. Each one
 * is stored exactly as set, with no validation or copying.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class PurchaseRecordAutoFinance {

    private String baseToken;
    private String companyId;
    private String contractId;
    private String contractNo;
    private String salesmanId;
    private String salesmanName;
    /**
     * Null until set. The setter keeps the caller's list reference, so later changes to that list
     * show through getProductList.
     */
    private List<ProductItemListBean> productList;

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

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public List<ProductItemListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductItemListBean> productList) {
        this.productList = productList;
    }
}
