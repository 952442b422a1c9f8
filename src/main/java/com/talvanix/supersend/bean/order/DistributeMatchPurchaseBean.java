/*
 * Holds a list of contract entries, each with an id, a number, a creation time, a salesman name, a
 * list of ProductItemListBean items and a selected flag. The flag starts false and is changed only
 * by setSelected.
 */
package com.talvanix.supersend.bean.order;

import com.talvanix.supersend.bean.ProductItemListBean;
import java.util.List;

public class DistributeMatchPurchaseBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String contractId;
        private String contractNo;
        /**
         * Creation time kept as text, so ordering by it as a String is correct only if every value
         * uses the same fixed-width format.
         */
        private String createTime;
        private String salesmanName;
        /**
         * Read by both getSelected and isSelected, which return the same value, so either accessor
         * can be used.
         */
        private boolean selected;
        /**
         * Null when never set, and the getter returns the live list rather than a copy.
         */
        private List<ProductItemListBean> productItemsList;

        public boolean getSelected() {
            return selected;
        }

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<ProductItemListBean> getProductItemsList() {
            return productItemsList;
        }

        public void setProductItemsList(List<ProductItemListBean> productItemsList) {
            this.productItemsList = productItemsList;
        }
    }
}
