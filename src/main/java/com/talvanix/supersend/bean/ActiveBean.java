/*
 * Holds a result list whose entries each carry one activeUrl string.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ActiveBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The value is stored and returned as given, with no parsing or checking.
         */
        private String activeUrl;

        public String getActiveUrl() {
            return activeUrl;
        }

        public void setActiveUrl(String activeUrl) {
            this.activeUrl = activeUrl;
        }
    }
}
