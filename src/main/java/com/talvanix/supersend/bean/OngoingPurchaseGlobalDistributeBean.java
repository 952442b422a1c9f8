/*
 * Wraps a ResultBean whose only content is a list of ContractListBean items from this package.
 * That is the same element type used under each user in OngoingOrderGlobalDistributeBean, here
 * without the per-user level.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class OngoingPurchaseGlobalDistributeBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ContractListBean> contractList;

        public List<ContractListBean> getContractList() {
            return contractList;
        }

        public void setContractList(List<ContractListBean> contractList) {
            this.contractList = contractList;
        }
    }
}
