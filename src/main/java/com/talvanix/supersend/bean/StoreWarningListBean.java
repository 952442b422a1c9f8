/*
 * Wraps a result that holds one list of MyStockWarningListBean entries. Both the result and the
 * list are null until set, so readers must check each level.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class StoreWarningListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<MyStockWarningListBean> myStockWarningList;

        public List<MyStockWarningListBean> getMyStockWarningList() {
            return myStockWarningList;
        }

        public void setMyStockWarningList(List<MyStockWarningListBean> myStockWarningList) {
            this.myStockWarningList = myStockWarningList;
        }
    }
}
