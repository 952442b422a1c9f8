/*
 * Wraps one QuotationProcessDTO as its result, null until setResult runs.
 */
package com.talvanix.supersend.bean;

public class FollowUpRecordDetailBean {

    private QuotationProcessDTO result;

    public QuotationProcessDTO getResult() {
        return result;
    }

    public void setResult(QuotationProcessDTO result) {
        this.result = result;
    }
}
