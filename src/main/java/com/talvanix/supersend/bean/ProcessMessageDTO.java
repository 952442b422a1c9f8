/*
 * Carries one message tied to a process: its sender, its text, when it was created and its status,
 * through plain getters and setters. The three identifiers use boxed Long rather than long, so an
 * unset id reads back as null instead of 0, and unboxing it into a primitive throws
 * NullPointerException.
 */
package com.talvanix.supersend.bean;

public class ProcessMessageDTO {

    private Long messageId;
    private Long processId;
    private Long operatorId;
    private String operatorName;
    private String headPicture;
    private String content;
    /**
     * createTime is text while the ids are numeric; the class never parses or formats it, so its
     * shape is whatever the setter was given.
     */
    private String createTime;
    private String status;

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public Long getProcessId() {
        return processId;
    }

    public void setProcessId(Long processId) {
        this.processId = processId;
    }

    public Long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getHeadPicture() {
        return headPicture;
    }

    public void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
