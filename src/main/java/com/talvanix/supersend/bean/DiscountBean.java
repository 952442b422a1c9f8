/*
 * Holds three String fields with plain accessors. The class is Serializable and all of its state
 * is String, so an instance serializes completely.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

/** A discount remark of a code sheet. */
public class DiscountBean implements Serializable {
    private String discountName;
    private String discount;
    /**
     * whetherInvoice is text rather than a boolean, so its allowed values are fixed by whoever
     * writes it, not by this class.
     */
    private String whetherInvoice;

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getWhetherInvoice() {
        return whetherInvoice;
    }

    public void setWhetherInvoice(String whetherInvoice) {
        this.whetherInvoice = whetherInvoice;
    }
}
