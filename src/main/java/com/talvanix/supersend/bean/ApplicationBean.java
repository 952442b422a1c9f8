/*
 * Describes one named entry with an int image value, a last-click time and a selected flag, and
 * orders entries so the most recent click comes first. Constructors that omit the time set it to
 * 1, while the no-argument one leaves it null, which compareTo reads as 0.
 */
package com.talvanix.supersend.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class ApplicationBean implements Serializable, Comparable<ApplicationBean> {

    private String name;
    private int img = 0;
    private Long lastClickTime;
    private boolean isSelected;

    public ApplicationBean() {
    }

    public ApplicationBean(String name) {
        this.name = name;
        // A default of 1 ranks the entry after any real click time above 1 but ahead of entries
        // whose time is null, since null is compared as 0.
        lastClickTime = 1L;
    }

    public ApplicationBean(String name, int img) {
        this.name = name;
        this.img = img;
        lastClickTime = 1L;
    }

    public ApplicationBean(String name, int img, long lastClickTime) {
        this.name = name;
        this.img = img;
        this.lastClickTime = lastClickTime;
    }

    public ApplicationBean(String name, long lastClickTime) {
        this.name = name;
        this.lastClickTime = lastClickTime;
    }

    public Long getLastClickTime() {
        return lastClickTime;
    }

    public void setLastClickTime(Long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setImg(int img) {
        this.img = img;
    }

    @Override
    public String toString() {
        return "MineBean{" +
                "name='" + name + '\'' +
                ", img=" + img +
                ", lastClickTime=" + lastClickTime +
                '}';
    }

    // Most recently clicked first
    @Override
    public int compareTo(@NonNull ApplicationBean o) {
        // The arguments are swapped to sort in descending order: with this at 5 and o at 3,
        // Long.compare(3, 5) is negative, so this sorts first. A null o itself throws
        // NullPointerException here.
        long lastClickTime = o.lastClickTime == null ? 0 : o.lastClickTime;
        long time = this.lastClickTime == null ? 0 : this.lastClickTime;
        return Long.compare(lastClickTime, time);
    }
}
