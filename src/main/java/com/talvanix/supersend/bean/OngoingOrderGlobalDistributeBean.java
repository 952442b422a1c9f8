/*
 * Wraps a list of per-user entries, each with a user id, head picture, name and its own list of
 * ContractListBean items, which gives a two-level user-to-contracts structure. Every accessor
 * stores or returns the reference unchanged.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class OngoingOrderGlobalDistributeBean {

    /**
     * Unlike the wrappers whose result is a single ResultBean, result here is the list itself, so
     * callers iterate it directly and must handle null when it was never set.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String userId;
        private String headPicture;
        private String userName;
        /**
         * ContractListBean comes from this package, since no import names it.
         */
        private List<ContractListBean> contractList;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getHeadPicture() {
            return headPicture;
        }

        public void setHeadPicture(String headPicture) {
            this.headPicture = headPicture;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public List<ContractListBean> getContractList() {
            return contractList;
        }

        public void setContractList(List<ContractListBean> contractList) {
            this.contractList = contractList;
        }
    }
}
