/*
 * Holds a list of ResultBean entries, each made of six String fields (colorNo, backgroundColor,
 * printNo, addSoft, grayNo, grayColor) with no checks or conversions. setResult stores the
 * caller's list itself, and getResult hands that same list back, so changes made through either
 * reference show up in the bean.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class DeliverReduceNumberColosListBean {

    /**
     * null until setResult is called, so callers walking getResult must handle null as well as an
     * empty list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A static nested class, so instances need no outer object. All six field names also appear on
     * DeliverReduceNumberCommitBean.AddReduceCountInfoListBean, so values can be carried across by
     * matching names.
     */
    public static class ResultBean {
        private String colorNo;
        private String backgroundColor;
        private String printNo;
        private String addSoft;
        private String grayNo;  //灰布色号
        private String grayColor;

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        public String getGrayNo() {
            return grayNo;
        }

        public void setGrayNo(String grayNo) {
            this.grayNo = grayNo;
        }

        public String getGrayColor() {
            return grayColor;
        }

        public void setGrayColor(String grayColor) {
            this.grayColor = grayColor;
        }
    }
}
