/*
 * Holds one quality entry: an ID, a deduction, a position, a selection value that starts as "-1"
 * and a list of ReasonListBean items, all kept as given.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class QualityBean {
    private String reportQualityId;
    private String deduction;
    private String qualityPosition;
    private String selectedStatus = "-1"; // 下拉框位置，默认值-1
    private List<ReasonListBean> reasonList;

    public String getQualityPosition() {
        return qualityPosition;
    }

    public void setQualityPosition(String qualityPosition) {
        this.qualityPosition = qualityPosition;
    }

    public String getSelectedStatus() {
        return selectedStatus;
    }

    /**
     * Passing null replaces the "-1" starting value with null; the default is not restored.
     */
    public void setSelectedStatus(String selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    public String getDeduction() {
        return deduction;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }

    /**
     * getPosition and setPosition are aliases of the qualityPosition accessors: both pairs read
     * and write the same field, so a value set through either is returned by both.
     */
    public String getPosition() {
        return qualityPosition;
    }

    public void setPosition(String qualityPosition) {
        this.qualityPosition = qualityPosition;
    }

    public String getReportQualityId() {
        return reportQualityId;
    }

    public void setReportQualityId(String reportQualityId) {
        this.reportQualityId = reportQualityId;
    }

    public List<ReasonListBean> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<ReasonListBean> reasonList) {
        this.reasonList = reasonList;
    }

}
