/*
 * Holds the details of one stock entry as a plain mutable record. Every field is a string except
 * seaShipmentList, which is a list of SeaShipmentListBean, and the getters and setters store and
 * return values with no checks, parsing or derived results. The single constructor requires a
 * vatNo and copies it into randomVatNo; after that the two fields change independently. Two groups
 * of fields sit side by side: those prefixed with tag, and untagged ones such as colorNo or width.
 * Nothing in the class keeps a tag field in step with its untagged namesake.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * 库存详情列表数据
 */

public class StockDetailListBean {

    /**
     * The tag-prefixed fields from here down are stored apart from the untagged fields further on.
     * For example, setTagVatNo never changes vatNo, so code that reads one group does not see
     * values written to the other.
     */
    private String tagId;

    /**
     * This field is independent of both vatNo and randomVatNo. The constructor does not set it, so
     * it stays null until setTagVatNo is called.
     */
    private String tagVatNo;

    private String tagPackageNo;

    private String tagRollNo;

    /**
     * Like every width field here it is kept as text, so comparing it with minWidthInch or
     * maxWidthInch means parsing the strings first; the bean does no conversion.
     */
    private String tagWidth;

    /**
     * There are three fields with gram in the name: this one, gram and grams. They are separate,
     * so each can hold a different value at the same time.
     */
    private String tagGrams;

    /**
     * Net and gross weight are two unrelated strings. Nothing here checks that either is numeric
     * or how one compares with the other.
     */
    private String tagNetWeight;

    private String tagType;

    private String tagProductName;

    private String tagProductNo;

    private String tagColorNo;

    private String tagGrossWeight;

    /**
     * Held as a plain string with no date type or format imposed, so the text is exactly what the
     * setter received.
     */
    private String tagDate;

    private String tagPurchaseContractNo;

    private String tagOrderNo;

    private String tagRecipientCustomerName;

    private String tagStyleNo;

    private String tagCompanyName;

    private String tagChineseStyleNo;

    private String tagIngredient;

    /**
     * The value and its unit are stored as separate strings, here and in tagUnit below, just as
     * kgMeter and unit are in the untagged group. Nothing ties a value to its unit.
     */
    private String tagKgMeter;

    private String tagUnit;

    private String tagOriginalSite;

    private String tagGarmentFactory;

    private String tagWidthRequirement;

    /**
     * Stored on its own rather than built from tagProductName and tagProductNo, so it can disagree
     * with them if only one side is updated.
     */
    private String tagProductNameAndNo;

    /**
     * The recipient location is spread over this field and the city, area and province fields
     * below. Each is set separately, and none is filled from the others.
     */
    private String tagRecipientAddress;

    private String tagRecipientPhone;

    private String tagRecipientCity;

    private String tagRecipientArea;

    private String tagRecipientProvince;

    /**
     * The untagged fields start here. Several share a name with a tag field above (colorNo, grams,
     * ingredient, kgMeter, productName, productNo, unit, vatNo, width, widthRequirement), yet they
     * are stored separately.
     */
    private String addSoft;

    private String afterProcess;

    private String areaId;

    private String areaName;

    private String backgroundColor;

    private String batchNo;

    private String billingGap;

    private String clothKind;

    private String colorNo;

    private String contractPurchaseId;

    /**
     * Prices are strings, so arithmetic on costPrice or unitPrice needs parsing by the caller. A
     * null or non-numeric value reaches that caller unchanged.
     */
    private String costPrice;

    private String giftNumber;

    /**
     * gram and grams are separate fields with their own accessors; writing one leaves the other as
     * it was.
     */
    private String gram;

    private String grams;

    private String gramsShowType;

    private String grayColor;

    private String greyClothNo;

    private String ingredient;

    private String kgMeter;

    private String kind;

    private String labelCustomizeIdFk;

    private String level;

    private String materialProperty;

    private String materialType;

    /**
     * Minimum and maximum width are two independent strings. The bean does not relate minWidthInch
     * to maxWidthInch in any way.
     */
    private String maxWidthInch;

    private String minWidthInch;

    /**
     * StockMoreListBean has a field of the same name, but neither class copies it from one to the
     * other.
     */
    private String myStockMoreId;

    private String orderId;

    /**
     * orderShippingId and orderShippingIdFk below are two separate fields; setting one does not
     * change the other.
     */
    private String orderShippingId;

    private String orderShippingIdFk;

    private String orderShippingTagIdFk;

    private String paperTube;

    private String position;

    private String printNo;

    private String productName;

    private String productNo;

    private String saleContractId;

    private String saleContractNo;

    private String seaShipment;

    /**
     * This is the only field that is not a string. It starts null, not empty, so callers must
     * check for null before iterating.
     */
    private List<SeaShipmentListBean> seaShipmentList;

    private String shipmentGap;

    private String sourceId;

    private String sourceName;

    private String sourceType;

    private String sourceWay;

    private String specification;

    private String unit;

    private String unitPrice;

    /**
     * Assigned by the constructor together with randomVatNo. A later setVatNo changes only this
     * field.
     */
    private String vatNo;

    private String volume;

    private String whetherDomestic;

    private String whetherIncludeTax;

    private String width;

    private String widthRequirement;

    private String widthShowType;

    private String warehouseId;

    private String warehouseName;

    /**
     * Starts equal to vatNo. For example, new StockDetailListBean("A1") gives both fields "A1",
     * and a later setRandomVatNo("B2") leaves vatNo as "A1".
     */
    private String randomVatNo;


    /**
     * This is the only constructor, so there is no no-argument form. Every instance starts with
     * vatNo and randomVatNo holding the same given value, null included, and all other fields
     * begin null.
     */
    public StockDetailListBean(String vatNo) {
        this.vatNo = vatNo;
        this.randomVatNo = vatNo;
    }

    /**
     * Returns the value last given to setRandomVatNo, or the constructor's vatNo if it was never
     * set.
     */
    public String getRandomVatNo() {
        return randomVatNo;
    }

    /**
     * Changes only randomVatNo; vatNo keeps its own value.
     */
    public void setRandomVatNo(String randomVatNo) {
        this.randomVatNo = randomVatNo;
    }

    /**
     * warehouseName and warehouseId are set separately, so nothing keeps the name matching the id.
     */
    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
    }

    public String getAfterProcess() {
        return afterProcess;
    }

    public void setAfterProcess(String afterProcess) {
        this.afterProcess = afterProcess;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * areaName and areaId are likewise independent strings, each set through its own setter.
     */
    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getBillingGap() {
        return billingGap;
    }

    public void setBillingGap(String billingGap) {
        this.billingGap = billingGap;
    }

    public String getClothKind() {
        return clothKind;
    }

    public void setClothKind(String clothKind) {
        this.clothKind = clothKind;
    }

    public String getColorNo() {
        return colorNo;
    }

    public void setColorNo(String colorNo) {
        this.colorNo = colorNo;
    }

    public String getContractPurchaseId() {
        return contractPurchaseId;
    }

    public void setContractPurchaseId(String contractPurchaseId) {
        this.contractPurchaseId = contractPurchaseId;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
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

    public String getGrayColor() {
        return grayColor;
    }

    public void setGrayColor(String grayColor) {
        this.grayColor = grayColor;
    }

    public String getGreyClothNo() {
        return greyClothNo;
    }

    public void setGreyClothNo(String greyClothNo) {
        this.greyClothNo = greyClothNo;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public String getKgMeter() {
        return kgMeter;
    }

    public void setKgMeter(String kgMeter) {
        this.kgMeter = kgMeter;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getLabelCustomizeIdFk() {
        return labelCustomizeIdFk;
    }

    public void setLabelCustomizeIdFk(String labelCustomizeIdFk) {
        this.labelCustomizeIdFk = labelCustomizeIdFk;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMaterialProperty() {
        return materialProperty;
    }

    public void setMaterialProperty(String materialProperty) {
        this.materialProperty = materialProperty;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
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

    public String getOrderShippingId() {
        return orderShippingId;
    }

    public void setOrderShippingId(String orderShippingId) {
        this.orderShippingId = orderShippingId;
    }

    public String getOrderShippingIdFk() {
        return orderShippingIdFk;
    }

    public void setOrderShippingIdFk(String orderShippingIdFk) {
        this.orderShippingIdFk = orderShippingIdFk;
    }

    public String getOrderShippingTagIdFk() {
        return orderShippingTagIdFk;
    }

    public void setOrderShippingTagIdFk(String orderShippingTagIdFk) {
        this.orderShippingTagIdFk = orderShippingTagIdFk;
    }

    public String getPaperTube() {
        return paperTube;
    }

    public void setPaperTube(String paperTube) {
        this.paperTube = paperTube;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPrintNo() {
        return printNo;
    }

    public void setPrintNo(String printNo) {
        this.printNo = printNo;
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

    public String getSaleContractId() {
        return saleContractId;
    }

    public void setSaleContractId(String saleContractId) {
        this.saleContractId = saleContractId;
    }

    public String getSaleContractNo() {
        return saleContractNo;
    }

    public void setSaleContractNo(String saleContractNo) {
        this.saleContractNo = saleContractNo;
    }

    public String getSeaShipment() {
        return seaShipment;
    }

    public void setSeaShipment(String seaShipment) {
        this.seaShipment = seaShipment;
    }

    public String getShipmentGap() {
        return shipmentGap;
    }

    public void setShipmentGap(String shipmentGap) {
        this.shipmentGap = shipmentGap;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceWay() {
        return sourceWay;
    }

    public void setSourceWay(String sourceWay) {
        this.sourceWay = sourceWay;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    /**
     * The accessors for the tag group follow. Each returns only its own field and never falls back
     * to the untagged counterpart, so getTagColorNo returns null even when colorNo is set.
     */
    public String getTagChineseStyleNo() {
        return tagChineseStyleNo;
    }

    public void setTagChineseStyleNo(String tagChineseStyleNo) {
        this.tagChineseStyleNo = tagChineseStyleNo;
    }

    public String getTagColorNo() {
        return tagColorNo;
    }

    public void setTagColorNo(String tagColorNo) {
        this.tagColorNo = tagColorNo;
    }

    public String getTagCompanyName() {
        return tagCompanyName;
    }

    public void setTagCompanyName(String tagCompanyName) {
        this.tagCompanyName = tagCompanyName;
    }

    public String getTagDate() {
        return tagDate;
    }

    public void setTagDate(String tagDate) {
        this.tagDate = tagDate;
    }

    public String getTagGarmentFactory() {
        return tagGarmentFactory;
    }

    public void setTagGarmentFactory(String tagGarmentFactory) {
        this.tagGarmentFactory = tagGarmentFactory;
    }

    public String getTagGrams() {
        return tagGrams;
    }

    public void setTagGrams(String tagGrams) {
        this.tagGrams = tagGrams;
    }

    public String getTagGrossWeight() {
        return tagGrossWeight;
    }

    public void setTagGrossWeight(String tagGrossWeight) {
        this.tagGrossWeight = tagGrossWeight;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagIngredient() {
        return tagIngredient;
    }

    public void setTagIngredient(String tagIngredient) {
        this.tagIngredient = tagIngredient;
    }

    public String getTagKgMeter() {
        return tagKgMeter;
    }

    public void setTagKgMeter(String tagKgMeter) {
        this.tagKgMeter = tagKgMeter;
    }

    public String getTagNetWeight() {
        return tagNetWeight;
    }

    public void setTagNetWeight(String tagNetWeight) {
        this.tagNetWeight = tagNetWeight;
    }

    public String getTagOrderNo() {
        return tagOrderNo;
    }

    public void setTagOrderNo(String tagOrderNo) {
        this.tagOrderNo = tagOrderNo;
    }

    public String getTagOriginalSite() {
        return tagOriginalSite;
    }

    public void setTagOriginalSite(String tagOriginalSite) {
        this.tagOriginalSite = tagOriginalSite;
    }

    public String getTagPackageNo() {
        return tagPackageNo;
    }

    public void setTagPackageNo(String tagPackageNo) {
        this.tagPackageNo = tagPackageNo;
    }

    public String getTagProductName() {
        return tagProductName;
    }

    public void setTagProductName(String tagProductName) {
        this.tagProductName = tagProductName;
    }

    public String getTagProductNameAndNo() {
        return tagProductNameAndNo;
    }

    public void setTagProductNameAndNo(String tagProductNameAndNo) {
        this.tagProductNameAndNo = tagProductNameAndNo;
    }

    public String getTagProductNo() {
        return tagProductNo;
    }

    public void setTagProductNo(String tagProductNo) {
        this.tagProductNo = tagProductNo;
    }

    public String getTagPurchaseContractNo() {
        return tagPurchaseContractNo;
    }

    public void setTagPurchaseContractNo(String tagPurchaseContractNo) {
        this.tagPurchaseContractNo = tagPurchaseContractNo;
    }

    public String getTagRecipientAddress() {
        return tagRecipientAddress;
    }

    public void setTagRecipientAddress(String tagRecipientAddress) {
        this.tagRecipientAddress = tagRecipientAddress;
    }

    public String getTagRecipientArea() {
        return tagRecipientArea;
    }

    public void setTagRecipientArea(String tagRecipientArea) {
        this.tagRecipientArea = tagRecipientArea;
    }

    public String getTagRecipientCity() {
        return tagRecipientCity;
    }

    public void setTagRecipientCity(String tagRecipientCity) {
        this.tagRecipientCity = tagRecipientCity;
    }

    public String getTagRecipientCustomerName() {
        return tagRecipientCustomerName;
    }

    public void setTagRecipientCustomerName(String tagRecipientCustomerName) {
        this.tagRecipientCustomerName = tagRecipientCustomerName;
    }

    public String getTagRecipientPhone() {
        return tagRecipientPhone;
    }

    public void setTagRecipientPhone(String tagRecipientPhone) {
        this.tagRecipientPhone = tagRecipientPhone;
    }

    public String getTagRecipientProvince() {
        return tagRecipientProvince;
    }

    public void setTagRecipientProvince(String tagRecipientProvince) {
        this.tagRecipientProvince = tagRecipientProvince;
    }

    public String getTagRollNo() {
        return tagRollNo;
    }

    public void setTagRollNo(String tagRollNo) {
        this.tagRollNo = tagRollNo;
    }

    public String getTagStyleNo() {
        return tagStyleNo;
    }

    public void setTagStyleNo(String tagStyleNo) {
        this.tagStyleNo = tagStyleNo;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getTagUnit() {
        return tagUnit;
    }

    public void setTagUnit(String tagUnit) {
        this.tagUnit = tagUnit;
    }

    public String getTagVatNo() {
        return tagVatNo;
    }

    /**
     * Writes tagVatNo alone; vatNo and randomVatNo are left untouched.
     */
    public void setTagVatNo(String tagVatNo) {
        this.tagVatNo = tagVatNo;
    }

    public String getTagWidth() {
        return tagWidth;
    }

    public void setTagWidth(String tagWidth) {
        this.tagWidth = tagWidth;
    }

    public String getTagWidthRequirement() {
        return tagWidthRequirement;
    }

    public void setTagWidthRequirement(String tagWidthRequirement) {
        this.tagWidthRequirement = tagWidthRequirement;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Returns this field only, without looking at tagVatNo or randomVatNo.
     */
    public String getVatNo() {
        return vatNo;
    }

    /**
     * Does not update randomVatNo, which keeps the value it had. Call setRandomVatNo as well if
     * both must match.
     */
    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getWhetherDomestic() {
        return whetherDomestic;
    }

    public void setWhetherDomestic(String whetherDomestic) {
        this.whetherDomestic = whetherDomestic;
    }

    /**
     * These yes-or-no style values are kept as strings, so callers compare text rather than test a
     * boolean. The bean fixes no set of allowed values.
     */
    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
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

    /**
     * Returns the stored list itself, so changes made through it are seen by the bean and by
     * anyone else holding it. Returns null until setSeaShipmentList is called.
     */
    public List<SeaShipmentListBean> getSeaShipmentList() {
        return seaShipmentList;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show up
     * here. Passing null clears it.
     */
    public void setSeaShipmentList(List<SeaShipmentListBean> seaShipmentList) {
        this.seaShipmentList = seaShipmentList;
    }
}
