/*
 * Holds a token string, a status string and a list of id strings; the list is stored by reference,
 * and every field stays null until its setter runs.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class UnBindCustomerBean {

    private String baseToken;
    private String status;
    private List<String> ids;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
