/*
 * Request item for one fee on a shipping task, shaped like ShippingTaskDiscountRequest: a name,
 * the fee value and a whetherInvoice flag, all kept as unparsed strings.
 */
package com.talvanix.supersend.bean;

public class ShippingTaskFeeRequest {

    private String feeName;
    private String fee;
    private String whetherInvoice;

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getWhetherInvoice() {
        return whetherInvoice;
    }

    public void setWhetherInvoice(String whetherInvoice) {
        this.whetherInvoice = whetherInvoice;
    }
}
