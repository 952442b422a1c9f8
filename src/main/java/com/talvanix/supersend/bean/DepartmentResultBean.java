/*
 * Wraps a list of DepartmentListBean entries inside a nested result object. Readers go through
 * getResult().getDepartmentList() and must allow for either step returning null.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class DepartmentResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<DepartmentListBean> departmentList;

        public List<DepartmentListBean> getDepartmentList() {
            return departmentList;
        }

        public void setDepartmentList(List<DepartmentListBean> departmentList) {
            this.departmentList = departmentList;
        }
    }
}
