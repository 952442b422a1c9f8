/*
 * Wraps one detailed stock record under a result property, and here result is a single ResultBean
 * rather than a list. ResultBean carries caller and operator values, product and colour
 * identifiers, quantities and billing values, the storage location, three whether-prefixed status
 * values, width and weight specs, fabric test values and a nested list of SeaShipmentListBean
 * entries. Every scalar is a String with no parsing, defaults or checks. A value that was set is
 * returned unchanged, and one that was never set reads as null.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class MineStoreGreyDetailDetailBean {
    /**
     * A single object, not a list; it is null until setResult is called, so callers must check it
     * before reading its fields.
     */
    private ResultBean result;

    /**
     * Returns the stored object itself, so setting fields on the returned ResultBean changes what
     * this wrapper holds.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /** Detail of one stock item; also sent back when the item is edited or moved. */
    public static class ResultBean {
        /**
         * baseToken, companyId, operatorId and operatorName share the object with the stock data.
         * Nothing in this class fills them, so each holds only what a caller put there.
         */
        private String baseToken;
        private String companyId;
        private String operatorId;
        private String operatorName;
        /**
         * Identifiers are kept as text, so no numeric range or overflow applies. Comparing two of
         * them must use equals rather than ==.
         */
        private String myStockMoreId;
        private String orderId;
        private String productName;
        private String productNo;
        /**
         * This is vatNo here but vatNumber in MineAndFactoryInOutRecordListBean.ResultBean, so
         * moving data between the two beans needs explicit mapping.
         */
        private String vatNo;
        private String colorNo;
        private String printNo;
        private String backgroundColor;
        private String addSoft;
        /**
         * materialType, greyCloth, greyClothNo and kind are free text, and no allowed set of
         * values is enforced.
         */
        private String materialType;
        private String greyCloth;
        private String greyClothNo;
        private String kind;
        private String level;
        /**
         * volume, kgMeter and unit are strings, so arithmetic needs parsing first. For example,
         * "12.5" must become a number before it can be added to another kgMeter. Null or empty
         * values must be handled before parsing.
         */
        private String volume;
        private String kgMeter;
        private String unit;
        /**
         * The billing fields sit beside unit and kgMeter, but no setter recomputes any other
         * field. Changing kgMeter leaves sumBillingKgMeter and billingGap as they were, so a
         * caller must update all of them together.
         */
        private String billingUnit;
        private String sumBillingKgMeter;
        private String billingGap;
        /**
         * Each id has its own name field and setter, so changing warehouseId or areaId does not
         * update warehouseName or areaName; callers must set both to keep them in step.
         */
        private String warehouseId;
        private String warehouseName;
        private String areaId;
        private String areaName;
        private String position;
        /**
         * wareDate is stored as text with no format check, so its layout depends entirely on what
         * was set.
         */
        private String wareDate;
        /**
         * These three values are Strings, not booleans, so any text, null or empty is accepted.
         * The caller decides which strings count as true.
         */
        private String whetherAllShipping;
        private String whetherArrange;
        private String whetherSeaShipmentOut;
        /**
         * The width fields are independent strings. No setter checks that minWidthInch does not
         * exceed maxWidthInch, so an inverted pair is stored unchanged.
         */
        private String width;
        private String widthRequirement;
        private String widthShowType;
        private String minWidthInch;
        private String maxWidthInch;
        /**
         * gram and grams are two separate fields with separate accessors, and setting one leaves
         * the other untouched.
         */
        private String gram;
        private String grams;
        private String gramsShowType;
        private String needleInches;
        /**
         * needleInches and yarnSticks are free text with no range check.
         */
        private String yarnSticks;
        /**
         * The three required-prefixed fields are free-form strings; nothing here limits their
         * content.
         */
        private String lightRequired;
        private String packingRequired;
        private String handRequired;
        /**
         * The test-value fields from physicalIndicators through ph are free text with no range
         * check. For example, a ph of "15" or "abc" is kept exactly as set.
         */
        private String physicalIndicators;
        private String salivaFastness;
        private String lightFastness;
        private String fireFastness;
        private String burstFastness;
        private String moisturePerspiration;
        private String slidingJoints;
        private String ph;
        /**
         * Holds the list reference as given, without copying; it may be null or empty, and a
         * caller must distinguish the two.
         */
        private List<SeaShipmentListBean> seaShipmentList;

        public String getBaseToken() {
            return baseToken;
        }

        public void setBaseToken(String baseToken) {
            this.baseToken = baseToken;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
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

        public String getMyStockMoreId() {
            return myStockMoreId;
        }

        public void setMyStockMoreId(String myStockMoreId) {
            this.myStockMoreId = myStockMoreId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductNo() {
            return productNo;
        }

        public void setProductNo(String productNo) {
            this.productNo = productNo;
        }

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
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

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }

        public String getGreyCloth() {
            return greyCloth;
        }

        public void setGreyCloth(String greyCloth) {
            this.greyCloth = greyCloth;
        }

        public String getGreyClothNo() {
            return greyClothNo;
        }

        public void setGreyClothNo(String greyClothNo) {
            this.greyClothNo = greyClothNo;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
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

        public String getBillingUnit() {
            return billingUnit;
        }

        public void setBillingUnit(String billingUnit) {
            this.billingUnit = billingUnit;
        }

        public String getSumBillingKgMeter() {
            return sumBillingKgMeter;
        }

        public void setSumBillingKgMeter(String sumBillingKgMeter) {
            this.sumBillingKgMeter = sumBillingKgMeter;
        }

        public String getBillingGap() {
            return billingGap;
        }

        public void setBillingGap(String billingGap) {
            this.billingGap = billingGap;
        }

        public String getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(String warehouseId) {
            this.warehouseId = warehouseId;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getWareDate() {
            return wareDate;
        }

        public void setWareDate(String wareDate) {
            this.wareDate = wareDate;
        }

        public String getWhetherAllShipping() {
            return whetherAllShipping;
        }

        public void setWhetherAllShipping(String whetherAllShipping) {
            this.whetherAllShipping = whetherAllShipping;
        }

        public String getWhetherArrange() {
            return whetherArrange;
        }

        public void setWhetherArrange(String whetherArrange) {
            this.whetherArrange = whetherArrange;
        }

        public String getWhetherSeaShipmentOut() {
            return whetherSeaShipmentOut;
        }

        public void setWhetherSeaShipmentOut(String whetherSeaShipmentOut) {
            this.whetherSeaShipmentOut = whetherSeaShipmentOut;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getWidthRequirement() {
            return widthRequirement;
        }

        public void setWidthRequirement(String widthRequirement) {
            this.widthRequirement = widthRequirement;
        }

        public String getWidthShowType() {
            return widthShowType;
        }

        public void setWidthShowType(String widthShowType) {
            this.widthShowType = widthShowType;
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

        public String getGram() {
            return gram;
        }

        public void setGram(String gram) {
            this.gram = gram;
        }

        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
        }

        public String getGramsShowType() {
            return gramsShowType;
        }

        public void setGramsShowType(String gramsShowType) {
            this.gramsShowType = gramsShowType;
        }

        public String getNeedleInches() {
            return needleInches;
        }

        public void setNeedleInches(String needleInches) {
            this.needleInches = needleInches;
        }

        public String getYarnSticks() {
            return yarnSticks;
        }

        public void setYarnSticks(String yarnSticks) {
            this.yarnSticks = yarnSticks;
        }

        public String getLightRequired() {
            return lightRequired;
        }

        public void setLightRequired(String lightRequired) {
            this.lightRequired = lightRequired;
        }

        public String getPackingRequired() {
            return packingRequired;
        }

        public void setPackingRequired(String packingRequired) {
            this.packingRequired = packingRequired;
        }

        public String getHandRequired() {
            return handRequired;
        }

        public void setHandRequired(String handRequired) {
            this.handRequired = handRequired;
        }

        public String getPhysicalIndicators() {
            return physicalIndicators;
        }

        public void setPhysicalIndicators(String physicalIndicators) {
            this.physicalIndicators = physicalIndicators;
        }

        public String getSalivaFastness() {
            return salivaFastness;
        }

        public void setSalivaFastness(String salivaFastness) {
            this.salivaFastness = salivaFastness;
        }

        public String getLightFastness() {
            return lightFastness;
        }

        public void setLightFastness(String lightFastness) {
            this.lightFastness = lightFastness;
        }

        public String getFireFastness() {
            return fireFastness;
        }

        public void setFireFastness(String fireFastness) {
            this.fireFastness = fireFastness;
        }

        public String getBurstFastness() {
            return burstFastness;
        }

        public void setBurstFastness(String burstFastness) {
            this.burstFastness = burstFastness;
        }

        public String getMoisturePerspiration() {
            return moisturePerspiration;
        }

        public void setMoisturePerspiration(String moisturePerspiration) {
            this.moisturePerspiration = moisturePerspiration;
        }

        public String getSlidingJoints() {
            return slidingJoints;
        }

        public void setSlidingJoints(String slidingJoints) {
            this.slidingJoints = slidingJoints;
        }

        public String getPh() {
            return ph;
        }

        public void setPh(String ph) {
            this.ph = ph;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * bean's content.
         */
        public List<SeaShipmentListBean> getSeaShipmentList() {
            return seaShipmentList;
        }

        public void setSeaShipmentList(List<SeaShipmentListBean> seaShipmentList) {
            this.seaShipmentList = seaShipmentList;
        }
    }
}
