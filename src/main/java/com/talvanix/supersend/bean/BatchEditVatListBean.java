/*
 * Wraps a response whose result object holds a list of entries; reaching an entry means going
 * through getResult().getMoreList(), and either step is null until set.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class BatchEditVatListBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<VatMoreListBean> moreList;

        public List<VatMoreListBean> getMoreList() {
            return moreList;
        }

        public void setMoreList(List<VatMoreListBean> moreList) {
            this.moreList = moreList;
        }
    }
}
