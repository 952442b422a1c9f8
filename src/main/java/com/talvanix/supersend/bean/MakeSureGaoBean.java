/*
 * Carries a result record plus two top-level strings, trackimageurl and thumbnailimage, which sit
 * beside the nested ResultBean rather than inside it. ResultBean is a flat record of String fields
 * read and written only through plain getters and setters, with no parsing, trimming or checks.
 * The one exception is createTime, a long that reads as 0 until set, while updateTime stays a
 * String; every String field reads as null until set. The field set largely overlaps
 * MaterialWarehousingDetailBean.ResultBean, but the two are unrelated classes, so one cannot be
 * assigned to the other and values must be copied field by field.
 */
package com.talvanix.supersend.bean;

public class MakeSureGaoBean {

    /**
     * Null until setResult is called; getResult returns that same object, so edits made through it
     * change this bean's record.
     */
    private ResultBean result;
    /**
     * Kept on the outer bean beside result, so code that holds only the ResultBean cannot reach it
     * or thumbnailimage.
     */
    private String trackimageurl;
    private String thumbnailimage;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Returns null until setTrackimageurl is called; nothing derives it from the result record.
     */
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
     * Static nested, so it needs no outer MakeSureGaoBean instance and keeps no link back to one.
     */
    public static class ResultBean {

        private String no;
        private String name;
        private String title;
        private String material;
        private String materialName;
        private String level;
        /**
         * volume is a String here, while IntelligenReportHomeBean stores volumes as int. Numeric
         * use needs parsing first, and Integer.parseInt throws NumberFormatException for null or
         * for text such as "12.5".
         */
        private String volume;
        private String kgMeter;
        private String unit;
        private String zaPrice;
        private String discountPrice;
        /**
         * vatNumber and vatNo are separate fields with their own accessors; setting one leaves the
         * other unchanged.
         */
        private String vatNumber;
        private String colorPrintNo;
        private String colorNo;
        private String printNo;
        private String backgroundColor;
        private String width;
        private String grams;
        private String widthRequire;
        /**
         * images is held as one String, and this class does no splitting into separate entries.
         */
        private String images;
        private String remark;
        /**
         * The only non-String field in ResultBean: a primitive long that reads 0 when never set,
         * while updateTime reads null.
         */
        private long createTime;
        private String operatorId;
        private String operatorName;
        private String vatNo;
        private String addSoft;//加柔
        private String clothLevel;//对色灯箱
        private String defect;//疵点
        private String shadeBias;//色差
        private String colorSampleBias;//色样偏差
        private String patternSimilarity;//花样相似度
        private String returnPosition;//回疵位置
        /**
         * orderId and destinationId exist only in this record and not in
         * MaterialWarehousingDetailBean.ResultBean, so they are dropped when data is copied into
         * that type.
         */
        private String orderId;
        private String destinationId;

        private String size;

        private String technologyType;
        private String materialProductName;
        private String content;
        /**
         * cardList and stockList are typed String, not List, and this class does no parsing of
         * them.
         */
        private String cardList;
        private String stockList;
        private String processId;
        private String techId;

        /**
         * Declared apart from createTime and typed differently, so comparing the two time fields
         * needs a conversion first.
         */
        private String updateTime;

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

        /**
         * Stores the argument as given. No setter in ResultBean trims, parses or rejects input, so
         * null and blank strings pass through.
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
         * zaPrice and discountPrice are Strings, so a text comparison goes character by character
         * and puts "9" after "10"; parse them before any numeric comparison.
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

        /**
         * colorPrintNo, colorNo and printNo are three independent Strings; nothing here joins or
         * splits them.
         */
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
         * width and widthRequire are independent fields; nothing here checks one against the
         * other.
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
         * Returns 0 rather than null when unset, so code testing for a missing create time must
         * compare with 0.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the stored String untouched, null when unset; it is never derived from
         * createTime.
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

        /**
         * technologyType, techId and processId are stored independently, with nothing keeping them
         * consistent with each other.
         */
        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
        }

        /**
         * materialProductName is kept separately from materialName and name, and none of them is
         * derived from another.
         */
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
