/*
 * Pairs a date string with a week string; both start as null and are stored and returned
 * unchanged, with no link between them.
 */
package com.talvanix.supersend.bean.intelligent_report;

public class DateInfo {
    private String Date;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    private String week;
}
