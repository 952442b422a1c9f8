/*
 * Wraps a single SaleShipmentCommitBean as result, reusing that type for order detail; null until
 * set.
 */
package com.talvanix.supersend.bean;

public class SaleOrderDetailBean {

    private SaleShipmentCommitBean result;

    public SaleShipmentCommitBean getResult() {
        return result;
    }

    public void setResult(SaleShipmentCommitBean result) {
        this.result = result;
    }
}
