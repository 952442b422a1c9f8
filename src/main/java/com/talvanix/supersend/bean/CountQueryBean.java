/*
 * Holds a flat set of totals and per-category figures, all kept as text, one level below a
 * wrapper. The outer object carries a single ResultBean, and each figure is read and written
 * through its own getter and setter pair. No method converts, sums or checks any value, so
 * whatever text is set is returned unchanged, and every field is null until its setter is called.
 * Callers that need numbers must parse the strings themselves and handle null, empty or
 * non-numeric text.
 */
package com.talvanix.supersend.bean;

/**
 * The wrapper adds nothing beyond the single result reference, so a reader must fetch the
 * ResultBean and check it for null before reading any figure.
 */
public class CountQueryBean {

    /**
     * Null until setResult is called; a new CountQueryBean does not create an empty ResultBean for
     * it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Keeps the passed object itself, so later changes made through either reference are seen by
     * both.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so an instance can be created on its own without an outer
     * CountQueryBean.
     */
    public static class ResultBean {

        /**
         * Every figure is a String, not a number, so "12.5" stays as text and "" or "abc" is
         * accepted without error; parsing such as Double.parseDouble(getSumKg()) is left to the
         * caller and throws NullPointerException on null and NumberFormatException on "abc".
         */
        private String dayangCount;
        private String piyangKg;
        private String grayVolume;
        private String shippingMeter;
        private String finishProductMeter;
        private String dahuoKg;
        private String dahuoCount;
        private String sumVolume;
        private String semiFinishVolume;
        private String piyangCount;
        private String followerShippingMeter;
        private String finishProductKg;
        private String piyangMeter;
        private String semiFinishedProductMeter;
        private String dahuoMeter;
        private String followerShippingKg;
        private String shippingKg;
        /**
         * The sum fields (sumKg, sumMeter, sumY, sumVolume) are stored independently: nothing adds
         * the per-category figures together, so setting dahuoKg to "3" and piyangKg to "2" leaves
         * sumKg at whatever was set, or null.
         */
        private String sumKg;
        private String sumY;
        private String grayClothKg;
        private String grayClothMeter;
        private String finishProductY;
        private String sumMeter;
        private String grayClothY;
        private String semiFinishedProductY;
        private String finishVolume;
        private String semiFinishedProductKg;

        /**
         * Accessors follow a different order from the field declarations; each pair reads and
         * writes only the field of the same name, with no effect on any other field.
         */
        public String getSumKg() {
            return sumKg;
        }

        public void setSumKg(String sumKg) {
            this.sumKg = sumKg;
        }

        public String getSumMeter() {
            return sumMeter;
        }

        public void setSumMeter(String sumMeter) {
            this.sumMeter = sumMeter;
        }

        public String getSumY() {
            return sumY;
        }

        public void setSumY(String sumY) {
            this.sumY = sumY;
        }

        public String getSumVolume() {
            return sumVolume;
        }

        public void setSumVolume(String sumVolume) {
            this.sumVolume = sumVolume;
        }

        public String getFinishVolume() {
            return finishVolume;
        }

        public void setFinishVolume(String finishVolume) {
            this.finishVolume = finishVolume;
        }

        public String getSemiFinishVolume() {
            return semiFinishVolume;
        }

        public void setSemiFinishVolume(String semiFinishVolume) {
            this.semiFinishVolume = semiFinishVolume;
        }

        public String getGrayVolume() {
            return grayVolume;
        }

        public void setGrayVolume(String grayVolume) {
            this.grayVolume = grayVolume;
        }

        public String getFinishProductY() {
            return finishProductY;
        }

        public void setFinishProductY(String finishProductY) {
            this.finishProductY = finishProductY;
        }

        public String getSemiFinishedProductY() {
            return semiFinishedProductY;
        }

        public void setSemiFinishedProductY(String semiFinishedProductY) {
            this.semiFinishedProductY = semiFinishedProductY;
        }

        public String getGrayClothY() {
            return grayClothY;
        }

        public void setGrayClothY(String grayClothY) {
            this.grayClothY = grayClothY;
        }

        public String getFollowerShippingKg() {
            return followerShippingKg;
        }

        public void setFollowerShippingKg(String followerShippingKg) {
            this.followerShippingKg = followerShippingKg;
        }

        public String getFollowerShippingMeter() {
            return followerShippingMeter;
        }

        public void setFollowerShippingMeter(String followerShippingMeter) {
            this.followerShippingMeter = followerShippingMeter;
        }

        /**
         * The count figures (dahuoCount, piyangCount, dayangCount) are text like the rest, so a
         * count such as "7" must be parsed to an integer before any arithmetic.
         */
        public String getDahuoCount() {
            return dahuoCount;
        }

        public void setDahuoCount(String dahuoCount) {
            this.dahuoCount = dahuoCount;
        }

        public String getPiyangCount() {
            return piyangCount;
        }

        public void setPiyangCount(String piyangCount) {
            this.piyangCount = piyangCount;
        }

        public String getDayangCount() {
            return dayangCount;
        }

        public void setDayangCount(String dayangCount) {
            this.dayangCount = dayangCount;
        }

        public String getDahuoKg() {
            return dahuoKg;
        }

        public void setDahuoKg(String dahuoKg) {
            this.dahuoKg = dahuoKg;
        }

        public String getDahuoMeter() {
            return dahuoMeter;
        }

        public void setDahuoMeter(String dahuoMeter) {
            this.dahuoMeter = dahuoMeter;
        }

        public String getPiyangKg() {
            return piyangKg;
        }

        public void setPiyangKg(String piyangKg) {
            this.piyangKg = piyangKg;
        }

        public String getPiyangMeter() {
            return piyangMeter;
        }

        public void setPiyangMeter(String piyangMeter) {
            this.piyangMeter = piyangMeter;
        }

        public String getShippingKg() {
            return shippingKg;
        }

        public void setShippingKg(String shippingKg) {
            this.shippingKg = shippingKg;
        }

        public String getShippingMeter() {
            return shippingMeter;
        }

        public void setShippingMeter(String shippingMeter) {
            this.shippingMeter = shippingMeter;
        }

        public String getFinishProductKg() {
            return finishProductKg;
        }

        public void setFinishProductKg(String finishProductKg) {
            this.finishProductKg = finishProductKg;
        }

        public String getFinishProductMeter() {
            return finishProductMeter;
        }

        public void setFinishProductMeter(String finishProductMeter) {
            this.finishProductMeter = finishProductMeter;
        }

        public String getSemiFinishedProductKg() {
            return semiFinishedProductKg;
        }

        public void setSemiFinishedProductKg(String semiFinishedProductKg) {
            this.semiFinishedProductKg = semiFinishedProductKg;
        }

        public String getSemiFinishedProductMeter() {
            return semiFinishedProductMeter;
        }

        public void setSemiFinishedProductMeter(String semiFinishedProductMeter) {
            this.semiFinishedProductMeter = semiFinishedProductMeter;
        }

        public String getGrayClothKg() {
            return grayClothKg;
        }

        public void setGrayClothKg(String grayClothKg) {
            this.grayClothKg = grayClothKg;
        }

        public String getGrayClothMeter() {
            return grayClothMeter;
        }

        public void setGrayClothMeter(String grayClothMeter) {
            this.grayClothMeter = grayClothMeter;
        }
    }
}
