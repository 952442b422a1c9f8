/*
 * Here result is a List of ResultBean rather than a single object. Each entry pairs process fields
 * with its own messageList of ProcessMessageDTO items. The list and each messageList are null
 * until set, and both are shared by reference through the accessors.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ProcessDetailDeliverGoodsListBean {

    /**
     * A List, so getResult().get(i) is the access path. An empty list and null are different
     * states, and code must handle both.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String processId;
        private String name;
        private String operatorName;
        /**
         * Creation time is a String with no parsing. Sorting entries by time requires the caller
         * to parse it.
         */
        private String createTime;
        /**
         * Each entry owns its own message list, and nothing prevents two entries from sharing one
         * list object if the same list is set on both.
         */
        private List<ProcessMessageDTO> messageList;

        public String getProcessId() {
            return processId;
        }

        public void setProcessId(String processId) {
            this.processId = processId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<ProcessMessageDTO> getMessageList() {
            return messageList;
        }

        public void setMessageList(List<ProcessMessageDTO> messageList) {
            this.messageList = messageList;
        }
    }
}
