/*
 * Holds a list of entries for a pie-style detail statement. Each entry carries colour and print
 * identifiers as Strings, an other-flag String and a float share. Fields mirror the keys in the
 * sample comment, and the classes here do not implement Serializable.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SaleStatisticalStatementDetailPieBean {

    /**
     * Null until setResult is called. The getter returns this same list, so callers may see an
     * empty list, a null list, or a list they have changed.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * addSoft : 易于收边
         * backgroundColor :
         * colorNo : 123
         * grayColor :
         * grayNo : 00
         * printNo : 444
         * rate : 25.0
         * whetherOther : 0
         */

        private String addSoft;
        private String backgroundColor;
        private String colorNo;
        private String grayColor;
        private String grayNo;
        private String printNo;
        /**
         * rate is a primitive float, so an entry whose rate was never set reads as 0.0 and cannot
         * be told apart from a real zero share. Nothing here checks that the rates in result add
         * up to any total.
         */
        private float rate;
        /**
         * whetherOther is a String flag, with a sample value of 0. Its accepted values are not
         * limited here.
         */
        private String whetherOther;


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

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }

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

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        public float getRate() {
            return rate;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }

        public String getWhetherOther() {
            return whetherOther;
        }

        public void setWhetherOther(String whetherOther) {
            this.whetherOther = whetherOther;
        }
    }
}
