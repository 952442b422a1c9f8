/*
 * Wraps a ResultBean holding saleCusList, where each entry pairs a numeric userId and a userName
 * with a list of OrderContractListBean items imported from the order subpackage. The result is a
 * person-to-contracts grouping, and the accessors only pass references through.
 */
package com.talvanix.supersend.bean;

import com.talvanix.supersend.bean.order.OrderContractListBean;
import java.util.List;

public class OrderDataByCustomerOrSalerBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<SaleCusListBean> saleCusList;

        public List<SaleCusListBean> getSaleCusList() {
            return saleCusList;
        }

        public void setSaleCusList(List<SaleCusListBean> saleCusList) {
            this.saleCusList = saleCusList;
        }

        public static class SaleCusListBean {

            /**
             * This is an int, not a String as in OngoingOrderGlobalDistributeBean's userId, so
             * moving ids between the two needs parsing; an unset id reads 0.
             */
            private int userId;
            private String userName;
            /**
             * The getter hands back the stored list itself, so edits made through it change this
             * entry.
             */
            private List<OrderContractListBean> orderContractList;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public List<OrderContractListBean> getOrderContractList() {
                return orderContractList;
            }

            public void setOrderContractList(List<OrderContractListBean> orderContractList) {
                this.orderContractList = orderContractList;
            }
        }
    }
}
