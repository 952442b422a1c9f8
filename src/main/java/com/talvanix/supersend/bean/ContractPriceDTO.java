/*
 * Holds six independent String price fields with plain getters and setters and no computation
 * between them. Each stays null until set.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

/**
 * Serializable is implemented without a declared serialVersionUID, so Java derives the stream id
 * from the class shape. Adding, removing or renaming a field therefore stops older serialized
 * forms from being read.
 */
public class ContractPriceDTO implements Serializable {

    private String whetherIncludeTax;
    private String priceRemark;
    /**
     * amount is never recomputed from unitPrice or kgMeter, so each of them must be set on its
     * own.
     */
    private String unitPrice;
    private String kgMeter;
    private String unit;
    private String amount;

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }

    public String getPriceRemark() {
        return priceRemark;
    }

    public void setPriceRemark(String priceRemark) {
        this.priceRemark = priceRemark;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getKgMeter() {
        return kgMeter;
    }

    public void setKgMeter(String kgMeter) {
        this.kgMeter = kgMeter;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
