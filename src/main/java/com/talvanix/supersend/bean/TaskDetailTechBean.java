/*
 * Holds a result whose ResultBean has its own status, title and content strings plus a list of
 * tech entries. Each entry pairs a techInfoId and an image string with a further list of title and
 * content pairs. Data is read by descending from result to techResponseList and then to each
 * entry's responseList, and any level that was never set is null.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class TaskDetailTechBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * status is a free string with no set of checked values, so the bean accepts whatever text
         * is set.
         */
        private String status;
        private String title;
        private String content;
        private List<TechResponseListBean> techResponseList;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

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

        public List<TechResponseListBean> getTechResponseList() {
            return techResponseList;
        }

        public void setTechResponseList(List<TechResponseListBean> techResponseList) {
            this.techResponseList = techResponseList;
        }

        public static class TechResponseListBean {

            private String techInfoId;
            private String image;
            /**
             * A second title and content list nested in each entry, separate from the top-level
             * title and content fields on ResultBean.
             */
            private List<ResponseListBean> responseList;

            public String getTechInfoId() {
                return techInfoId;
            }

            public void setTechInfoId(String techInfoId) {
                this.techInfoId = techInfoId;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public List<ResponseListBean> getResponseList() {
                return responseList;
            }

            public void setResponseList(List<ResponseListBean> responseList) {
                this.responseList = responseList;
            }

            /**
             * Has the same two fields as TaskDetailMaterialBean.ResultBean.ResponseListBean but is
             * a different nested type, so a list of one cannot be assigned to a field of the other
             * without copying.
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
}
