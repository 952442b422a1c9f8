/*
 * Wraps one ContractHistoryDTO as result, which stays null until setResult is called.
 */
package com.talvanix.supersend.bean;

public class TemplateDeatilBean {

    private ContractHistoryDTO result;

    public ContractHistoryDTO getResult() {
        return result;
    }

    public void setResult(ContractHistoryDTO result) {
        this.result = result;
    }


}
