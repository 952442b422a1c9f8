/*
 * Holds a start date and an end date as two free-text strings with plain accessors; neither is
 * parsed or compared, and both are null until set.
 */
package com.talvanix.supersend.bean;

public class OCRResultBackBean {

    private String start_date;
    private String end_date;

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
