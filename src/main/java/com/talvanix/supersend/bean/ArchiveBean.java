/*
 * Carries a token, a list of customer ids and a flag string as one mutable request object; values
 * are stored as given, the id list is kept by reference and nothing is checked.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/** Request body for archiving or restoring customers. */
public class ArchiveBean {
    private String baseToken;
    private List<String> customerIds;
    private String flag;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public List<String> getCustomerIds() {
        return customerIds;
    }

    public void setCustomerIds(List<String> customerIds) {
        this.customerIds = customerIds;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
