/*
 * Serializable pair of text fields, a price and its remark; both start null and pass through the
 * accessors unchanged.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class PriceOtherListBean implements Serializable {
    private String price;
    private String priceRemark;



    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceRemark() {
        return priceRemark;
    }

    public void setPriceRemark(String priceRemark) {
        this.priceRemark = priceRemark;
    }
}
