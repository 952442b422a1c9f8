/*
 * Holds one ResultBean record of text fields, plus two image fields beside it, all as Strings with
 * plain getters and setters. The outer trackimageurl and thumbnailimage sit next to result rather
 * than inside it, while ResultBean has its own images field; the three are stored separately and
 * nothing copies between them. No value is parsed, validated or defaulted, so each field is null
 * until set and any text set is returned as is.
 */
package com.talvanix.supersend.bean;

public class CustomerProcessBean {

    /**
     * Null until setResult is called; readers must check it before calling any ResultBean getter.
     */
    private ResultBean result;
    /**
     * Stored at the outer level, apart from result, so it can be set and read even while result is
     * null.
     */
    private String trackimageurl;

    private String thumbnailimage;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getTrackimageurl() {
        return trackimageurl;
    }

    public void setTrackimageurl(String trackimageurl) {
        this.trackimageurl = trackimageurl;
    }

    public String getThumbnailimage() {
        return thumbnailimage;
    }

    public void setThumbnailimage(String thumbnailimage) {
        this.thumbnailimage = thumbnailimage;
    }

    public static class ResultBean {

        /**
         * createTime and updateTime are plain text, not parsed dates; comparing or sorting by them
         * needs parsing by the caller, and no setter here touches updateTime when another field
         * changes.
         */
        private String createTime;
        private String processId;
        /**
         * Price fields (discountPrice, zaPrice) are text, so no arithmetic or rounding happens
         * here; "10.50" is kept with its trailing zero exactly as set.
         */
        private String discountPrice;
        private String material;
        private String width;
        private String operatorName;
        /**
         * images is a single String, not a list; if it holds several entries, splitting them is
         * left to the caller.
         */
        private String images;
        private String unit;
        private String content;
        /**
         * vatNo and vatNumber are two independent fields; setting one never changes the other, so
         * code reading one must know which of them the data fills.
         */
        private String vatNo;
        private String updateTime;
        private String volume;
        private String technologyType;
        private String level;
        private String vatNumber;
        private String techId;
        private String grams;
        private String kgMeter;
        private String title;
        private String widthRequire;
        /**
         * no, colorPrintNo, processId and techId are identifiers kept as text, so leading zeros
         * such as "007" survive where a numeric type would drop them.
         */
        private String no;
        private String zaPrice;
        private String operatorId;
        private String remark;
        private String name;
        private String colorPrintNo;

        /**
         * Accessors follow a different order from the fields; each pair touches only its own
         * field.
         */
        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getProcessId() {
            return processId;
        }

        public void setProcessId(String processId) {
            this.processId = processId;
        }

        public String getTechId() {
            return techId;
        }

        public void setTechId(String techId) {
            this.techId = techId;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getZaPrice() {
            return zaPrice;
        }

        public void setZaPrice(String zaPrice) {
            this.zaPrice = zaPrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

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

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
        }

        public String getWidthRequire() {
            return widthRequire;
        }

        public void setWidthRequire(String widthRequire) {
            this.widthRequire = widthRequire;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
