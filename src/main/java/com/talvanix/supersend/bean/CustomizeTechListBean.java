/*
 * Represents one selectable entry with content text, an identifier, a user id and a selected flag
 * that starts false.
 */
package com.talvanix.supersend.bean;

public class CustomizeTechListBean {

    private String userId;
    private String processContent;
    /**
     * Boxed Boolean defaulting to false; setSelected(null) still stores null, and unboxing that
     * getSelected() result into a boolean throws NullPointerException.
     */
    private Boolean isSelected = false;
    private String customizeProcessId;


    public CustomizeTechListBean() {
    }

    /**
     * Sets content, flag and identifier but leaves userId null; the primitive boolean is boxed on
     * assignment, so this path never stores null in isSelected.
     */
    public CustomizeTechListBean(String processContent, boolean isSelected,String customizeProcessId) {
        this.processContent = processContent;
        this.isSelected = isSelected;
        this.customizeProcessId=customizeProcessId;
    }

    public String getCustomizeProcessId() {
        return customizeProcessId;
    }

    public void setCustomizeProcessId(String customizeProcessId) {
        this.customizeProcessId = customizeProcessId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProcessContent() {
        return processContent;
    }

    public void setProcessContent(String processContent) {
        this.processContent = processContent;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
