/*
 * Holds four lists inside one ResultBean. Two are lists of people, each item a userId and
 * userName, and two are lists of factories, each item a factoryId and factoryName. The item
 * classes share shapes in pairs but are distinct types, so a SalerListBean cannot stand in for a
 * FollowerListBean, nor a ColorPrintFactoryListBean for a WashFactoryListBean, without copying the
 * fields across. Every field is a String or a list returned as stored, and each list is null until
 * its setter runs.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class FilterTaskBean {
    /**
     * A single result object, so readers go through getResult() and then one of the list getters,
     * and either call can return null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The four lists are set independently. Nothing here ties one to another or removes an id
         * that appears in more than one list.
         */
        private List<SalerListBean> salerList;
        private List<FollowerListBean> followerList;
        private List<ColorPrintFactoryListBean> colorPrintFactoryList;
        private List<WashFactoryListBean> washFactoryList;

        /**
         * Returns the stored list, not a copy. The same holds for the other three list getters.
         */
        public List<SalerListBean> getSalerList() {
            return salerList;
        }

        public void setSalerList(List<SalerListBean> salerList) {
            this.salerList = salerList;
        }

        public List<FollowerListBean> getFollowerList() {
            return followerList;
        }

        public void setFollowerList(List<FollowerListBean> followerList) {
            this.followerList = followerList;
        }

        public List<ColorPrintFactoryListBean> getColorPrintFactoryList() {
            return colorPrintFactoryList;
        }

        public void setColorPrintFactoryList(List<ColorPrintFactoryListBean> colorPrintFactoryList) {
            this.colorPrintFactoryList = colorPrintFactoryList;
        }

        public List<WashFactoryListBean> getWashFactoryList() {
            return washFactoryList;
        }

        public void setWashFactoryList(List<WashFactoryListBean> washFactoryList) {
            this.washFactoryList = washFactoryList;
        }

        /**
         * Static nested, so items can be built without an outer instance. The same applies to the
         * three classes after it.
         */
        public static class SalerListBean {
            private String userId;
            private String userName;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        public static class FollowerListBean {
            private String userId;
            private String userName;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * The factory items hold only an id and a name, unlike the fuller FactoryListBean, so
         * moving between the two types means copying those two fields.
         */
        public static class ColorPrintFactoryListBean {
            private String factoryId;
            private String factoryName;

            public String getFactoryId() {
                return factoryId;
            }

            public void setFactoryId(String factoryId) {
                this.factoryId = factoryId;
            }

            public String getFactoryName() {
                return factoryName;
            }

            public void setFactoryName(String factoryName) {
                this.factoryName = factoryName;
            }
        }

        public static class WashFactoryListBean {
            private String factoryId;
            private String factoryName;

            public String getFactoryId() {
                return factoryId;
            }

            public void setFactoryId(String factoryId) {
                this.factoryId = factoryId;
            }

            public String getFactoryName() {
                return factoryName;
            }

            public void setFactoryName(String factoryName) {
                this.factoryName = factoryName;
            }
        }
    }
}
