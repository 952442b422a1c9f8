/*
 * Stores a cell's text and width, given at construction, plus a text color and a background that
 * stay null until their setters are called.
 */
package com.talvanix.supersend.bean.intelligent_report;

/** One cell of a report table. */
public class dataBean {
    private String content;
    private float width;
    private String textColor;
    private String background;

    /**
     * The only constructor, so every cell needs content and width up front; there is no
     * no-argument form.
     */
    public dataBean(String content, float width) {
        this.content = content;
        this.width = width;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
