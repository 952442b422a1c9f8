/*
 * Plain holder for a set of processing-factory details: company and factory ids, contacts, phone
 * and WeChat text, type, main business, period, remark, image, baseToken and a list of addresses.
 * Callers fill it through the setters and read it back through the getters. Each accessor touches
 * one field, with no checks, defaults or copying, so unset fields read as null.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ProcessFactoryManagerSearchResultCommit {

    private String associatedCompany;
    /**
     * baseToken is kept as a plain String with no masking; anything that logs or prints this
     * object's fields will include it as is.
     */
    private String baseToken;
    private String companyId;
    private String contacts;
    /**
     * factoryCompanyId, factoryId and companyId are separate fields with no link enforced between
     * them; setting one never changes another.
     */
    private String factoryCompanyId;
    private String factoryContacts;
    private String factoryId;
    private String factoryPhone;
    private String factoryType;
    private String image;
    private String mainBusiness;
    private String operatorId;
    /**
     * Kept as text, so any number of days or date range it holds must be parsed by the caller.
     */
    private String period;
    private String remark;
    private String weChat;
    /**
     * Stays null until setAddressList is called, so callers must handle both null and an empty
     * list.
     */
    private List<AddressListBean> addressList;


    public String getAssociatedCompany() {
        return associatedCompany;
    }

    public void setAssociatedCompany(String associatedCompany) {
        this.associatedCompany = associatedCompany;
    }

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

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getFactoryCompanyId() {
        return factoryCompanyId;
    }

    public void setFactoryCompanyId(String factoryCompanyId) {
        this.factoryCompanyId = factoryCompanyId;
    }

    public String getFactoryContacts() {
        return factoryContacts;
    }

    public void setFactoryContacts(String factoryContacts) {
        this.factoryContacts = factoryContacts;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryPhone() {
        return factoryPhone;
    }

    public void setFactoryPhone(String factoryPhone) {
        this.factoryPhone = factoryPhone;
    }

    public String getFactoryType() {
        return factoryType;
    }

    public void setFactoryType(String factoryType) {
        this.factoryType = factoryType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    /**
     * Returns the stored list itself, so additions or removals by the caller change this object's
     * addresses.
     */
    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    /**
     * Stores the given reference without copying it; later changes to the caller's list are
     * reflected here.
     */
    public void setAddressList(List<AddressListBean> addressList) {
        this.addressList = addressList;
    }
}
