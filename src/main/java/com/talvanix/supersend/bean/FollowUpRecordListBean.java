/*
 * Wraps a list of QuotationProcessDTO entries under a nested result, read as
 * getResult().getQuotationList(); either level may be null until set, and the list is stored as
 * given.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class FollowUpRecordListBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<QuotationProcessDTO> quotationList;

        public List<QuotationProcessDTO> getQuotationList() {
            return quotationList;
        }

        public void setQuotationList(List<QuotationProcessDTO> quotationList) {
            this.quotationList = quotationList;
        }
    }
}
