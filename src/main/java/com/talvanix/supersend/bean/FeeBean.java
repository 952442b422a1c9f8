/*
 * Same shape as a discount entry, but with fee fields: three Strings, plain accessors,
 * Serializable and no checks.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

/** A fee remark of a code sheet. */
public class FeeBean implements Serializable {
    private String feeName;
    private String fee;
    /**
     * whetherInvoice is text, so its accepted values come from whoever writes the data.
     */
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
