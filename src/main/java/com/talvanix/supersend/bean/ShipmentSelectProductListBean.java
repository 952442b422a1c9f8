/*
 * Wraps a list of ProductItemListBean under result, with the getter returning the stored list or
 * null.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ShipmentSelectProductListBean {

    private List<ProductItemListBean> result;

    public List<ProductItemListBean> getResult() {
        return result;
    }

    public void setResult(List<ProductItemListBean> result) {
        this.result = result;
    }
}
