/*
 * Carries a list of message entries, each a ResultBean with an int message_id and string fields
 * for title, content, image, operator name, time, read state and several linked ids with their
 * types. The list and each string field stay null until set, while message_id defaults to 0. No
 * field is checked or tied to another here; reading code pairs each id with its type field.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class MessageBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Primitive int, so a missing id reads as 0, which cannot be told apart from a real id of
         * 0.
         */
        private int message_id;
        private String title;
        private String content;
        private String headImage;
        private String operateUserName;
        private String createTime;
        /**
         * Read state kept as a string, not a boolean; which values mean read is decided by the
         * reading code.
         */
        private String read;
        /**
         * Jump target stored as raw text; this class does not interpret it.
         */
        private String jumpTo;
        /**
         * orderId sits beside orderType; either may be null on its own, so readers check both.
         */
        private String orderId;
        private String orderType;
        private String techId;
        /**
         * Contract id and type form a second pair, separate from orderId and orderType.
         */
        private String orderContractId;
        private String orderContractType;
        /**
         * Destination id and type form a third pair; nothing here decides which pair applies to a
         * message.
         */
        private String destinationId;
        private String destinationType;

        public int getMessage_id() {
            return message_id;
        }

        public void setMessage_id(int message_id) {
            this.message_id = message_id;
        }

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

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getOperateUserName() {
            return operateUserName;
        }

        public void setOperateUserName(String operateUserName) {
            this.operateUserName = operateUserName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRead() {
            return read;
        }

        public void setRead(String read) {
            this.read = read;
        }

        public String getJumpTo() {
            return jumpTo;
        }

        public void setJumpTo(String jumpTo) {
            this.jumpTo = jumpTo;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getTechId() {
            return techId;
        }

        public void setTechId(String techId) {
            this.techId = techId;
        }

        public String getOrderContractId() {
            return orderContractId;
        }

        public void setOrderContractId(String orderContractId) {
            this.orderContractId = orderContractId;
        }

        public String getOrderContractType() {
            return orderContractType;
        }

        public void setOrderContractType(String orderContractType) {
            this.orderContractType = orderContractType;
        }

        public String getDestinationId() {
            return destinationId;
        }

        public void setDestinationId(String destinationId) {
            this.destinationId = destinationId;
        }

        public String getDestinationType() {
            return destinationType;
        }

        public void setDestinationType(String destinationType) {
            this.destinationType = destinationType;
        }
    }
}
