/*
 * Holds one process settings record inside a result object. It covers vat and color print numbers,
 * technology type, width with its show type, requirement and inch range, grams with its show type,
 * shrinkage rate, color fastness, remark, operator and images. Every value is a String stored as
 * given, with no parsing, no defaults and no checks between fields.
 */
package com.talvanix.supersend.bean;

public class setProcessBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * ResultBean is static, so it can be built on its own and attached with setResult. result is
     * null until then.
     */
    public static class ResultBean {

        private String vatNumber;
        /**
         * colorPrintNo is a String, so leading zeros such as "007" survive, where a numeric type
         * would drop them.
         */
        private String colorPrintNo;
        private String technologyType;
        /**
         * widthShowType sits beside width, widthRequire, minWidthInch and maxWidthInch. The bean
         * stores all of them independently and does not pick between them.
         */
        private String widthShowType;
        private String width;
        private String widthRequire;
        /**
         * The inch bounds are text. Nothing here requires minWidthInch to be at most maxWidthInch,
         * so a pair like "60" and "58" is stored as given. Comparing the bounds needs parsing
         * first, because as Strings "100" sorts before "58".
         */
        private String minWidthInch;
        private String maxWidthInch;
        private String gramsShowType;
        /**
         * grams and gram are two separate fields with separate accessors. setGrams does not touch
         * gram, so a caller must set whichever one is read later.
         */
        private String grams;
        private String gram;
        private String shrinkageRate;
        private String colorFastness;
        private String remark;
        private String operatorName;
        private String images;

        public String getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(String vatNumber) {
            this.vatNumber = vatNumber;
        }

        public String getColorPrintNo() {
            return colorPrintNo;
        }

        public void setColorPrintNo(String colorPrintNo) {
            this.colorPrintNo = colorPrintNo;
        }

        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
        }

        public String getWidthShowType() {
            return widthShowType;
        }

        public void setWidthShowType(String widthShowType) {
            this.widthShowType = widthShowType;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getWidthRequire() {
            return widthRequire;
        }

        public void setWidthRequire(String widthRequire) {
            this.widthRequire = widthRequire;
        }

        public String getMinWidthInch() {
            return minWidthInch;
        }

        public void setMinWidthInch(String minWidthInch) {
            this.minWidthInch = minWidthInch;
        }

        public String getMaxWidthInch() {
            return maxWidthInch;
        }

        public void setMaxWidthInch(String maxWidthInch) {
            this.maxWidthInch = maxWidthInch;
        }

        public String getGramsShowType() {
            return gramsShowType;
        }

        public void setGramsShowType(String gramsShowType) {
            this.gramsShowType = gramsShowType;
        }

        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
        }

        public String getGram() {
            return gram;
        }

        public void setGram(String gram) {
            this.gram = gram;
        }

        public String getShrinkageRate() {
            return shrinkageRate;
        }

        public void setShrinkageRate(String shrinkageRate) {
            this.shrinkageRate = shrinkageRate;
        }

        public String getColorFastness() {
            return colorFastness;
        }

        public void setColorFastness(String colorFastness) {
            this.colorFastness = colorFastness;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }
}
