/*
 * Wraps one ResultBean holding four order counts as ints; the outer class only stores and returns
 * that object, and it is null until set.
 */
package com.talvanix.supersend.bean;

public class FollowCountBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be made on its own without a FollowCountBean.
     */
    public static class ResultBean {

        /**
         * Each count is an int that reads 0 when never set, so an unset count looks the same as a
         * real zero, and nothing here relates the four counts to one another.
         */
        private int followerOrderCount;
        private int finishInSubmitCount;
        private int finishInFiveDayCount;
        private int finishOutFiveDayCount;

        public int getFollowerOrderCount() {
            return followerOrderCount;
        }

        public void setFollowerOrderCount(int followerOrderCount) {
            this.followerOrderCount = followerOrderCount;
        }

        public int getFinishInSubmitCount() {
            return finishInSubmitCount;
        }

        public void setFinishInSubmitCount(int finishInSubmitCount) {
            this.finishInSubmitCount = finishInSubmitCount;
        }

        public int getFinishInFiveDayCount() {
            return finishInFiveDayCount;
        }

        public void setFinishInFiveDayCount(int finishInFiveDayCount) {
            this.finishInFiveDayCount = finishInFiveDayCount;
        }

        public int getFinishOutFiveDayCount() {
            return finishOutFiveDayCount;
        }

        public void setFinishOutFiveDayCount(int finishOutFiveDayCount) {
            this.finishOutFiveDayCount = finishOutFiveDayCount;
        }
    }
}
