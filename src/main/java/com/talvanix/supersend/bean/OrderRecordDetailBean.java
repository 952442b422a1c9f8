/*
 * Wraps one ResultBean whose only content is a list of ContractDetailDetailBean entries; both
 * levels are plain holders, so result and orderList stay null until their setters run.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class OrderRecordDetailBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ContractDetailDetailBean> orderList;

        public List<ContractDetailDetailBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<ContractDetailDetailBean> orderList) {
            this.orderList = orderList;
        }
    }
}
