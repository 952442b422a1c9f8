/*
 * Holds one text entry with an id, a selected flag and a count, and checks none of these values.
 * It implements Serializable, and its four fields are Strings and primitives.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class PublicStringSelectedBean implements Serializable {

    private String id;
    private String content;
    private boolean selected;
    private int count;

    /**
     * Leaves id and content null, selected false and count 0 until the setters run.
     */
    public PublicStringSelectedBean() {
    }

    /**
     * Each longer constructor sets one more field than the one before it. Fields that are not
     * passed keep their defaults: selected false and count 0.
     */
    public PublicStringSelectedBean(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public PublicStringSelectedBean(String id, String content, boolean selected) {
        this.id = id;
        this.content = content;
        this.selected = selected;
    }

    public PublicStringSelectedBean(String id, String content, boolean selected, int count) {
        this.id = id;
        this.content = content;
        this.selected = selected;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
