/*
 * A delivery option shown as a title with a checked state. The only constructor requires both
 * values, and checked is a primitive boolean, so it is never null.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class StoreDeliverTypeBean implements Serializable {

    private String title;
    private boolean checked;

    public StoreDeliverTypeBean(String title, boolean checked) {
        this.title = title;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
