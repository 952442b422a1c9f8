/*
 * Carries a result record together with two text values, trackimageurl and thumbnailimage, and
 * does nothing beyond storing them. The outer class owns a single ResultBean reference. ResultBean
 * is a flat set of mostly String fields plus one long and three ints. Every getter returns its
 * field and every setter assigns it directly, with no validation, parsing or conversion, so
 * whatever a caller stores, including null or empty text, comes back unchanged. Fields never set
 * keep Java defaults: null for the Strings and for result, 0 for the numeric ones.
 */
package com.talvanix.supersend.bean;

/**
 * describe: 同光对比
 */
public class SameLightBean {


    /**
     * Null until setResult runs, so code that reaches through getResult() to a nested field must
     * check for null first or it will throw NullPointerException.
     */
    private ResultBean result;
    /**
     * Stored as plain text with no URL checking; the same holds for thumbnailimage below.
     */
    private String trackimageurl;
    private String thumbnailimage;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Keeps the reference passed in, so later changes to that ResultBean object are visible
     * through getResult; passing null returns the bean to its unset state.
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
     * Static nested class, so it can be created and filled on its own and attached afterwards with
     * setResult; it shares no state with the outer instance.
     */
    public static class ResultBean {

        private String no;
        private String name;
        private String title;
        private String unit;
        private String material;
        /**
         * material, materialName and materialProductName are three independent Strings; none is
         * derived from another or used as a fallback when another is empty.
         */
        private String materialName;
        private String level;
        /**
         * Several numeric-sounding values here, such as kgMeter, volume, grams, width,
         * discountPrice and zaPrice, are Strings, so any arithmetic needs parsing by the caller,
         * who must handle null, empty or non-numeric text.
         */
        private String kgMeter;
        private String volume;
        /**
         * colorPrintNo, colorNo and printNo are independent fields; nothing here keeps them
         * consistent, and setting one never changes another.
         */
        private String colorPrintNo;
        private String colorNo;
        private String grams;
        private String width;
        private String widthRequire;
        /**
         * A single String, not a collection; if it holds several entries, splitting them is left
         * to the caller.
         */
        private String images;
        private String remark;
        /**
         * A primitive long, so it reads 0 when never set, whereas updateTime further down is a
         * String that reads null; the two need different handling before comparison or display.
         */
        private long createTime;
        /**
         * Defaults to 0, which cannot be told apart from an explicit 0 passed to setOperatorId.
         */
        private int operatorId;
        private String operatorName;
        /**
         * vatNo and vatNumber are two separate fields with no link between them; updating one
         * leaves the other as it was.
         */
        private String vatNo;
        private String addSoft;
        private String clothLevel;
        private String printNo;
        private String discountPrice;
        private String zaPrice;
        private String vatNumber;
        private String backgroundColor;
        private String content;
        /**
         * defect, shadeBias, colorSampleBias and patternSimilarity are free text; no scoring,
         * range or threshold is applied to them in this class.
         */
        private String defect;
        private String shadeBias;
        private String colorSampleBias;
        private String patternSimilarity;
        private String returnPosition;
        private String size;
        /**
         * techId and processId are ints defaulting to 0, while orderId and destinationId are
         * Strings defaulting to null, so an unset value is detected differently for each kind.
         */
        private int techId;
        private String destinationId;
        private String materialProductName;
        private String technologyType;
        private String updateTime;
        /**
         * Despite their names, stockList and cardList each hold one String, so no element access
         * is possible here without parsing.
         */
        private String stockList;
        private String cardList;
        private int processId;
        private String orderId;

        public int getProcessId() {
            return processId;
        }

        /**
         * Stores the value as given with no range check, so negative numbers are kept as they are.
         */
        public void setProcessId(int processId) {
            this.processId = processId;
        }

        public int getTechId() {
            return techId;
        }

        public void setTechId(int techId) {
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

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }


        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Stores the text unchecked; no format is enforced, and it need not match the long form
         * kept in createTime.
         */
        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(int operatorId) {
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
