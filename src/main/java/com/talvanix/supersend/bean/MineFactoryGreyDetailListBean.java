/*
 * Holds a list of detail records, each a flat set of text values with an optional nested list of
 * per-item entries, as a plain data container that only stores and returns values.
 * MineFactoryGreyDetailListBean wraps just the result list; each ResultBean carries its own fields
 * plus seaShipmentList, a list of SeaShipmentListBean entries. Nothing here validates, parses,
 * totals or links values: numeric-looking, date-looking and flag-looking fields are all Strings,
 * and every getter returns exactly what the last setter stored. Setters and getters can be called
 * in any order. Only the two nested classes are Serializable; the wrapper is not.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper holds nothing but the result list and does not implement Serializable, so Java
 * serialization has to be applied to the ResultBean list or its elements, not to this object. It
 * has only the implicit no-argument constructor.
 */
public class MineFactoryGreyDetailListBean {
    /**
     * Starts as null, not as an empty list, so callers must check for null before iterating when
     * nothing has assigned it. The list object passed to setResult is kept as is and handed back
     * by getResult, so changes made through either reference show through the other.
     */
    private List<ResultBean> result;

    /**
     * Returns the stored reference directly; it may be null, empty, or the same list some other
     * code still holds.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Accepts any list, including null or one holding null elements; nothing is copied or checked,
     * and a later call simply replaces the earlier reference.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One detail record, created on its own as new MineFactoryGreyDetailListBean.ResultBean()
     * because the class is static. It declares no serialVersionUID, so the JVM computes one from
     * the class structure, and adding, removing or retyping a field makes previously serialized
     * instances fail to deserialize with InvalidClassException. Writing succeeds only while every
     * field is serializable: the Strings are, and seaShipmentList is when its concrete List and
     * its elements are. It does not override equals or hashCode, so two records with identical
     * values are still unequal and count as different keys in a HashSet or HashMap.
     */
    public static class ResultBean implements Serializable {
        /**
         * myStockMoreId and myStockId are plain text; nothing here checks that they are present or
         * unique, or that they match the myStockMoreIdFk and myStockIdFk values on the nested
         * entries.
         */
        private String myStockMoreId;
        private String myStockId;
        private String vatNo;
        private String batchNo;
        private String sourceWay;
        private String level;
        private String addSoft;
        /**
         * volume, kgMeter and unit are separate strings, so any arithmetic, such as adding volume
         * across records, must parse the text first; empty or non-numeric text is stored here
         * without complaint, and any failure shows up only in the caller's parsing.
         */
        private String volume;
        private String kgMeter;
        private String unit;
        private String position;
        /**
         * width and widthRequirement are independent; no comparison between them is made here.
         */
        private String width;
        private String widthRequirement;
        private String grams;
        private String needleInches;
        private String yarnSticks;
        private String greyCloth;
        private String greyClothNo;
        /**
         * Held as one string; no splitting into several parts is done in this class.
         */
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
        private String ph;
        private String seaShipment;
        /**
         * billingGap and shipmentGap are not derived from the sum fields below, so they keep
         * whatever was set even when those sums are changed through their setters.
         */
        private String billingGap;
        private String shipmentGap;
        private String kind;
        private String clothKind;
        private String orderId;
        /**
         * None of the sum fields is computed from seaShipmentList or from volume and kgMeter; each
         * holds only what was set. A caller that edits nested entries must update these totals
         * itself if they are meant to agree: for example, changing one entry's kgMeter from 10 to
         * 12 leaves sumKgMeter exactly as it was.
         */
        private String sumKgMeter;
        private String sumVolume;
        private String sumShippingKgMeter;
        private String sumShippingVolume;
        private String sumBillingKgMeter;
        private String sumBillingVolume;
        /**
         * The six noSeaShipmentSum fields mirror the six sum fields above by name but are separate
         * values with no link to those fields or to each other.
         */
        private String noSeaShipmentSumKgMeter;
        private String noSeaShipmentSumVolume;
        private String noSeaShipmentSumShippingKgMeter;
        private String noSeaShipmentSumShippingVolume;
        private String noSeaShipmentSumBillingKgMeter;
        private String noSeaShipmentSumBillingVolume;
        private String paperTube;
        private String alreadyShippingVolumeNo;
        private String whetherSeaShipmentOut;
        private String orderShippingTagIdFk;
        private String materialType;
        private String productNo;
        private String productName;
        private String colorNo;
        private String backgroundColor;
        private String printNo;
        private String afterProcess;
        /**
         * createTime, updateTime and wareDate are text, not date types, so sorting them as strings
         * orders them correctly only if every value uses one fixed-width format.
         */
        private String createTime;
        private String updateTime;
        private String source;
        private String whetherHaveSeaShipping;
        /**
         * shippingUnit, billingUnit and equalUnit share names with unit fields on
         * SeaShipmentListBean but are separate copies; changing one never changes the other.
         */
        private String shippingUnit;
        private String billingUnit;
        private String equalUnit;
        /**
         * Like the other sums, not recalculated when the nested entries' whetherSelect values
         * change; it holds only the last value set.
         */
        private String sumSelectVolume;
        /**
         * Null until assigned, so a record without nested entries may report either null or an
         * empty list, and readers should handle both.
         */
        private List<SeaShipmentListBean> seaShipmentList;
        /**
         * The only field with an initial value: a fresh ResultBean reports "0" from getSelected
         * while every other field reports null. A later setSelected(null) replaces the default, so
         * getSelected can still return null.
         */
        private String selected = "0";
        private String whetherAllShipping;
        /**
         * This field and the ones through whetherArrange are left out of toString, so output built
         * from it never shows them, even when they hold values.
         */
        private String widthShowType;
        private String gramsShowType;
        /**
         * No ordering is enforced between minWidthInch and maxWidthInch; a caller may store a
         * minimum larger than the maximum.
         */
        private String minWidthInch;
        private String maxWidthInch;
        /**
         * gram is a separate field from grams above; the two are never copied into each other
         * here.
         */
        private String gram;
        private String wareDate;
        private String whetherQuality;
        private String whetherArrange;

        /**
         * Returns null until set; the value is free text, so callers testing it as a flag must
         * compare strings and allow for null.
         */
        public String getWhetherArrange() {
            return whetherArrange;
        }

        public void setWhetherArrange(String whetherArrange) {
            this.whetherArrange = whetherArrange;
        }

        /**
         * getGram and setGram are separated by other accessors but read and write the same gram
         * field.
         */
        public String getGram() {
            return gram;
        }

        public String getWhetherQuality() {
            return whetherQuality;
        }

        public void setWhetherQuality(String whetherQuality) {
            this.whetherQuality = whetherQuality;
        }

        public String getWareDate() {
            return wareDate;
        }

        public void setWareDate(String wareDate) {
            this.wareDate = wareDate;
        }

        public void setGram(String gram) {
            this.gram = gram;
        }

        public String getMaxWidthInch() {
            return maxWidthInch;
        }

        public void setMaxWidthInch(String maxWidthInch) {
            this.maxWidthInch = maxWidthInch;
        }

        public String getMinWidthInch() {
            return minWidthInch;
        }

        public void setMinWidthInch(String minWidthInch) {
            this.minWidthInch = minWidthInch;
        }

        public String getGramsShowType() {
            return gramsShowType;
        }

        public void setGramsShowType(String gramsShowType) {
            this.gramsShowType = gramsShowType;
        }

        public String getWidthShowType() {
            return widthShowType;
        }

        public void setWidthShowType(String widthShowType) {
            this.widthShowType = widthShowType;
        }

        /**
         * Returns "0" on a new instance until setSelected is called.
         */
        public String getSelected() {
            return selected;
        }

        /**
         * No check limits the value to particular strings; whatever is passed, null included, is
         * what getSelected and toString report afterward.
         */
        public void setSelected(String selected) {
            this.selected = selected;
        }

        /**
         * Not derived from the whetherShipping values of the nested entries; it only echoes the
         * last value set.
         */
        public String getWhetherAllShipping() {
            return whetherAllShipping;
        }

        public void setWhetherAllShipping(String whetherAllShipping) {
            this.whetherAllShipping = whetherAllShipping;
        }

        /**
         * Setters here overwrite their field without validation, trimming or notification, so the
         * latest call wins and passing null clears the value.
         */
        public String getMyStockMoreId() {
            return myStockMoreId;
        }

        public void setMyStockMoreId(String myStockMoreId) {
            this.myStockMoreId = myStockMoreId;
        }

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

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getClothKind() {
            return clothKind;
        }

        public void setClothKind(String clothKind) {
            this.clothKind = clothKind;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Returns the stored total text as given, not a sum computed over anything.
         */
        public String getSumKgMeter() {
            return sumKgMeter;
        }

        public void setSumKgMeter(String sumKgMeter) {
            this.sumKgMeter = sumKgMeter;
        }

        public String getSumVolume() {
            return sumVolume;
        }

        public void setSumVolume(String sumVolume) {
            this.sumVolume = sumVolume;
        }

        public String getSumShippingKgMeter() {
            return sumShippingKgMeter;
        }

        public void setSumShippingKgMeter(String sumShippingKgMeter) {
            this.sumShippingKgMeter = sumShippingKgMeter;
        }

        public String getSumShippingVolume() {
            return sumShippingVolume;
        }

        public void setSumShippingVolume(String sumShippingVolume) {
            this.sumShippingVolume = sumShippingVolume;
        }

        public String getSumBillingKgMeter() {
            return sumBillingKgMeter;
        }

        public void setSumBillingKgMeter(String sumBillingKgMeter) {
            this.sumBillingKgMeter = sumBillingKgMeter;
        }

        public String getSumBillingVolume() {
            return sumBillingVolume;
        }

        public void setSumBillingVolume(String sumBillingVolume) {
            this.sumBillingVolume = sumBillingVolume;
        }

        public String getNoSeaShipmentSumKgMeter() {
            return noSeaShipmentSumKgMeter;
        }

        public void setNoSeaShipmentSumKgMeter(String noSeaShipmentSumKgMeter) {
            this.noSeaShipmentSumKgMeter = noSeaShipmentSumKgMeter;
        }

        public String getNoSeaShipmentSumVolume() {
            return noSeaShipmentSumVolume;
        }

        public void setNoSeaShipmentSumVolume(String noSeaShipmentSumVolume) {
            this.noSeaShipmentSumVolume = noSeaShipmentSumVolume;
        }

        public String getNoSeaShipmentSumShippingKgMeter() {
            return noSeaShipmentSumShippingKgMeter;
        }

        public void setNoSeaShipmentSumShippingKgMeter(String noSeaShipmentSumShippingKgMeter) {
            this.noSeaShipmentSumShippingKgMeter = noSeaShipmentSumShippingKgMeter;
        }

        public String getNoSeaShipmentSumShippingVolume() {
            return noSeaShipmentSumShippingVolume;
        }

        public void setNoSeaShipmentSumShippingVolume(String noSeaShipmentSumShippingVolume) {
            this.noSeaShipmentSumShippingVolume = noSeaShipmentSumShippingVolume;
        }

        public String getNoSeaShipmentSumBillingKgMeter() {
            return noSeaShipmentSumBillingKgMeter;
        }

        public void setNoSeaShipmentSumBillingKgMeter(String noSeaShipmentSumBillingKgMeter) {
            this.noSeaShipmentSumBillingKgMeter = noSeaShipmentSumBillingKgMeter;
        }

        public String getNoSeaShipmentSumBillingVolume() {
            return noSeaShipmentSumBillingVolume;
        }

        public void setNoSeaShipmentSumBillingVolume(String noSeaShipmentSumBillingVolume) {
            this.noSeaShipmentSumBillingVolume = noSeaShipmentSumBillingVolume;
        }

        public String getPaperTube() {
            return paperTube;
        }

        public void setPaperTube(String paperTube) {
            this.paperTube = paperTube;
        }

        /**
         * Kept as a single string; nothing here splits it or checks it against the volumeNo values
         * of the nested entries.
         */
        public String getAlreadyShippingVolumeNo() {
            return alreadyShippingVolumeNo;
        }

        public void setAlreadyShippingVolumeNo(String alreadyShippingVolumeNo) {
            this.alreadyShippingVolumeNo = alreadyShippingVolumeNo;
        }

        public String getWhetherSeaShipmentOut() {
            return whetherSeaShipmentOut;
        }

        public void setWhetherSeaShipmentOut(String whetherSeaShipmentOut) {
            this.whetherSeaShipmentOut = whetherSeaShipmentOut;
        }

        public String getOrderShippingTagIdFk() {
            return orderShippingTagIdFk;
        }

        public void setOrderShippingTagIdFk(String orderShippingTagIdFk) {
            this.orderShippingTagIdFk = orderShippingTagIdFk;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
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

        public String getAfterProcess() {
            return afterProcess;
        }

        public void setAfterProcess(String afterProcess) {
            this.afterProcess = afterProcess;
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

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getWhetherHaveSeaShipping() {
            return whetherHaveSeaShipping;
        }

        public void setWhetherHaveSeaShipping(String whetherHaveSeaShipping) {
            this.whetherHaveSeaShipping = whetherHaveSeaShipping;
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

        public String getEqualUnit() {
            return equalUnit;
        }

        public void setEqualUnit(String equalUnit) {
            this.equalUnit = equalUnit;
        }

        public String getSumSelectVolume() {
            return sumSelectVolume;
        }

        public void setSumSelectVolume(String sumSelectVolume) {
            this.sumSelectVolume = sumSelectVolume;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the returned
         * reference changes this record.
         */
        public List<SeaShipmentListBean> getSeaShipmentList() {
            return seaShipmentList;
        }

        /**
         * Keeps the passed reference without copying; null is accepted and makes
         * getSeaShipmentList return null.
         */
        public void setSeaShipmentList(List<SeaShipmentListBean> seaShipmentList) {
            this.seaShipmentList = seaShipmentList;
        }

        /**
         * Covers most fields but not widthShowType, gramsShowType, minWidthInch, maxWidthInch,
         * gram, wareDate, whetherQuality or whetherArrange, and prints width, widthRequirement,
         * grams, whetherAllShipping and selected near the end rather than in declaration order.
         */
        @Override
        public String toString() {
            // Builds one string by concatenation, quoting each String field, so a null field
            // prints as 'null' and looks the same as the text null. For example, a new instance
            // with only vatNo set to V1 yields output starting ResultBean{myStockMoreId='null',
            // myStockId='null', vatNo='V1' and ending selected='0', seaShipmentList=null}. A
            // non-null list is printed by its own toString, which calls toString on each entry;
            // SeaShipmentListBean does not override it, so entries appear as class name and hash
            // code rather than field values.
            return "ResultBean{" +
                    "myStockMoreId='" + myStockMoreId + '\'' +
                    ", myStockId='" + myStockId + '\'' +
                    ", vatNo='" + vatNo + '\'' +
                    ", batchNo='" + batchNo + '\'' +
                    ", sourceWay='" + sourceWay + '\'' +
                    ", level='" + level + '\'' +
                    ", addSoft='" + addSoft + '\'' +
                    ", volume='" + volume + '\'' +
                    ", kgMeter='" + kgMeter + '\'' +
                    ", unit='" + unit + '\'' +
                    ", position='" + position + '\'' +
                    ", needleInches='" + needleInches + '\'' +
                    ", yarnSticks='" + yarnSticks + '\'' +
                    ", greyCloth='" + greyCloth + '\'' +
                    ", greyClothNo='" + greyClothNo + '\'' +
                    ", images='" + images + '\'' +
                    ", twist='" + twist + '\'' +
                    ", lightRequired='" + lightRequired + '\'' +
                    ", packingRequired='" + packingRequired + '\'' +
                    ", handRequired='" + handRequired + '\'' +
                    ", physicalIndicators='" + physicalIndicators + '\'' +
                    ", salivaFastness='" + salivaFastness + '\'' +
                    ", lightFastness='" + lightFastness + '\'' +
                    ", fireFastness='" + fireFastness + '\'' +
                    ", burstFastness='" + burstFastness + '\'' +
                    ", moisturePerspiration='" + moisturePerspiration + '\'' +
                    ", slidingJoints='" + slidingJoints + '\'' +
                    ", ph='" + ph + '\'' +
                    ", seaShipment='" + seaShipment + '\'' +
                    ", billingGap='" + billingGap + '\'' +
                    ", shipmentGap='" + shipmentGap + '\'' +
                    ", kind='" + kind + '\'' +
                    ", clothKind='" + clothKind + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", sumKgMeter='" + sumKgMeter + '\'' +
                    ", sumVolume='" + sumVolume + '\'' +
                    ", sumShippingKgMeter='" + sumShippingKgMeter + '\'' +
                    ", sumShippingVolume='" + sumShippingVolume + '\'' +
                    ", sumBillingKgMeter='" + sumBillingKgMeter + '\'' +
                    ", sumBillingVolume='" + sumBillingVolume + '\'' +
                    ", noSeaShipmentSumKgMeter='" + noSeaShipmentSumKgMeter + '\'' +
                    ", noSeaShipmentSumVolume='" + noSeaShipmentSumVolume + '\'' +
                    ", noSeaShipmentSumShippingKgMeter='" + noSeaShipmentSumShippingKgMeter + '\'' +
                    ", noSeaShipmentSumShippingVolume='" + noSeaShipmentSumShippingVolume + '\'' +
                    ", noSeaShipmentSumBillingKgMeter='" + noSeaShipmentSumBillingKgMeter + '\'' +
                    ", noSeaShipmentSumBillingVolume='" + noSeaShipmentSumBillingVolume + '\'' +
                    ", paperTube='" + paperTube + '\'' +
                    ", alreadyShippingVolumeNo='" + alreadyShippingVolumeNo + '\'' +
                    ", whetherSeaShipmentOut='" + whetherSeaShipmentOut + '\'' +
                    ", orderShippingTagIdFk='" + orderShippingTagIdFk + '\'' +
                    ", materialType='" + materialType + '\'' +
                    ", productNo='" + productNo + '\'' +
                    ", productName='" + productName + '\'' +
                    ", colorNo='" + colorNo + '\'' +
                    ", backgroundColor='" + backgroundColor + '\'' +
                    ", printNo='" + printNo + '\'' +
                    ", afterProcess='" + afterProcess + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", source='" + source + '\'' +
                    ", whetherHaveSeaShipping='" + whetherHaveSeaShipping + '\'' +
                    ", shippingUnit='" + shippingUnit + '\'' +
                    ", billingUnit='" + billingUnit + '\'' +
                    ", equalUnit='" + equalUnit + '\'' +
                    ", sumSelectVolume='" + sumSelectVolume + '\'' +
                    ", width='" + width + '\'' +
                    ", widthRequirement='" + widthRequirement + '\'' +
                    ", grams='" + grams + '\'' +
                    ", whetherAllShipping='" + whetherAllShipping + '\'' +
                    ", selected='" + selected + '\'' +
                    ", seaShipmentList=" + seaShipmentList +
                    '}';
        }

        /**
         * One nested entry of a ResultBean. Being static, it keeps no hidden reference to the
         * record that lists it, so only the text in myStockIdFk and myStockMoreIdFk ties an entry
         * to a parent. Like ResultBean it is Serializable with no declared serialVersionUID and
         * uses identity equals and hashCode, so the same rules on changing fields and on lookups
         * apply. It can be built alone as new
         * MineFactoryGreyDetailListBean.ResultBean.SeaShipmentListBean().
         */
        public static class SeaShipmentListBean implements Serializable {
            private String seaShipmentId;
            private String volumeNo;
            /**
             * kgMeter, billingKgMeter, shipmentKgMeter and equalKgMeter each pair with their own
             * unit field; no conversion is done here, so a caller must read the matching unit
             * before comparing or adding two of them.
             */
            private String kgMeter;
            private String unit;
            private String billingKgMeter;
            private String billingUnit;
            private String shipmentKgMeter;
            private String shipmentUnit;
            private String equalKgMeter;
            private String equalUnit;
            /**
             * Flag-like values kept as free text with no default, so a new entry reports null here
             * rather than the "0" that ResultBean.selected starts with.
             */
            private String whetherSelect;
            private String whetherShipping;
            /**
             * These strings are not checked against the owning ResultBean's myStockId and
             * myStockMoreId, so an entry can sit in a record whose ids differ.
             */
            private String myStockIdFk;
            private String myStockMoreIdFk;
            private String companyIdFk;
            private String status;
            private String createTime;
            private String updateTime;
            private String uniqueNo;
            private String selectNumberType;
            /**
             * Same name as the ResultBean field but independent of it; setting one leaves the
             * other unchanged.
             */
            private String orderShippingTagIdFk;
            /**
             * whetherSplit, splitVolumeNo and mainSplitVolumeNo are stored separately; nothing
             * here requires the volume numbers to be set when whetherSplit is, or to match the
             * volumeNo of another entry.
             */
            private String whetherSplit;
            private String splitVolumeNo;
            private String mainSplitVolumeNo;
            private String tagType;
            private String orderShippingId;
            /**
             * Not computed from orderShippingId or from the parent's orderId; it holds whatever
             * was set.
             */
            private String whetherBelongThisOrder;

            /**
             * Returns null until set; nothing checks that ids are unique within one list, so
             * duplicates can coexist.
             */
            public String getSeaShipmentId() {
                return seaShipmentId;
            }

            /**
             * Setters in this class, like those in ResultBean, overwrite their field without any
             * check, so the latest call wins and null clears the value.
             */
            public void setSeaShipmentId(String seaShipmentId) {
                this.seaShipmentId = seaShipmentId;
            }

            public String getVolumeNo() {
                return volumeNo;
            }

            public void setVolumeNo(String volumeNo) {
                this.volumeNo = volumeNo;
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

            public String getBillingKgMeter() {
                return billingKgMeter;
            }

            public void setBillingKgMeter(String billingKgMeter) {
                this.billingKgMeter = billingKgMeter;
            }

            public String getBillingUnit() {
                return billingUnit;
            }

            public void setBillingUnit(String billingUnit) {
                this.billingUnit = billingUnit;
            }

            public String getShipmentKgMeter() {
                return shipmentKgMeter;
            }

            public void setShipmentKgMeter(String shipmentKgMeter) {
                this.shipmentKgMeter = shipmentKgMeter;
            }

            public String getShipmentUnit() {
                return shipmentUnit;
            }

            public void setShipmentUnit(String shipmentUnit) {
                this.shipmentUnit = shipmentUnit;
            }

            public String getEqualKgMeter() {
                return equalKgMeter;
            }

            public void setEqualKgMeter(String equalKgMeter) {
                this.equalKgMeter = equalKgMeter;
            }

            public String getEqualUnit() {
                return equalUnit;
            }

            public void setEqualUnit(String equalUnit) {
                this.equalUnit = equalUnit;
            }

            public String getWhetherSelect() {
                return whetherSelect;
            }

            public void setWhetherSelect(String whetherSelect) {
                this.whetherSelect = whetherSelect;
            }

            public String getWhetherShipping() {
                return whetherShipping;
            }

            public void setWhetherShipping(String whetherShipping) {
                this.whetherShipping = whetherShipping;
            }

            public String getMyStockIdFk() {
                return myStockIdFk;
            }

            public void setMyStockIdFk(String myStockIdFk) {
                this.myStockIdFk = myStockIdFk;
            }

            public String getMyStockMoreIdFk() {
                return myStockMoreIdFk;
            }

            public void setMyStockMoreIdFk(String myStockMoreIdFk) {
                this.myStockMoreIdFk = myStockMoreIdFk;
            }

            public String getCompanyIdFk() {
                return companyIdFk;
            }

            public void setCompanyIdFk(String companyIdFk) {
                this.companyIdFk = companyIdFk;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Returns raw text; any parsing or comparison depends on the caller knowing its
             * format, which this class does not fix.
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

            /**
             * Nothing here keeps this value unique across entries; it returns whatever was last
             * stored.
             */
            public String getUniqueNo() {
                return uniqueNo;
            }

            public void setUniqueNo(String uniqueNo) {
                this.uniqueNo = uniqueNo;
            }

            public String getSelectNumberType() {
                return selectNumberType;
            }

            public void setSelectNumberType(String selectNumberType) {
                this.selectNumberType = selectNumberType;
            }

            public String getOrderShippingTagIdFk() {
                return orderShippingTagIdFk;
            }

            public void setOrderShippingTagIdFk(String orderShippingTagIdFk) {
                this.orderShippingTagIdFk = orderShippingTagIdFk;
            }

            public String getWhetherSplit() {
                return whetherSplit;
            }

            public void setWhetherSplit(String whetherSplit) {
                this.whetherSplit = whetherSplit;
            }

            public String getSplitVolumeNo() {
                return splitVolumeNo;
            }

            public void setSplitVolumeNo(String splitVolumeNo) {
                this.splitVolumeNo = splitVolumeNo;
            }

            public String getMainSplitVolumeNo() {
                return mainSplitVolumeNo;
            }

            public void setMainSplitVolumeNo(String mainSplitVolumeNo) {
                this.mainSplitVolumeNo = mainSplitVolumeNo;
            }

            public String getTagType() {
                return tagType;
            }

            public void setTagType(String tagType) {
                this.tagType = tagType;
            }

            public String getOrderShippingId() {
                return orderShippingId;
            }

            public void setOrderShippingId(String orderShippingId) {
                this.orderShippingId = orderShippingId;
            }

            /**
             * Returns null until set, and its text is never compared with orderShippingId or any
             * order field in this class.
             */
            public String getWhetherBelongThisOrder() {
                return whetherBelongThisOrder;
            }

            /**
             * Accepts any text, null included; no other field of the entry is updated to match.
             */
            public void setWhetherBelongThisOrder(String whetherBelongThisOrder) {
                this.whetherBelongThisOrder = whetherBelongThisOrder;
            }
        }
    }
}
