/*
 * Wraps a single CustomerLabelBean as its result, which stays null until setResult stores one.
 */
package com.talvanix.supersend.bean;

public class LabelDetailBean {

    private CustomerLabelBean result;

    public CustomerLabelBean getResult() {
        return result;
    }

    public void setResult(CustomerLabelBean result) {
        this.result = result;
    }
}
