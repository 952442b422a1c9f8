/*
 * Wraps a list of version records, each holding a version string, a flag, an approach value and
 * content text, all as strings. Nothing here compares or orders versions, so choosing among
 * several records is up to the caller.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class CheckVersionBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested record; unset fields read back as null, so a record without content returns
     * null from getContent rather than an empty string.
     */
    public static class ResultBean {
        private String versionNo;
        private String flag;
        private String renewalApproach;
        private String content;

        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getRenewalApproach() {
            return renewalApproach;
        }

        public void setRenewalApproach(String renewalApproach) {
            this.renewalApproach = renewalApproach;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
