/*
 * Holds an activation count plus a list of key and count pairs; countActivate is an Integer that
 * stays null until set, while each TermsViewBean count is a primitive int that defaults to 0.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class MallOrderNumBean {
    private Integer countActivate;
    private List<TermsViewBean> termsView;

    public Integer getCountActivate() {
        return countActivate;
    }

    public void setCountActivate(Integer countActivate) {
        this.countActivate = countActivate;
    }

    public List<TermsViewBean> getTermsView() {
        return termsView;
    }

    public void setTermsView(List<TermsViewBean> termsView) {
        this.termsView = termsView;
    }

    /**
     * One key with its count; a count never set reads as 0, not null.
     */
    public static class TermsViewBean {
        private String key;
        private int count;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
