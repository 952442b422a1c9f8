/*
 * Holds a result that wraps a list of contracts. Each contract carries its ids, numbers, creation
 * time, salesman fields and its own list of product items. Callers reach a contract through
 * getResult().getContractList().get(i). No field has an initializer, so every level of that chain
 * is null until its setter runs, and each step needs a null check. Nothing here computes or
 * validates a value: each getter hands back the stored reference itself.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class SaleOrderMatchingContractBean {

    /**
     * Null until setResult is called. A bean with no result and a result with an empty contract
     * list are different states to the caller.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A static nested class, so a ResultBean can be created without an outer
     * SaleOrderMatchingContractBean instance.
     */
    public static class ResultBean {

        /**
         * The list reference passed to the setter is kept as is. Changes the caller later makes to
         * that list show through this getter.
         */
        private List<ContractListBean> contractList;

        public List<ContractListBean> getContractList() {
            return contractList;
        }

        public void setContractList(List<ContractListBean> contractList) {
            this.contractList = contractList;
        }

        /**
         * Only this innermost type implements Serializable. Serializing it also writes its product
         * item list, so that list and its elements must be serializable at runtime.
         */
        public static class ContractListBean implements Serializable {

            private String contractId;
            private String contractNo;
            private String saleContractNo;
            /**
             * Kept as text. Nothing in this class parses it or checks its format.
             */
            private String createTime;
            /**
             * The id and the name below are separate fields. Nothing keeps them matched when only
             * one of them is set.
             */
            private String salesmanId;
            private String salesmanName;
            /**
             * The element type ProductItemListBean has no import. It therefore resolves to a type
             * in this same package.
             */
            private List<ProductItemListBean> productItemsList;

            public String getContractId() {
                return contractId;
            }

            public void setContractId(String contractId) {
                this.contractId = contractId;
            }

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public String getSaleContractNo() {
                return saleContractNo;
            }

            public void setSaleContractNo(String saleContractNo) {
                this.saleContractNo = saleContractNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getSalesmanId() {
                return salesmanId;
            }

            public void setSalesmanId(String salesmanId) {
                this.salesmanId = salesmanId;
            }

            public String getSalesmanName() {
                return salesmanName;
            }

            public void setSalesmanName(String salesmanName) {
                this.salesmanName = salesmanName;
            }

            public List<ProductItemListBean> getProductItemsList() {
                return productItemsList;
            }

            public void setProductItemsList(List<ProductItemListBean> productItemsList) {
                this.productItemsList = productItemsList;
            }
        }
    }
}
