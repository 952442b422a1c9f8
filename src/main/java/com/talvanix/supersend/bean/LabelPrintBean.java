/*
 * Bundles an Android Button with four Integer settings: width, height, tagType and rotation. The
 * constructor sets all of them, and setters can change each one later.
 */
package com.talvanix.supersend.bean;

import android.widget.Button;

public class LabelPrintBean {

    /**
     * Holds the Button reference itself, so the view stays reachable for as long as this bean is.
     */
    private Button bt;
    /**
     * Boxed Integer, so null is allowed; unboxing a null into an int throws NullPointerException.
     */
    private Integer width;
    private Integer height;
    private Integer tagType;
    private Integer rotation;

    public LabelPrintBean(Button bt, Integer width, Integer height, Integer tagType, Integer rotation) {
        this.bt = bt;
        this.width = width;
        this.height = height;
        this.tagType = tagType;
        this.rotation = rotation;
    }

    public Integer getRotation() {
        return rotation;
    }

    public void setRotation(Integer rotation) {
        this.rotation = rotation;
    }

    public Button getBt() {
        return bt;
    }

    public void setBt(Button bt) {
        this.bt = bt;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getTagType() {
        return tagType;
    }

    public void setTagType(Integer tagType) {
        this.tagType = tagType;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
