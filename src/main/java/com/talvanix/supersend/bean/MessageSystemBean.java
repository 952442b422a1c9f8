/*
 * Carries a list of system message entries, each with title, content, creation time text, jump
 * target, attr and read strings, all null until set and unchecked.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class MessageSystemBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String title;
        private String content;
        /**
         * Creation time is already text rather than a date type, so display uses it as given and
         * any sort on it compares strings.
         */
        private String createTimeStr;
        private String jumpTo;
        /**
         * Kept under this name as a plain string; its content is not interpreted here.
         */
        private String attr;
        /**
         * Read state as a string, not a boolean.
         */
        private String read;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getJumpTo() {
            return jumpTo;
        }

        public void setJumpTo(String jumpTo) {
            this.jumpTo = jumpTo;
        }

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public String getRead() {
            return read;
        }

        public void setRead(String read) {
            this.read = read;
        }
    }
}
