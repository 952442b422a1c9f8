/*
 * Response wrapper whose result is a list of ProductItemListBean entries, with no object in
 * between; it is null until set.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SelectStoreColorAsSampleBean {

    private List<ProductItemListBean> result;

    public List<ProductItemListBean> getResult() {
        return result;
    }

    public void setResult(List<ProductItemListBean> result) {
        this.result = result;
    }
}
