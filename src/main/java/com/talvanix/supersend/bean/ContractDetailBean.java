/*
 * Wraps a single ContractDetailDetailBean in its result field, with a plain getter and setter and
 * no other logic.
 */
package com.talvanix.supersend.bean;

public class ContractDetailBean {

    /**
     * result : {}
     */

    private ContractDetailDetailBean result;

    public ContractDetailDetailBean getResult() {
        return result;
    }

    public void setResult(ContractDetailDetailBean result) {
        this.result = result;
    }
}
