/*
 * Wraps a result list of Serializable entries, each an id and content text with a selected flag
 * that starts false and changes only through setSelected.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class CustomPhysicalPropertyBean {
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
        /**
         * Because the accessors are isSelected() and setSelected(), the bean property is named
         * selected although the field is isSelected.
         */
        private boolean isSelected;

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

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}
