/*
 * Wraps a result holding a list of users, each with an id and a name, reached through
 * getResult().getCopyList(). Every level is null until its setter is called.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SalePurchaseContractDefaultSaleBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null until set. An empty list and an absent list are distinct states.
         */
        private List<CopyListBean> copyList;

        public List<CopyListBean> getCopyList() {
            return copyList;
        }

        public void setCopyList(List<CopyListBean> copyList) {
            this.copyList = copyList;
        }

        /**
         * Each entry pairs a user id with a user name. Nothing keeps the two consistent.
         */
        public static class CopyListBean {

            private String userId;
            private String userName;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
