/*
 * Pairs a category label with a selection flag and an optional list of entries, as a mutable
 * holder with no logic.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/** An application category with its applications. */
public class ApplicationTypeBean {
    private String content;
    private boolean selected;
    private List<ApplicationBean> applicationList;

    /**
     * Leaves selected false and applicationList null; there is no no-argument constructor, so
     * every instance starts with a label.
     */
    public ApplicationTypeBean(String content) {
        this.content = content;
    }

    public ApplicationTypeBean(String content, boolean selected) {
        this.content = content;
        this.selected = selected;
    }

    /**
     * Returns the same field as isSelected; the two accessors are interchangeable.
     */
    public boolean getSelected() {
        return selected;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<ApplicationBean> getApplicationList() {
        return applicationList;
    }

    public void setApplicationList(List<ApplicationBean> applicationList) {
        this.applicationList = applicationList;
    }
}
