/*
 * Holds a result whose ResultBean carries one list of title and content pairs; both result and the
 * list stay null until set, so readers check each level.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class TaskDetailMaterialBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ResponseListBean> responseList;

        public List<ResponseListBean> getResponseList() {
            return responseList;
        }

        public void setResponseList(List<ResponseListBean> responseList) {
            this.responseList = responseList;
        }

        /**
         * Shaped like TaskDetailDestinationTextBean and the ResponseListBean in
         * TaskDetailTechBean, yet a distinct type, so its instances are not interchangeable with
         * either.
         */
        public static class ResponseListBean {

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
