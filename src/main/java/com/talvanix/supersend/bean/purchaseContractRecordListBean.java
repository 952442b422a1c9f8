/*
 * Holds a result object whose recordList is a list of ProductItemListBean entries. result and the
 * list stay null until set, and the getters hand back the stored references.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class purchaseContractRecordListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ProductItemListBean> recordList;

        public List<ProductItemListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<ProductItemListBean> recordList) {
            this.recordList = recordList;
        }
    }
}
