/*
 * Wraps a ResultBean whose only content is a list of AddNewSampleBean entries. Both the result and
 * that list are null until set, so callers need two null checks before iterating.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class PictureMatchingBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<AddNewSampleBean> searchForSampleList;

        public List<AddNewSampleBean> getSearchForSampleList() {
            return searchForSampleList;
        }

        /**
         * Keeps the caller's list itself rather than a copy.
         */
        public void setSearchForSampleList(List<AddNewSampleBean> searchForSampleList) {
            this.searchForSampleList = searchForSampleList;
        }
    }
}
