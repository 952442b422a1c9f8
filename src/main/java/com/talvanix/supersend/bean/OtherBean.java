/*
 * Holds three strings, otherName, other and whetherInvoice, with plain accessors and no checks; it
 * is Serializable without a serialVersionUID, so changing its fields alters the computed serial
 * identity.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class OtherBean implements Serializable {

    private String otherName;
    private String other;
    private String whetherInvoice;

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getWhetherInvoice() {
        return whetherInvoice;
    }

    public void setWhetherInvoice(String whetherInvoice) {
        this.whetherInvoice = whetherInvoice;
    }
}
