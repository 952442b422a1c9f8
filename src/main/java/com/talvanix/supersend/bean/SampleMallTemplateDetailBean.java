/*
 * Wraps one SampleTemplateDTO in its result field, which stays null until setResult is called.
 */
package com.talvanix.supersend.bean;

public class SampleMallTemplateDetailBean {


    private SampleTemplateDTO result;

    public SampleTemplateDTO getResult() {
        return result;
    }

    public void setResult(SampleTemplateDTO result) {
        this.result = result;
    }

}
