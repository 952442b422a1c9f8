/*
 * A plain holder: the outer object carries two image strings and one nested ResultBean with the
 * record's fields. All of them are set and read through accessors that add no validation, defaults
 * or derived values. Every ResultBean field except createTime is a String, so fields with
 * numeric-looking names such as kgMeter, discountPrice and width reach callers as text that they
 * must parse themselves. ResultBean is static, so it can be created and filled without an outer
 * instance and then attached with setResult.
 */
package com.talvanix.supersend.bean.distribute;

/**
 * 到达目的仓库详情
 */
public class ShowDestinationWarehousingBean {
    /**
     * Stays null until setResult is called, and getResult does not create one, so callers must
     * check it before reading nested fields.
     */
    private ResultBean result;
    /**
     * trackimageurl and thumbnailimage are separate strings; nothing keeps them consistent with
     * each other or with ResultBean.images.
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
     * The implicit no-argument constructor leaves every String field null and createTime at 0.
     */
    public static class ResultBean {

        /**
         * The shipping and billing values are independent fields: setting one of a pair never
         * updates the other.
         */
        private String shippingKgMeter;
        private String billingKgMeter;
        private String shippingUnit;
        private String billingUnit;
        private String processId;
        private String techId;
        private String orderId;
        private String destinationId;
        private String no;
        private String name;
        private String title;
        private String material;
        private String materialName;
        private String level;
        private String volume;
        /**
         * kgMeter and unit are kept apart from the shipping and billing variants above and are not
         * derived from them.
         */
        private String kgMeter;
        private String unit;
        /**
         * Prices are stored as text, so compare or add them only after parsing: as strings, "10"
         * sorts before "9".
         */
        private String zaPrice;
        private String discountPrice;
        /**
         * vatNumber and vatNo are two distinct fields with their own accessors; writing one leaves
         * the other unchanged.
         */
        private String vatNumber;
        /**
         * colorPrintNo, colorNo and printNo are stored separately; colorPrintNo is not built from
         * the other two.
         */
        private String colorPrintNo;
        private String colorNo;
        private String printNo;
        private String backgroundColor;
        private String width;
        private String grams;
        private String widthRequire;
        /**
         * A single String, not a list; any splitting into several image entries is left to the
         * caller.
         */
        private String images;
        private String remark;
        /**
         * createTime is a long while updateTime is a String, so the two must be converted to one
         * form before they are compared; when unset, createTime reads 0 and updateTime reads null.
         */
        private long createTime;
        private String updateTime;
        private String operatorId;
        private String operatorName;
        private String vatNo;
        private String addSoft;
        private String technologyType;
        private String content;
        /**
         * cardList and stockList are plain Strings rather than collections, so a caller that wants
         * their entries has to parse them.
         */
        private String cardList;
        private String stockList;

        /**
         * Every accessor below passes its value through unchanged, so getters can return null,
         * unlike getName in the apply_for_pay beans.
         */
        public String getShippingKgMeter() {
            return shippingKgMeter;
        }

        public void setShippingKgMeter(String shippingKgMeter) {
            this.shippingKgMeter = shippingKgMeter;
        }

        public String getBillingKgMeter() {
            return billingKgMeter;
        }

        public void setBillingKgMeter(String billingKgMeter) {
            this.billingKgMeter = billingKgMeter;
        }

        public String getShippingUnit() {
            return shippingUnit;
        }

        public void setShippingUnit(String shippingUnit) {
            this.shippingUnit = shippingUnit;
        }

        public String getBillingUnit() {
            return billingUnit;
        }

        public void setBillingUnit(String billingUnit) {
            this.billingUnit = billingUnit;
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

        /**
         * Returns 0 when never set, which cannot be told apart from an explicit 0.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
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

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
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
