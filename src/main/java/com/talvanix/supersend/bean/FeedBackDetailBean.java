/*
 * Wraps one ResultBean that holds the content, picture and time of an entry and of its reply, each
 * as a String with plain accessors. The reply fields are separate from the original ones and stay
 * null unless set. An entry whose reply fields were never filled therefore returns null from all
 * three reply getters.
 */
package com.talvanix.supersend.bean;

public class FeedBackDetailBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String content;
        private String picture;
        /**
         * createTimeStr and replyTimeStr are already text. This class does no date parsing or
         * formatting, so their layout is whatever the producer wrote.
         */
        private String createTimeStr;
        private String replyContent;
        private String replyPicture;
        private String replyTimeStr;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public String getReplyPicture() {
            return replyPicture;
        }

        public void setReplyPicture(String replyPicture) {
            this.replyPicture = replyPicture;
        }

        public String getReplyTimeStr() {
            return replyTimeStr;
        }

        public void setReplyTimeStr(String replyTimeStr) {
            this.replyTimeStr = replyTimeStr;
        }
    }
}
