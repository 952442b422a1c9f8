/*
 * Holds a list of progress entries, each a ResultBean with an id, title, remark, images string,
 * operator name and creation time, all kept as text. The outer holder does not implement
 * Serializable while ResultBean does, so single entries or a serializable list of them can be
 * serialized but the wrapper itself cannot.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Progress entries recorded on an "other order" contract (orderContract/getProcessByContract).
 */
public class OtherOrderProcessListBean {
    /**
     * Null until setResult runs, and getResult returns the very list that was set, so callers must
     * null-check it, and edits through it are shared.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String id;
        private String title;
        private String remark;
        private String images;
        private String operatorName;
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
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
    }
}
