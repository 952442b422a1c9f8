/*
 * Holds a list of ResultBean items, each an id and content pair. Only the nested ResultBean
 * implements Serializable and the outer wrapper does not, so the items can be serialized on their
 * own but the wrapper cannot.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class FeedBackListBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
