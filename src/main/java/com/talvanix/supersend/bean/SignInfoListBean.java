/*
 * Response listing sign-in records, each with latitude, longitude, signTime, address and
 * createTimeStr. result is null until set.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SignInfoListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Coordinates arrive as strings, so any map or distance use must parse them first and
         * handle null or non-numeric text.
         */
        private String latitude;
        private String longitude;
        /**
         * signTime and createTimeStr are separate unparsed strings, and nothing here relates one
         * to the other or fixes a format.
         */
        private String signTime;
        private String address;
        private String createTimeStr;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }
    }
}
