/*
 * Holds the sample template list response: a result object that wraps a list of SampleTemplateDTO
 * entries. The getters and setters do no checking, so result or the inner list stays null whenever
 * the reply omits them.
 */
package com.talvanix.supersend.activity.view.sample;

import com.talvanix.supersend.bean.SampleTemplateDTO;

import java.util.List;

/** Response of the sample template list request; used without import by SampleNewAdd_3MallFragment. */
public class SampleTemplateListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<SampleTemplateDTO> sampleTemplateList;

        public List<SampleTemplateDTO> getSampleTemplateList() {
            return sampleTemplateList;
        }

        public void setSampleTemplateList(List<SampleTemplateDTO> sampleTemplateList) {
            this.sampleTemplateList = sampleTemplateList;
        }
    }
}
