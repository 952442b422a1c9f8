/*
 * Wraps a result list of ResultBean entries, each pairing a sampleTypeId with its content text;
 * only the entries are Serializable, not the wrapper.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class CustomClassificationBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Both fields are Strings, so an entry can go through Java serialization without the outer
     * class.
     */
    public static class ResultBean implements Serializable {
        private String sampleTypeId;
        private String content;

        public String getSampleTypeId() {
            return sampleTypeId;
        }

        public void setSampleTypeId(String sampleTypeId) {
            this.sampleTypeId = sampleTypeId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
