/*
 * Pairs a nested ResultBean record with two top-level strings, trackimageurl and thumbnailimage.
 * Values move in and out only through plain getters and setters, with no checks or conversion.
 * Unlike MakeSureGaoBean.ResultBean, every ResultBean field here is a String, createTime included,
 * so each reads as null until set. This record also lacks that class's orderId, destinationId,
 * size and materialProductName fields and its quality fields such as defect and shadeBias, so
 * moving data between the two must be done field by field.
 */
package com.talvanix.supersend.bean;

public class MaterialWarehousingDetailBean {

    /**
     * Null until setResult is called; the getter returns the stored object itself, not a copy.
     */
    private ResultBean result;
    /**
     * Sits on the outer bean beside result; the nested record has no link to it.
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

    /**
     * Static nested class, so it keeps no reference to an outer bean.
     */
    public static class ResultBean {

        private String no;
        private String title;
        private String name;
        private String material;
        private String materialName;
        private String level;
        /**
         * volume and kgMeter are Strings, so reading them as numbers needs parsing, and
         * Double.parseDouble(null) throws NullPointerException.
         */
        private String volume;
        private String kgMeter;
        private String unit;
        private String updateTime;
        private String remark;
        /**
         * A String here, whereas MakeSureGaoBean.ResultBean keeps createTime as a long; moving a
         * value across needs explicit conversion, e.g. Long.parseLong("1700") gives 1700L.
         */
        private String createTime;
        private String operatorId;
        private String operatorName;
        /**
         * vatNo and vatNumber are distinct fields; setting one leaves the other null.
         */
        private String vatNo;
        private String colorPrintNo;
        private String colorNo;
        private String printNo;
        private String backgroundColor;
        private String width;
        private String grams;
        private String widthRequire;
        private String images;
        /**
         * gram sits beside grams as a distinct field with its own accessors, so a value set on one
         * is not visible through the other.
         */
        private String gram;
        private String technologyType;
        private String content;
        private String cardList;
        private String stockList;

        private String zaPrice;

        /**
         * discountPrice is not checked against zaPrice, so any pair of strings is accepted.
         */
        private String discountPrice;
        private String vatNumber;

        private String processId;

        private String techId;

        /**
         * Returns only gram; grams has its own getter further down.
         */
        public String getGram() {
            return gram;
        }

        public void setGram(String gram) {
            this.gram = gram;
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

        /**
         * Stores the argument as given, null included; no setter in this class validates its
         * input.
         */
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

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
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

        /**
         * A text comparison of zaPrice values puts "9" after "10"; parse them before comparing
         * amounts.
         */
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

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
        }

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        /**
         * Returns width as a String exactly as stored, with no unit or numeric conversion applied.
         */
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

        /**
         * Returns the single images String; this class does not split it.
         */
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

        /**
         * Returns the stored String unchanged; no date parsing or formatting happens here.
         */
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

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        /**
         * technologyType, processId and techId are stored independently, with no check that they
         * agree.
         */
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

        /**
         * cardList and stockList are single Strings; no list is built from them here.
         */
        public String getCardList() {
            return cardList;
        }

        public void setCardList(String cardList) {
            this.cardList = cardList;
        }

        public String getStockList() {
            return stockList;
        }

        public void setStockList(String stockList) {
            this.stockList = stockList;
        }
    }
}
