/*
 * Holds a single result whose only content is a list of OrderContractListBean items, read through
 * getResult().getOrderContractList(). Both levels stay null until set, so a reader must check each
 * step.
 */
package com.talvanix.supersend.bean.order;

import java.util.List;

public class OrderDataByOrderBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<OrderContractListBean> orderContractList;

        public List<OrderContractListBean> getOrderContractList() {
            return orderContractList;
        }

        public void setOrderContractList(List<OrderContractListBean> orderContractList) {
            this.orderContractList = orderContractList;
        }
    }
}
