/*
 * Carries a company's contract details as nineteen String properties, each reached only through
 * its own getter and setter pair, with no checks, conversion or derived values. It implements
 * Serializable and every field is a String, so the whole object can go through Java serialization.
 * CustomManagerListBean embeds it as a customer's default demand.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

/** Contract particulars of a company (also used as a contract template). */
public class ContractHistoryDTO implements Serializable {
    /**
     * Each field starts as null until its setter runs, so any getter may return null for a value
     * that was never set.
     */
    private String contractHistoryId;
    private String contractName;
    private String name;
    /**
     * Province, city, area and address are four separate fields; nothing joins them into one
     * address or checks that they agree.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    private String legalRepresentative;
    private String agent;
    /**
     * Phone, fax, bank, account and tax number are kept as raw text with no format or length
     * check.
     */
    private String tel;
    private String fax;
    private String bank;
    private String account;
    private String taxNo;
    /**
     * The terms text is stored as given, with no limit on its length.
     */
    private String terms;
    private String remark;
    /**
     * whetherShow and whetherCanEdit are Strings, not booleans, so this class fixes no set of
     * allowed values; code that tests them must compare text and handle null.
     */
    private String whetherShow;
    private String whetherCanEdit;
    /**
     * operatorId is a plain String too; no link to any operator object is kept here.
     */
    private String operatorId;

    public String getContractHistoryId() {
        return contractHistoryId;
    }

    public void setContractHistoryId(String contractHistoryId) {
        this.contractHistoryId = contractHistoryId;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getLegalRepresentative() {
        return legalRepresentative;
    }

    public void setLegalRepresentative(String legalRepresentative) {
        this.legalRepresentative = legalRepresentative;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWhetherShow() {
        return whetherShow;
    }

    public void setWhetherShow(String whetherShow) {
        this.whetherShow = whetherShow;
    }

    public String getWhetherCanEdit() {
        return whetherCanEdit;
    }

    public void setWhetherCanEdit(String whetherCanEdit) {
        this.whetherCanEdit = whetherCanEdit;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }
}
