/*
 * A serializable holder for one department entry with three String fields, each null until set and
 * returned exactly as stored.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

/** A finance department. */
public class DepartmentListBean implements Serializable {
    private String financeDepartmentId;
    private String departmentName;
    /**
     * departmentCount is text, so a reader that needs a number must parse it and handle null or
     * non-numeric content itself.
     */
    private String departmentCount;

    public String getFinanceDepartmentId() {
        return financeDepartmentId;
    }

    public void setFinanceDepartmentId(String financeDepartmentId) {
        this.financeDepartmentId = financeDepartmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentCount() {
        return departmentCount;
    }

    public void setDepartmentCount(String departmentCount) {
        this.departmentCount = departmentCount;
    }
}
