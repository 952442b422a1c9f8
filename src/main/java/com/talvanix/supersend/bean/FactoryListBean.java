/*
 * Carries the details of one factory as String fields plus a list of SampleFactoryRemarkList
 * items, with plain accessors and no logic. Three identifier fields are kept side by side. Any of
 * them may be set or null, because the class requires none of them and fills in none of them. The
 * class implements Serializable.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/** A processing factory, as listed or as attached to a sample. */
public class FactoryListBean implements Serializable {
    /**
     * factoryId, factoryCompanyId and sampleFactoryId are independent. Setting one does not fill
     * or clear the others, so code that matches factories must choose which one to compare.
     */
    private String factoryId;
    private String factoryCompanyId;
    private String sampleFactoryId;
    private String factoryName;
    private String factoryAbbreviation;
    private String factoryType;
    private String mainBusiness;
    /**
     * contactsShow, phoneShow and addressShow are stored as text like every other field. Nothing
     * in this class reads them, and the contact fields below are returned the same whatever these
     * hold.
     */
    private String contactsShow;
    private String phoneShow;
    private String addressShow;
    private String factoryContacts;
    private String contractor;
    private String tel;
    /**
     * price and factoryUnit are kept apart, so a price has to be read together with its unit.
     * whetherIncludeTax is text, not a boolean, and its values are set by the producer.
     */
    private String price;
    private String factoryUnit;
    private String whetherIncludeTax;
    /**
     * Elements are of type SampleFactoryRemarkList. The field is null until set.
     */
    private List<SampleFactoryRemarkList> remarkList;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryCompanyId() {
        return factoryCompanyId;
    }

    public void setFactoryCompanyId(String factoryCompanyId) {
        this.factoryCompanyId = factoryCompanyId;
    }

    public String getSampleFactoryId() {
        return sampleFactoryId;
    }

    public void setSampleFactoryId(String sampleFactoryId) {
        this.sampleFactoryId = sampleFactoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getFactoryAbbreviation() {
        return factoryAbbreviation;
    }

    public void setFactoryAbbreviation(String factoryAbbreviation) {
        this.factoryAbbreviation = factoryAbbreviation;
    }

    public String getFactoryType() {
        return factoryType;
    }

    public void setFactoryType(String factoryType) {
        this.factoryType = factoryType;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public String getContactsShow() {
        return contactsShow;
    }

    public void setContactsShow(String contactsShow) {
        this.contactsShow = contactsShow;
    }

    public String getPhoneShow() {
        return phoneShow;
    }

    public void setPhoneShow(String phoneShow) {
        this.phoneShow = phoneShow;
    }

    public String getAddressShow() {
        return addressShow;
    }

    public void setAddressShow(String addressShow) {
        this.addressShow = addressShow;
    }

    public String getFactoryContacts() {
        return factoryContacts;
    }

    public void setFactoryContacts(String factoryContacts) {
        this.factoryContacts = factoryContacts;
    }

    public String getContractor() {
        return contractor;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFactoryUnit() {
        return factoryUnit;
    }

    public void setFactoryUnit(String factoryUnit) {
        this.factoryUnit = factoryUnit;
    }

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<SampleFactoryRemarkList> getRemarkList() {
        return remarkList;
    }

    /**
     * Stores the given reference rather than a copy.
     */
    public void setRemarkList(List<SampleFactoryRemarkList> remarkList) {
        this.remarkList = remarkList;
    }
}
