/*
 * A serializable item holding a name and content, an indicator name and value, and a selection
 * flag. All Strings start null and the flag starts false. No method links or checks these fields.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class SampleCustomizeRemarkDTO implements Serializable {

    private String name;
    private String content;
    /**
     * The indicator name and value are stored independently of name and content. Setting one pair
     * leaves the other untouched.
     */
    private String indicatorName;
    private String indicatorValue;
    /**
     * A primitive boolean, so a new object is unselected until setSelected(true) is called.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
