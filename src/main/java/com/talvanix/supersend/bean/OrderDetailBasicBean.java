/*
 * Wraps a ResultBean with a list of DetailListBean title-and-content string pairs, a generic
 * label-and-value layout whose rows and order come entirely from whatever list is stored.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class OrderDetailBasicBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<DetailListBean> detailList;

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        /**
         * One label-and-value row; both strings are null until set, and neither is checked for
         * emptiness.
         */
        public static class DetailListBean {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
