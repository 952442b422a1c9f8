/*
 * Serializable pair of text fields, a price discount and its remark; both start null and are
 * stored and returned unchanged.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class PriceDiscountListBean implements Serializable {
    /**
     * Kept as a String, so any numeric use needs a parse by the caller.
     */
    private String  priceDiscount;

    public String getPriceDiscountRemark() {
        return priceDiscountRemark;
    }

    public void setPriceDiscountRemark(String priceDiscountRemark) {
        this.priceDiscountRemark = priceDiscountRemark;
    }

    private String priceDiscountRemark;

    public String getPriceDiscount() {
        return priceDiscount;
    }

    public void setPriceDiscount(String priceDiscount) {
        this.priceDiscount = priceDiscount;
    }
}
