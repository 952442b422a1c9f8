/*
 * Holds one payment entry as four Strings, an amount, an account id and name, and a price unit,
 * with plain getters and setters.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java object serialization; every field is a
 * String, which is itself serializable.
 */
public class OrderPaysBean implements Serializable{

    /**
     * amount is text, so a caller must parse a value such as "12.50" before doing arithmetic with
     * it.
     */
    private String amount;
    private String financeAccountId;
    private String financeAccountName;
    private String priceUnit;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFinanceAccountId() {
        return financeAccountId;
    }

    public void setFinanceAccountId(String financeAccountId) {
        this.financeAccountId = financeAccountId;
    }

    public String getFinanceAccountName() {
        return financeAccountName;
    }

    public void setFinanceAccountName(String financeAccountName) {
        this.financeAccountName = financeAccountName;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }
}
