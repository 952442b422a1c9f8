/*
 * Holds a baseToken string and a list of ids for one request. The list keeps its order as given,
 * because the setter stores the list reference unchanged.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/** Request body for saving the order of my factories. */
public class FactorySortBean {
    private String baseToken;
    private List<String> idList;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public List<String> getIdList() {
        return idList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }
}
