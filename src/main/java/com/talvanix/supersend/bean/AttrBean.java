/*
 * Wraps a single status string that callers set and read back unchanged.
 */
package com.talvanix.supersend.bean;

public class AttrBean {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
