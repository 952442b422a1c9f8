/*
 * Carries two user lists inside a result object, one of salers and one of followers. Each entry is
 * a UserBean that pairs an id with a name, both kept as Strings.
 */
package com.talvanix.supersend.bean.order;

import java.util.List;

public class OrderFilterSalerFollowListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Both lists share the UserBean type, so one routine can read either list. Each getter
         * returns the stored list itself, not a copy, so edits made through it change this bean.
         */
        private List<UserBean> salerList;
        private List<UserBean> followerList;

        public List<UserBean> getSalerList() {
            return salerList;
        }

        public void setSalerList(List<UserBean> salerList) {
            this.salerList = salerList;
        }

        public List<UserBean> getFollowerList() {
            return followerList;
        }

        public void setFollowerList(List<UserBean> followerList) {
            this.followerList = followerList;
        }

        public static class UserBean {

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
    }
}
