/*
 * Wraps a result that holds a total page count and a list of SupplierListBean entries. totalPage
 * is a String, so a caller paging through results must parse it. Both totalPage and the list are
 * null until set.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SupplierBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String totalPage;
        private List<SupplierListBean> supplierList;

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public List<SupplierListBean> getSupplierList() {
            return supplierList;
        }

        public void setSupplierList(List<SupplierListBean> supplierList) {
            this.supplierList = supplierList;
        }
    }
}
