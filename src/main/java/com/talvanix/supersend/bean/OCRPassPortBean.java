/*
 * Holds four strings, name_cn, passport_no, issue_date and expiry_date, each with a plain getter
 * and setter; nothing is parsed or checked, and every field is null until it is set.
 */
package com.talvanix.supersend.bean;

public class OCRPassPortBean {

    private String name_cn;
    private String passport_no;
    /**
     * Both dates are free text, and no format is enforced on them.
     */
    private String issue_date;
    private String expiry_date;

    public String getName_cn() {
        return name_cn;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }
}
