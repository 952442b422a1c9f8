/*
 * Wraps one ResultBean holding two counters. Both are boxed Integers that stay null until set, so
 * unboxing either into an int without a null check throws NullPointerException.
 */
package com.talvanix.supersend.bean;

public class OverdueOrderNumberBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Integer rather than int, so a count that was never set reads as null and can be told
         * apart from a real zero.
         */
        private Integer expiredCount;
        private Integer comingSoonCount;

        public Integer getExpiredCount() {
            return expiredCount;
        }

        public void setExpiredCount(Integer expiredCount) {
            this.expiredCount = expiredCount;
        }

        public Integer getComingSoonCount() {
            return comingSoonCount;
        }

        public void setComingSoonCount(Integer comingSoonCount) {
            this.comingSoonCount = comingSoonCount;
        }
    }
}
