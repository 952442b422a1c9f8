/*
 * Holds one remark with the id and display name of the operator who wrote it. The only constructor
 * takes all three values, so there is no no-argument constructor, and each setter replaces one
 * field afterwards.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class SampleRemarkDTO implements Serializable {

    /**
     * A boxed Long, so the id can be null as well as any number.
     */
    private Long operatingUserId;
    private String operatorName;
    private String remark;

    public SampleRemarkDTO(Long operatingUserId, String operatorName, String remark) {
        this.operatingUserId = operatingUserId;
        this.operatorName = operatorName;
        this.remark = remark;
    }

    public Long getOperatingUserId() {
        return operatingUserId;
    }

    public void setOperatingUserId(Long operatingUserId) {
        this.operatingUserId = operatingUserId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
