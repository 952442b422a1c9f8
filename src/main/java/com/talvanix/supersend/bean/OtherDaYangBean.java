/*
 * Plain data holder: an outer record with two image strings and a link to a nested ResultBean that
 * carries 43 detail fields. Nothing is computed, and every accessor just reads or writes one
 * field. Callers fill an instance through the setters and read the values back the same way.
 * Reaching any detail value means calling getResult() first and handling a null result. No
 * validation, copying or defaults are applied, so every unset field stays null, except createTime,
 * which is a primitive and reads as 0.
 */
package com.talvanix.supersend.bean;

public class OtherDaYangBean {

    /**
     * The only link from the outer record to the detail record; it stays null until setResult is
     * called, so every read through getResult() must allow for null.
     */
    private ResultBean result;
    /**
     * Both image fields are raw strings with no URL parsing or format checks; whatever text is set
     * is returned unchanged, including empty or null.
     */
    private String thumbnailimage;
    private String trackimageurl;

    /**
     * Returns the stored ResultBean itself, not a copy, so changes made through the returned
     * object are seen by every other holder of this bean.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the whole nested record in one step; passing null detaches it, and later
     * getResult() calls then return null.
     */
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
     * Declared static, so it can be created on its own without an OtherDaYangBean and holds no
     * reference back to one.
     */
    public static class ResultBean {

        /**
         * Every field here except createTime is a String, including ones whose names suggest
         * numbers, prices or lists. Any conversion to numbers or collections must happen in the
         * caller, which must also expect null or empty text.
         */
        private String addSoft;
        private String backgroundColor;
        private String cardList;
        private String clothLevel;
        private String colorNo;
        private String colorPrintNo;
        private String colorSampleBias;
        private String content;
        /**
         * A primitive long, unlike updateTime, which is a String. An instance whose setCreateTime
         * was never called reports 0, not null, so a caller cannot tell an unset value from a real
         * zero.
         */
        private long createTime;
        private String defect;
        private String destinationId;
        /**
         * discountPrice and zaPrice are stored as text. Arithmetic or comparison needs a parse
         * first, e.g. "12.50" must become 12.50 before it can be added to another price, and a
         * null or non-numeric string will fail that parse.
         */
        private String  discountPrice;
        private String grams;
        /**
         * images is a single String, not a list; nothing here defines how several values would be
         * packed into it or split back out.
         */
        private String images;
        private String kgMeter;
        private String level;
        private String material;
        private String materialName;
        private String materialProductName;
        private String name;
        private String no;
        private String operatorId;
        private String operatorName;
        private String orderId;
        private String patternSimilarity;
        private String printNo;
        private String processId;
        private String remark;
        private String returnPosition;
        private String shadeBias;
        private String size;
        /**
         * cardList and stockList each hold one String despite their names; no splitting or element
         * access is done by this class.
         */
        private String stockList;
        private String techId;
        private String technologyType;
        private String title;
        private String unit;
        private String updateTime;
        private String vatNo;
        private String  vatNumber;
        private String volume;
        private String width;
        private String widthRequire;
        private String zaPrice;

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

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getDestinationId() {
            return destinationId;
        }

        public void setDestinationId(String destinationId) {
            this.destinationId = destinationId;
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
         * Returns the price text exactly as stored; no trimming or number formatting is applied.
         */
        public String getZaPrice() {
            return zaPrice;
        }

        public void setZaPrice(String zaPrice) {
            this.zaPrice = zaPrice;
        }

        /**
         * Returns the discount text exactly as stored, or null if it was never set.
         */
        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        /**
         * vatNumber and vatNo are two separate fields with separate accessors; setting one leaves
         * the other unchanged.
         */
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

        /**
         * Returns 0 when setCreateTime was never called, since the field is a primitive long.
         */
        public long getCreateTime() {
            return createTime;
        }

        /**
         * Accepts any long, including zero or negative values, with no range check.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns updateTime as text; there is no conversion between it and the numeric
         * createTime, so the two can be in different formats.
         */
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

        /**
         * Reads vatNo, which is independent of vatNumber; see getVatNumber.
         */
        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        public String getClothLevel() {
            return clothLevel;
        }

        public void setClothLevel(String clothLevel) {
            this.clothLevel = clothLevel;
        }

        public String getDefect() {
            return defect;
        }

        public void setDefect(String defect) {
            this.defect = defect;
        }

        public String getShadeBias() {
            return shadeBias;
        }

        public void setShadeBias(String shadeBias) {
            this.shadeBias = shadeBias;
        }

        public String getColorSampleBias() {
            return colorSampleBias;
        }

        public void setColorSampleBias(String colorSampleBias) {
            this.colorSampleBias = colorSampleBias;
        }

        public String getPatternSimilarity() {
            return patternSimilarity;
        }

        public void setPatternSimilarity(String patternSimilarity) {
            this.patternSimilarity = patternSimilarity;
        }

        public String getReturnPosition() {
            return returnPosition;
        }

        public void setReturnPosition(String returnPosition) {
            this.returnPosition = returnPosition;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
        }

        public String getMaterialProductName() {
            return materialProductName;
        }

        public void setMaterialProductName(String materialProductName) {
            this.materialProductName = materialProductName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns the stored string unchanged; any list structure inside it must be parsed by the
         * caller.
         */
        public String getCardList() {
            return cardList;
        }

        public void setCardList(String cardList) {
            this.cardList = cardList;
        }

        /**
         * Returns the stored string unchanged, just as getCardList does for cardList.
         */
        public String getStockList() {
            return stockList;
        }

        public void setStockList(String stockList) {
            this.stockList = stockList;
        }
    }
}
