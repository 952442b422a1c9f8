/*
 * Name and value pair of indicator strings that can be built empty or filled in one step.
 */
package com.talvanix.supersend.bean;

public class PhysicalPropertyBean {

    private String indicatorName;
    private String indicatorValue;

    /**
     * The no-argument constructor leaves both fields null, for code that fills them through the
     * setters afterwards.
     */
    public PhysicalPropertyBean() {
    }

    /**
     * Assigns both fields in one call. Arguments are stored as given, nulls included, and no check
     * is made that the value suits the name.
     */
    public PhysicalPropertyBean(String indicatorName, String indicatorValue) {
        this.indicatorName = indicatorName;
        this.indicatorValue = indicatorValue;
    }

    public String getIndicatorName() {
        return indicatorName;
    }

    public void setIndicatorName(String indicatorName) {
        this.indicatorName = indicatorName;
    }

    public String getIndicatorValue() {
        return indicatorValue;
    }

    public void setIndicatorValue(String indicatorValue) {
        this.indicatorValue = indicatorValue;
    }
}
