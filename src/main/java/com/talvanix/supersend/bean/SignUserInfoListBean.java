/*
 * Response that groups sign-in records by user. Each ResultBean names a user by userId, userName
 * and lastName and holds a signList of that user's SignListBean records, each with its own
 * userName, coordinates and signTime. Unlike SignInfoListBean, these records carry no address or
 * creation time, and the grouping comes already made in the data rather than being computed here.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SignUserInfoListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String userId;
        private String userName;
        /**
         * Held next to userName as its own string, and nothing here joins the two into one display
         * name.
         */
        private String lastName;
        /**
         * Null until set, so a user with no records may arrive with either a null or an empty
         * list.
         */
        private List<SignListBean> signList;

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

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public List<SignListBean> getSignList() {
            return signList;
        }

        public void setSignList(List<SignListBean> signList) {
            this.signList = signList;
        }

        /**
         * Repeats userName at record level, so the same name can appear in the outer entry and in
         * every record, and nothing here keeps the two in step.
         */
        public static class SignListBean {

            private String userName;
            /**
             * Latitude and longitude are strings, so they need parsing and null checks before any
             * numeric use.
             */
            private String latitude;
            private String longitude;
            private String signTime;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getSignTime() {
                return signTime;
            }

            public void setSignTime(String signTime) {
                this.signTime = signTime;
            }
        }
    }
}
