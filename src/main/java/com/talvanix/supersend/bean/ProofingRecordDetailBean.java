/*
 * Wraps a list of SampleBean items, held as orderList, inside a single ResultBean; both levels
 * start null and only store and return the references they are given.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ProofingRecordDetailBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<SampleBean> orderList;

        public List<SampleBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<SampleBean> orderList) {
            this.orderList = orderList;
        }
    }
}
