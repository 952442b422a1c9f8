/*
 * Bundles a token string and a company id with a list of FinanceRateBean entries, so several rate
 * settings travel together in one object.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class FinanceRateCommitBean {

    private String baseToken;
    private String companyId;
    private List<FinanceRateBean> deployList;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Returns the stored list itself, not a copy, and null until setDeployList runs.
     */
    public List<FinanceRateBean> getDeployList() {
        return deployList;
    }

    public void setDeployList(List<FinanceRateBean> deployList) {
        this.deployList = deployList;
    }

}
