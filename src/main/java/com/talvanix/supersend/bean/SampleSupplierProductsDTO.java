/*
 * Holds one supplier product entry: its product number, price, supplier unit, supplier tax flag, a
 * free-text remark, a list of remark records and a selection flag. It implements Serializable, so
 * it can go through Java serialization provided the remark list and its elements can as well.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class SampleSupplierProductsDTO implements Serializable {
    private String productNo;
    private String price;
    private String supplierUnit;
    private String supplierWhetherIncludeTax;
    private String remark;
    private List<SampleSupplierRemarkList> remarkList;
    /**
     * A primitive, so it starts false rather than null; the accessors are named isSelected and
     * setSelected, so bean-style mappers see this as a property named selected.
     */
    private boolean isSelected;

    public List<SampleSupplierRemarkList> getRemarkList() {
        return remarkList;
    }

    public void setRemarkList(List<SampleSupplierRemarkList> remarkList) {
        this.remarkList = remarkList;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSupplierWhetherIncludeTax() {
        return supplierWhetherIncludeTax;
    }

    public void setSupplierWhetherIncludeTax(String supplierWhetherIncludeTax) {
        this.supplierWhetherIncludeTax = supplierWhetherIncludeTax;
    }

    public String getSupplierUnit() {
        return supplierUnit;
    }

    public void setSupplierUnit(String supplierUnit) {
        this.supplierUnit = supplierUnit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
