/*
 * Holds a two-level record: an outer object with two String values and one nested ResultBean,
 * whose many fields are stored values with matching getters and setters. No method computes
 * anything. Each getter returns the field as last set and each setter overwrites it, so calls can
 * come in any order and the fields themselves are the only state. Most ResultBean fields are
 * declared as Object, which leaves the concrete type to whatever code fills them; a few are
 * String, int or long. Unset reference fields stay null and unset numeric primitives stay 0.
 */
package com.talvanix.supersend.bean;

/**
 * result is null until setResult is called, so a chain such as getResult().getName() throws
 * NullPointerException unless the caller checks for null first.
 */
public class EasyFollowUpBean {

    /**
     * Only one nested record is kept, and it is held by reference, so changes made through the
     * object returned by getResult() are seen here too.
     */
    private ResultBean result;
    /**
     * Stored as text with no format check; it may be null or empty.
     */
    private String trackimageurl;
    private String thumbnailimage;

    /**
     * Returns the stored reference itself, not a copy.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the whole nested record; passing null clears it, and later getResult calls then
     * return null.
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
     * Static nested, so it can be created and filled without an EasyFollowUpBean instance and
     * keeps no link back to one; it relies on the default constructor only.
     */
    public static class ResultBean {

        /**
         * Fields typed Object carry no compile-time type. A getter hands back whatever was stored,
         * so callers must test with instanceof or cast before treating the value as a number, text
         * or list, or risk ClassCastException.
         */
        private Object addSoft;
        private Object areaId;
        private Object areaName;
        private Object backgroundColor;
        private Object billingKgMeter;
        private Object billingUnit;
        /**
         * cardList and stockList are Object, not List, so code that iterates them must first check
         * that the stored value really is a collection.
         */
        private Object cardList;
        private Object clothLevel;
        private Object colorFastness;
        private Object colorNo;
        private Object colorPrintNo;
        private Object colorSampleBias;
        private Object content;
        private Object costUnitPrice;
        /**
         * A long, so it can hold values above the int limit of 2,147,483,647. It defaults to 0
         * when unset, and that cannot be told apart from a real 0.
         */
        private long createTime;
        private Object defect;
        private Object destinationId;
        private Object discountPrice;
        private Object factoryUnitPrice;
        /**
         * gram and grams are separate fields with separate accessors, so setting one leaves the
         * other unchanged; the same holds for vatNo and vatNumber.
         */
        private Object gram;
        private Object grams;
        private Object gramsShowType;
        /**
         * images is one String, not a list, so any splitting into several entries is up to the
         * caller.
         */
        private String images;
        private Object kgMeter;
        private Object level;
        private Object material;
        private Object materialName;
        private Object materialProductName;
        private Object maxWidthInch;
        private Object minWidthInch;
        private String name;
        private String no;
        /**
         * operatorId, processId and techId are int, so an absent value reads as 0 and values
         * outside the int range cannot be held.
         */
        private int operatorId;
        private String operatorName;
        private Object orderContractId;
        /**
         * orderId is a String, so compare it with equals rather than ==, unlike the int ids beside
         * it.
         */
        private String orderId;
        private Object patternSimilarity;
        private Object position;
        private Object printNo;
        private int processId;
        private String remark;
        private Object returnPosition;
        private Object shadeBias;
        private Object shippingKgMeter;
        private Object shippingUnit;
        private Object shippingUnitPrice;
        private Object shrinkageRate;
        private Object size;
        private Object stockList;
        private Object supplierAbbreviation;
        private Object supplierId;
        private Object supplierName;
        private int techId;
        private String technologyType;
        private String title;
        private Object unit;
        /**
         * updateTime is Object while createTime is long, so updateTime must be converted before
         * the two can be compared.
         */
        private Object updateTime;
        private Object vatNo;
        private Object vatNumber;
        private Object volume;
        private Object warehouseId;
        private Object warehouseName;
        private Object width;
        private Object widthRequire;
        private Object widthShowType;
        private Object zaPrice;

        /**
         * Returns 0 if setProcessId was never called.
         */
        public int getProcessId() {
            return processId;
        }

        /**
         * Accepts any int, including 0 or negative values; no range check happens here.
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

        /**
         * Returns null when unset; otherwise the value keeps whatever runtime type the setter
         * received.
         */
        public Object getDestinationId() {
            return destinationId;
        }

        /**
         * Accepts any object, null included, and replaces the previous value without a check.
         */
        public void setDestinationId(Object destinationId) {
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

        public Object getMaterial() {
            return material;
        }

        public void setMaterial(Object material) {
            this.material = material;
        }

        public Object getMaterialName() {
            return materialName;
        }

        public void setMaterialName(Object materialName) {
            this.materialName = materialName;
        }

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
            this.level = level;
        }

        public Object getVolume() {
            return volume;
        }

        public void setVolume(Object volume) {
            this.volume = volume;
        }

        public Object getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(Object kgMeter) {
            this.kgMeter = kgMeter;
        }

        public Object getUnit() {
            return unit;
        }

        public void setUnit(Object unit) {
            this.unit = unit;
        }

        public Object getZaPrice() {
            return zaPrice;
        }

        public void setZaPrice(Object zaPrice) {
            this.zaPrice = zaPrice;
        }

        public Object getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(Object discountPrice) {
            this.discountPrice = discountPrice;
        }

        public Object getVatNumber() {
            return vatNumber;
        }

        public void setVatNumber(Object vatNumber) {
            this.vatNumber = vatNumber;
        }

        public Object getColorPrintNo() {
            return colorPrintNo;
        }

        public void setColorPrintNo(Object colorPrintNo) {
            this.colorPrintNo = colorPrintNo;
        }

        public Object getColorNo() {
            return colorNo;
        }

        public void setColorNo(Object colorNo) {
            this.colorNo = colorNo;
        }

        public Object getPrintNo() {
            return printNo;
        }

        public void setPrintNo(Object printNo) {
            this.printNo = printNo;
        }

        public Object getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(Object backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public Object getWidth() {
            return width;
        }

        public void setWidth(Object width) {
            this.width = width;
        }

        public Object getGrams() {
            return grams;
        }

        public void setGrams(Object grams) {
            this.grams = grams;
        }

        public Object getWidthRequire() {
            return widthRequire;
        }

        public void setWidthRequire(Object widthRequire) {
            this.widthRequire = widthRequire;
        }

        /**
         * Returns the raw text as stored, or null if it was never set.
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
         * A primitive getter: it never returns null, only 0 when unset.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * May return null, unlike getCreateTime.
         */
        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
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

        public Object getVatNo() {
            return vatNo;
        }

        public void setVatNo(Object vatNo) {
            this.vatNo = vatNo;
        }

        public Object getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(Object addSoft) {
            this.addSoft = addSoft;
        }

        public Object getClothLevel() {
            return clothLevel;
        }

        public void setClothLevel(Object clothLevel) {
            this.clothLevel = clothLevel;
        }

        public Object getDefect() {
            return defect;
        }

        public void setDefect(Object defect) {
            this.defect = defect;
        }

        public Object getShadeBias() {
            return shadeBias;
        }

        public void setShadeBias(Object shadeBias) {
            this.shadeBias = shadeBias;
        }

        public Object getColorSampleBias() {
            return colorSampleBias;
        }

        public void setColorSampleBias(Object colorSampleBias) {
            this.colorSampleBias = colorSampleBias;
        }

        public Object getPatternSimilarity() {
            return patternSimilarity;
        }

        public void setPatternSimilarity(Object patternSimilarity) {
            this.patternSimilarity = patternSimilarity;
        }

        public Object getReturnPosition() {
            return returnPosition;
        }

        public void setReturnPosition(Object returnPosition) {
            this.returnPosition = returnPosition;
        }

        public Object getSize() {
            return size;
        }

        public void setSize(Object size) {
            this.size = size;
        }

        public Object getPosition() {
            return position;
        }

        public void setPosition(Object position) {
            this.position = position;
        }

        public Object getCostUnitPrice() {
            return costUnitPrice;
        }

        public void setCostUnitPrice(Object costUnitPrice) {
            this.costUnitPrice = costUnitPrice;
        }

        public Object getFactoryUnitPrice() {
            return factoryUnitPrice;
        }

        public void setFactoryUnitPrice(Object factoryUnitPrice) {
            this.factoryUnitPrice = factoryUnitPrice;
        }

        public Object getShippingUnitPrice() {
            return shippingUnitPrice;
        }

        public void setShippingUnitPrice(Object shippingUnitPrice) {
            this.shippingUnitPrice = shippingUnitPrice;
        }

        public Object getGram() {
            return gram;
        }

        public void setGram(Object gram) {
            this.gram = gram;
        }

        public Object getMaxWidthInch() {
            return maxWidthInch;
        }

        public void setMaxWidthInch(Object maxWidthInch) {
            this.maxWidthInch = maxWidthInch;
        }

        public Object getMinWidthInch() {
            return minWidthInch;
        }

        public void setMinWidthInch(Object minWidthInch) {
            this.minWidthInch = minWidthInch;
        }

        public Object getGramsShowType() {
            return gramsShowType;
        }

        public void setGramsShowType(Object gramsShowType) {
            this.gramsShowType = gramsShowType;
        }

        public Object getWidthShowType() {
            return widthShowType;
        }

        public void setWidthShowType(Object widthShowType) {
            this.widthShowType = widthShowType;
        }

        public Object getShippingKgMeter() {
            return shippingKgMeter;
        }

        public void setShippingKgMeter(Object shippingKgMeter) {
            this.shippingKgMeter = shippingKgMeter;
        }

        public Object getBillingKgMeter() {
            return billingKgMeter;
        }

        public void setBillingKgMeter(Object billingKgMeter) {
            this.billingKgMeter = billingKgMeter;
        }

        public Object getShippingUnit() {
            return shippingUnit;
        }

        public void setShippingUnit(Object shippingUnit) {
            this.shippingUnit = shippingUnit;
        }

        public Object getBillingUnit() {
            return billingUnit;
        }

        public void setBillingUnit(Object billingUnit) {
            this.billingUnit = billingUnit;
        }

        public Object getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(Object supplierId) {
            this.supplierId = supplierId;
        }

        public Object getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(Object supplierName) {
            this.supplierName = supplierName;
        }

        public Object getSupplierAbbreviation() {
            return supplierAbbreviation;
        }

        public void setSupplierAbbreviation(Object supplierAbbreviation) {
            this.supplierAbbreviation = supplierAbbreviation;
        }

        public Object getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(Object warehouseName) {
            this.warehouseName = warehouseName;
        }

        public Object getAreaName() {
            return areaName;
        }

        public void setAreaName(Object areaName) {
            this.areaName = areaName;
        }

        public Object getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(Object warehouseId) {
            this.warehouseId = warehouseId;
        }

        public Object getAreaId() {
            return areaId;
        }

        public void setAreaId(Object areaId) {
            this.areaId = areaId;
        }

        public Object getShrinkageRate() {
            return shrinkageRate;
        }

        public void setShrinkageRate(Object shrinkageRate) {
            this.shrinkageRate = shrinkageRate;
        }

        public Object getColorFastness() {
            return colorFastness;
        }

        public void setColorFastness(Object colorFastness) {
            this.colorFastness = colorFastness;
        }

        public Object getOrderContractId() {
            return orderContractId;
        }

        public void setOrderContractId(Object orderContractId) {
            this.orderContractId = orderContractId;
        }

        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
        }

        public Object getMaterialProductName() {
            return materialProductName;
        }

        public void setMaterialProductName(Object materialProductName) {
            this.materialProductName = materialProductName;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public Object getCardList() {
            return cardList;
        }

        /**
         * Keeps the given reference directly, so later changes its owner makes to that object show
         * up through getCardList.
         */
        public void setCardList(Object cardList) {
            this.cardList = cardList;
        }

        public Object getStockList() {
            return stockList;
        }

        public void setStockList(Object stockList) {
            this.stockList = stockList;
        }
    }
}
