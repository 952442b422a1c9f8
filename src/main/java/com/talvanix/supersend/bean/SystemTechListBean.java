/*
 * Pairs a tech name with a selected flag; a new instance has a null name and selected set to false
 * until the setters run.
 */
package com.talvanix.supersend.bean;

public class SystemTechListBean {

    private String techName;
    private boolean selected;

    public String getTechName() {
        return techName;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
