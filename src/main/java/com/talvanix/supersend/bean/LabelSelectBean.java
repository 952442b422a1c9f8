/*
 * Carries a list of results, each pairing a size string with a list of CustomerLabelBean entries;
 * unlike the single-result wrappers, result here is itself a list.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class LabelSelectBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Size is kept as text, so callers compare or parse it themselves.
         */
        private String size;
        private List<CustomerLabelBean> labelCustomizeList;

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public List<CustomerLabelBean> getLabelCustomizeList() {
            return labelCustomizeList;
        }

        public void setLabelCustomizeList(List<CustomerLabelBean> labelCustomizeList) {
            this.labelCustomizeList = labelCustomizeList;
        }
    }
}
