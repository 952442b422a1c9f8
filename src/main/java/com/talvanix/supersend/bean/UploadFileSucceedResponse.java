/*
 * Wraps a single filePath inside a nested DataBean. Both classes implement Serializable because
 * serializing the outer object also serializes its non-null data field.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class UploadFileSucceedResponse implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String filePath;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
