/*
 * Wraps a list of ResultBean rows. Each row carries order, product, color, print and material
 * identifiers, a long run of fabric-specification and fastness strings, the keys myStockId and
 * myStockMoreId, a vatNo, a level and an optional list of SeaShipmentListBean entries. Apart from
 * the Boolean selected and the seaShipmentList, every field is a String. Numeric-looking values
 * such as volume, width or grams must therefore be parsed by whoever reads them. Many field names
 * match those on DeliverReduceNumberCommitBean.AddReduceCountInfoListBean, so a row's identifiers
 * can be carried into a commit entry by name.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class DeliverReduceNumberVatListBean {

    /**
     * null until setResult is called. getResult returns the stored list itself, not a copy.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A distinct type from DeliverReduceNumberColosListBean.ResultBean even though both share the
     * simple name ResultBean. Imports and references must name the right outer class, or the wrong
     * field set is used.
     */
    public static class ResultBean {
        private String orderId;
        private String productNo;
        private String productName;
        private String colorNo;
        private String backgroundColor;
        private String printNo;
        private String materialType;
        /**
         * Stored as a String rather than a boolean, so any text passes through.
         * Boolean.parseBoolean on it yields true only for "true" in any case, and false for
         * everything else, including null.
         */
        private String whetherHaveSeaShipping;
        private String addSoft;
        private String grayColor;

        /**
         * Its element type is shared with AddReduceCountInfoListBean.addReduceCountList. It is
         * null, not an empty list, when never set.
         */
        private List<SeaShipmentListBean> seaShipmentList;

        /**
         * volume, kgMeter, width, grams and the fields after them stay text. Double.parseDouble on
         * them throws NumberFormatException on non-numeric text and NullPointerException on null.
         */
        private String volume;
        private String kgMeter;
        private String unit;
        private String position;
        private String width;
        private String widthRequirement;
        private String grams;
        private String needleInches;
        private String yarnSticks;
        private String greyCloth;
        private String greyClothNo;
        private String images;
        private String twist;
        private String lightRequired;
        private String packingRequired;
        private String handRequired;
        private String physicalIndicators;
        private String salivaFastness;
        private String lightFastness;
        private String fireFastness;
        private String burstFastness;
        private String moisturePerspiration;
        private String slidingJoints;
        /**
         * No normalising is done, so "7" and "7.0" remain two different values here.
         */
        private String ph;
        private String batchNo;
        private String sourceWay;
        private String level;  //等级
        private String vatNo;  //桶号
        private String myStockId;  //库存id
        private String myStockMoreId;  //更多库存id
        /**
         * A boxed Boolean, so it is null until set. Unboxing it directly, as in if
         * (getSelected()), throws NullPointerException in that case, while
         * Boolean.TRUE.equals(getSelected()) treats null as not selected.
         */
        private Boolean selected; //是否选中

        /**
         * seaShipment, billingGap and shipmentGap are separate strings. Nothing in this class ties
         * them to seaShipmentList or whetherHaveSeaShipping, so they can disagree.
         */
        private String seaShipment;
        private String billingGap;
        private String shipmentGap;

        public String getGrayColor() {
            return grayColor;
        }

        public void setGrayColor(String grayColor) {
            this.grayColor = grayColor;
        }

        /**
         * Returns the boxed value as stored, so three states come back: TRUE, FALSE and null.
         */
        public Boolean getSelected() {
            return selected;
        }

        /**
         * Accepts null, which puts the flag back to its unset state, not to false.
         */
        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        public String getMyStockMoreId() {
            return myStockMoreId;
        }

        public void setMyStockMoreId(String myStockMoreId) {
            this.myStockMoreId = myStockMoreId;
        }

        /**
         * Independent of myStockMoreId: neither setter reads or clears the other, so a row may
         * carry either key, both or neither.
         */
        public String getMyStockId() {
            return myStockId;
        }

        public void setMyStockId(String myStockId) {
            this.myStockId = myStockId;
        }

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getSourceWay() {
            return sourceWay;
        }

        public void setSourceWay(String sourceWay) {
            this.sourceWay = sourceWay;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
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

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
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

        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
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

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getTwist() {
            return twist;
        }

        public void setTwist(String twist) {
            this.twist = twist;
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

        public String getSeaShipment() {
            return seaShipment;
        }

        public void setSeaShipment(String seaShipment) {
            this.seaShipment = seaShipment;
        }

        public String getBillingGap() {
            return billingGap;
        }

        public void setBillingGap(String billingGap) {
            this.billingGap = billingGap;
        }

        public String getShipmentGap() {
            return shipmentGap;
        }

        public void setShipmentGap(String shipmentGap) {
            this.shipmentGap = shipmentGap;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getProductNo() {
            return productNo;
        }

        public void setProductNo(String productNo) {
            this.productNo = productNo;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }

        public String getWhetherHaveSeaShipping() {
            return whetherHaveSeaShipping;
        }

        public void setWhetherHaveSeaShipping(String whetherHaveSeaShipping) {
            this.whetherHaveSeaShipping = whetherHaveSeaShipping;
        }

        /**
         * Returns the stored list itself, so adding entries through the result changes this row.
         * It returns null when the list was never set.
         */
        public List<SeaShipmentListBean> getSeaShipmentList() {
            return seaShipmentList;
        }

        /**
         * Keeps the caller's list without copying it, so later changes the caller makes to it show
         * through getSeaShipmentList.
         */
        public void setSeaShipmentList(List<SeaShipmentListBean> seaShipmentList) {
            this.seaShipmentList = seaShipmentList;
        }
    }


}
