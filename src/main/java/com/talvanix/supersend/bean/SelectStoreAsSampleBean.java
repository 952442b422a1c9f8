/*
 * Response wrapper whose single result object holds reportMaterialList, a list of AddNewSampleBean
 * entries. Reaching the list needs two null checks, one on result and one on the list.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SelectStoreAsSampleBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<AddNewSampleBean> reportMaterialList;

        public List<AddNewSampleBean> getReportMaterialList() {
            return reportMaterialList;
        }

        public void setReportMaterialList(List<AddNewSampleBean> reportMaterialList) {
            this.reportMaterialList = reportMaterialList;
        }
    }
}
