/*
 * Response wrapper whose single result object holds contractHistoryList, a list of
 * ContractHistoryDTO entries. Both result and the list are null until set, so readers check each
 * level before iterating.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SeleteTemplateBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ContractHistoryDTO> contractHistoryList;

        public List<ContractHistoryDTO> getContractHistoryList() {
            return contractHistoryList;
        }

        public void setContractHistoryList(List<ContractHistoryDTO> contractHistoryList) {
            this.contractHistoryList = contractHistoryList;
        }
    }
}
