/*
 * Carries a token, a sender id and a list of customer ids as plain fields, with no check that the
 * list is present, non-empty or free of duplicates.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/** Request body for deleting customers. */
public class DeleteCustomerBean {
    private String baseToken;
    private String senderId;
    private List<String> ids;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
