/*
 * Holds one record's data as a plain serializable value object, where each field has a getter and
 * setter that read or write it directly, with no validation, parsing, defaulting or derived
 * values. Nearly all fields are Strings, including quantities, totals, flag-like values and
 * timestamps, so any arithmetic or comparison happens in the callers that parse them. Two lists of
 * SeaShipmentListBean and one primitive boolean are the only non-String fields. Setters can be
 * called in any order, since no field depends on another, and toString prints only a subset of the
 * fields.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The class declares no serialVersionUID, so the runtime computes one from the class structure;
 * adding, removing or retyping a field changes it, and instances serialized before the change can
 * no longer be read back. Writing a populated bean also requires the list implementations and
 * SeaShipmentListBean elements held in the two list fields to be serializable, otherwise
 * writeObject throws NotSerializableException.
 */
public class VatMoreListBean implements Serializable {

    /**
     * No field has an initializer and the class declares no constructor, so a new instance has
     * every String and both lists null and isSelected false until a setter runs; any caller
     * reading a getter must handle null.
     */
    private String orderId;
    private String vatNo;
    private String level;
    private String addSoft;
    /**
     * volume and kgMeter hold text, not numbers: a value such as "12.5" must be parsed by the
     * caller, and nothing here rejects an empty or non-numeric string.
     */
    private String volume;
    private String kgMeter;
    /**
     * unit is stored apart from shippingUnit, billingUnit and equalUnit declared further down;
     * this class never copies one into another, so each must be set on its own.
     */
    private String unit;
    private String position;
    /**
     * width sits beside widthRequirement, maxWidthInch, minWidthInch and widthShowType; all five
     * are independent strings, and the bean does not check that the minimum is below the maximum.
     */
    private String width;
    private String widthRequirement;
    /**
     * grams and the later gram field are two distinct properties with separate accessors; setting
     * one leaves the other unchanged, so callers must read the one their data was written to.
     */
    private String grams;
    private String needleInches;
    private String yarnSticks;
    private String greyCloth;
    private String greyClothNo;
    /**
     * images is one String, not a list; the bean does no splitting or parsing of its content.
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
    /**
     * seaShipment is a separate String from seaShipmentList, whetherHaveSeaShipping and
     * whetherSeaShipmentOut; the bean keeps no link between these values and whether the list is
     * empty, so callers must update them together.
     */
    private String seaShipment;
    /**
     * Both lists share an element type but are stored independently; nothing here moves an entry
     * from one list to the other or keeps them disjoint.
     */
    private List<SeaShipmentListBean> seaShipmentList;
    private List<SeaShipmentListBean> deletedSeaShipmentList;
    private String billingGap;
    private String shipmentGap;
    /**
     * kind and clothKind are separate fields with separate accessors; a value set on one does not
     * appear on the other.
     */
    private String kind;
    private String clothKind;
    /**
     * sumKgMeter and sumVolume are stored, not computed: the bean never adds up kgMeter or volume,
     * so with two entries in seaShipmentList sumVolume still returns only what setSumVolume last
     * received.
     */
    private String sumKgMeter;
    private String sumVolume;
    private String materialType;
    private String productNo;
    private String productName;
    private String colorNo;
    private String backgroundColor;
    private String printNo;
    private String afterProcess;
    private String batchNo;
    /**
     * createTime and updateTime are kept as text exactly as received; no date parsing or ordering
     * check happens, so comparing them needs parsing by the caller.
     */
    private String createTime;
    private String updateTime;
    private String sourceWay;
    /**
     * source sits with sourceWay, sourceName, sourceId and sourceType; all five strings are set
     * independently and none is filled from another.
     */
    private String source;
    private String followerLabelCustomize;
    /**
     * The four shipping and billing totals here and the six noSeaShipment totals below are each a
     * plain stored string; none is derived from another or from the lists, so a caller that
     * changes one total must update the related ones itself.
     */
    private String sumShippingKgMeter;
    private String sumShippingVolume;
    private String sumBillingKgMeter;
    private String sumBillingVolume;
    private String orderShippingTagIdFk;
    private String noSeaShipmentSumKgMeter;
    private String noSeaShipmentSumVolume;
    private String noSeaShipmentSumShippingKgMeter;
    private String noSeaShipmentSumShippingVolume;
    private String noSeaShipmentSumBillingKgMeter;
    private String noSeaShipmentSumBillingVolume;
    /**
     * The whether-prefixed fields here and below are Strings rather than booleans, so each can be
     * null or any text; compare them with equals against the expected value, never with ==.
     */
    private String whetherSeaShipmentOut;
    private String paperTube;
    private String alreadyShippingVolumeNo;
    private String gram;
    private String maxWidthInch;
    private String minWidthInch;
    private String gramsShowType;
    /**
     * gramsShowType and widthShowType are only stored; nothing in this class applies them to how
     * grams or width are formatted.
     */
    private String widthShowType;
    /**
     * saleContractNo, saleContractId and the later contractNo are three independent strings;
     * setting the id does not fill either number.
     */
    private String saleContractNo;
    private String saleContractId;
    private String contractPurchaseId;
    private String whetherQuality;
    private String sourceName;
    private String sourceId;
    private String sourceType;
    private String giftNumber;
    /**
     * equalUnit is declared here but its accessors appear near the end of the class; member order
     * has no effect on behaviour.
     */
    private String equalUnit;

    private String whetherArrange;
    private String arrangeOrderNo;
    private String ingredient;
    private String specification;

    private String whetherHaveSeaShipping;
    private String shippingUnit;
    private String billingUnit;

    /**
     * sumSelectVolume is independent of isSelected: calling setSelected does not change it, so a
     * caller that totals the selected volume must set it explicitly.
     */
    private String sumSelectVolume;

    private String whetherAllShipping;

    /**
     * Each warehouse and area id is paired with a name that is stored separately; setting an id
     * neither looks up nor clears the matching name.
     */
    private String warehouseId;
    private String warehouseName;
    private String areaId;
    private String areaName;
    private String contractNo;

    /**
     * isSelected is the only primitive field, so unlike the String flags it defaults to false and
     * can never be null.
     */
    private boolean isSelected;
    /**
     * labelCustomize and followerLabelCustomize are separate properties; setting one leaves the
     * other untouched.
     */
    private String labelCustomize;
    /**
     * myStockId and myStockMoreId are two independent strings; setting one does not affect the
     * other.
     */
    private String myStockId;
    private String myStockMoreId;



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

    /**
     * Under JavaBeans naming the pair isSelected and setSelected exposes a property called
     * selected, while the field itself is named isSelected; tools that map by field name see
     * isSelected instead of selected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter is named selected, so it does not shadow the field and the assignment needs no
     * this prefix.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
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

    /**
     * Returns the held list itself, not a copy: adding or removing through the result changes this
     * bean, and the result is null until setSeaShipmentList is called.
     */
    public List<SeaShipmentListBean> getSeaShipmentList() {
        return seaShipmentList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setSeaShipmentList(List<SeaShipmentListBean> seaShipmentList) {
        this.seaShipmentList = seaShipmentList;
    }

    /**
     * Like getSeaShipmentList, this returns the stored reference or null; clearing it through the
     * result also clears the bean's list.
     */
    public List<SeaShipmentListBean> getDeletedSeaShipmentList() {
        return deletedSeaShipmentList;
    }

    /**
     * Keeps the given reference; passing the same list object as seaShipmentList would make both
     * properties share one list.
     */
    public void setDeletedSeaShipmentList(List<SeaShipmentListBean> deletedSeaShipmentList) {
        this.deletedSeaShipmentList = deletedSeaShipmentList;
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

    public String getSumKgMeter() {
        return sumKgMeter;
    }

    public void setSumKgMeter(String sumKgMeter) {
        this.sumKgMeter = sumKgMeter;
    }

    /**
     * Returns the stored text unchanged, so an unset total comes back as null rather than "0".
     */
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

    public String getAlreadyShippingVolumeNo() {
        return alreadyShippingVolumeNo;
    }

    public void setAlreadyShippingVolumeNo(String alreadyShippingVolumeNo) {
        this.alreadyShippingVolumeNo = alreadyShippingVolumeNo;
    }

    /**
     * Returns the raw string, or null if it was never set; callers deciding a branch on it must
     * handle null first.
     */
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

    public String getFollowerLabelCustomize() {
        return followerLabelCustomize;
    }

    public void setFollowerLabelCustomize(String followerLabelCustomize) {
        this.followerLabelCustomize = followerLabelCustomize;
    }

    public String getGram() {
        return gram;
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

    public String getSaleContractNo() {
        return saleContractNo;
    }

    public void setSaleContractNo(String saleContractNo) {
        this.saleContractNo = saleContractNo;
    }

    public String getSaleContractId() {
        return saleContractId;
    }

    public void setSaleContractId(String saleContractId) {
        this.saleContractId = saleContractId;
    }

    public String getContractPurchaseId() {
        return contractPurchaseId;
    }

    public void setContractPurchaseId(String contractPurchaseId) {
        this.contractPurchaseId = contractPurchaseId;
    }

    public String getWhetherQuality() {
        return whetherQuality;
    }

    public void setWhetherQuality(String whetherQuality) {
        this.whetherQuality = whetherQuality;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getWhetherArrange() {
        return whetherArrange;
    }

    public void setWhetherArrange(String whetherArrange) {
        this.whetherArrange = whetherArrange;
    }

    public String getArrangeOrderNo() {
        return arrangeOrderNo;
    }

    public void setArrangeOrderNo(String arrangeOrderNo) {
        this.arrangeOrderNo = arrangeOrderNo;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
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

    public String getWhetherAllShipping() {
        return whetherAllShipping;
    }

    public void setWhetherAllShipping(String whetherAllShipping) {
        this.whetherAllShipping = whetherAllShipping;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * getWarehouseId and getAreaId return only what their setters stored; they are not kept in
     * step with warehouseName or areaName.
     */
    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getLabelCustomize() {
        return labelCustomize;
    }

    public void setLabelCustomize(String labelCustomize) {
        this.labelCustomize = labelCustomize;
    }


    /**
     * Prints only 14 fields, from vatNo through afterProcess; quantities, totals, ids, both lists
     * and isSelected are left out, so two beans with different volumes can print the same text.
     */
    @Override
    public String toString() {
        // String concatenation turns an unset field into the text null, so a bean with only vatNo
        // set to "A1" prints vatNo='A1' and level='null' and so on for the other fields.
        return "VatMoreListBean{" +
                ", vatNo='" + vatNo + '\'' +
                ", level='" + level + '\'' +
                ", addSoft='" + addSoft + '\'' +
                ", greyCloth='" + greyCloth + '\'' +
                ", greyClothNo='" + greyClothNo + '\'' +
                ", kind='" + kind + '\'' +
                ", clothKind='" + clothKind + '\'' +
                ", materialType='" + materialType + '\'' +
                ", productNo='" + productNo + '\'' +
                ", productName='" + productName + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", printNo='" + printNo + '\'' +
                ", afterProcess='" + afterProcess + '\'' +
                '}';
    }
}
