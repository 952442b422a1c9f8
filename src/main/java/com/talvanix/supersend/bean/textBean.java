/*
 * Holds one text entry: its content, the name of whoever deleted it, and three flags for light,
 * newly added and deleted.
 */
package com.talvanix.supersend.bean;

public class textBean {

    private String content;
    private String deleteOperatorName;
    /**
     * The three flags are primitive booleans, so each reads false on a fresh instance until a
     * setter changes it. deleted and deleteOperatorName are set separately, so one can be filled
     * without the other.
     */
    private boolean light;
    private boolean newAdd;
    private boolean deleted;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeleteOperatorName() {
        return deleteOperatorName;
    }

    public void setDeleteOperatorName(String deleteOperatorName) {
        this.deleteOperatorName = deleteOperatorName;
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public boolean isNewAdd() {
        return newAdd;
    }

    public void setNewAdd(boolean newAdd) {
        this.newAdd = newAdd;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
