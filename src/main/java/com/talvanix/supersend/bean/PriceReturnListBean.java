/*
 * Serializable holder for a return price and its remark as text; a third text field, techType, is
 * declared next to them.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class PriceReturnListBean implements Serializable {

    /**
     * Stored as text; arithmetic on it requires the caller to parse it first.
     */
    private String priceReturn;

    private String priceReturnRemark;

    private String techType;


    public String getPriceReturn() {
        return priceReturn;
    }

    public void setPriceReturn(String priceReturn) {
        this.priceReturn = priceReturn;
    }

    public String getPriceReturnRemark() {
        return priceReturnRemark;
    }

    public void setPriceReturnRemark(String priceReturnRemark) {
        this.priceReturnRemark = priceReturnRemark;
    }
}
