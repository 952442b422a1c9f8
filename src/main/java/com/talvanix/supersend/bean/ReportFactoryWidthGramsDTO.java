/*
 * Carries width and gram values, their inch bounds, a width requirement and two show-type strings,
 * all as text with plain getters and setters; no value is parsed, checked or derived, and unset
 * fields are null.
 */
package com.talvanix.supersend.bean;

public class ReportFactoryWidthGramsDTO {

    private String width;

    private String grams;

    private String widthRequire;

    /**
     * A field separate from grams; setting one leaves the other untouched, so readers must pick
     * the one the source fills.
     */
    private String gram;

    /**
     * Bounds kept as text, so comparing them needs parsing first: compared as strings, "10" sorts
     * before "9".
     */
    private String maxWidthInch;

    private String minWidthInch;
    /**
     * Free-text display modes; nothing here restricts them to known values.
     */
    private String widthShowType;
    private String gramsShowType;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

    public String getWidthRequire() {
        return widthRequire;
    }

    public void setWidthRequire(String widthRequire) {
        this.widthRequire = widthRequire;
    }

    public String getGram() {
        return gram;
    }

    public void setGram(String gram) {
        this.gram = gram;
    }

    public String getMaxWidthInch() {
        return maxWidthInch;
    }

    public void setMaxWidthInch(String maxWidthInch) {
        this.maxWidthInch = maxWidthInch;
    }

    public String getMinWidthInch() {
        return minWidthInch;
    }

    public void setMinWidthInch(String minWidthInch) {
        this.minWidthInch = minWidthInch;
    }

    public String getGramsShowType() {
        return gramsShowType;
    }

    public void setGramsShowType(String gramsShowType) {
        this.gramsShowType = gramsShowType;
    }

    public String getWidthShowType() {
        return widthShowType;
    }

    public void setWidthShowType(String widthShowType) {
        this.widthShowType = widthShowType;
    }
}
