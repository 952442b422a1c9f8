/*
 * Holds one product line as a flat, serializable value object: product description, contract and
 * order references, prices, shipping, arrival and return quantities, label ("tag") text, customer
 * details and UI selection flags. Nearly every value is kept as a String exactly as set, and no
 * accessor parses, converts or validates anything. Only a few quantities are typed as BigDecimal
 * or Long. Callers fill the bean through setters and read it back through getters. The only logic
 * is in equals, hashCode and toString: equals and hashCode read a chosen subset of fields through
 * the getters, while toString reads fields directly. The nested FinanceTechInfoResponse holds the
 * entries kept in techInfoList.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

/**
 * Because the class is Serializable, Java computes its stream identifier from the class shape, so
 * adding, removing or retyping a field changes that identifier and streams written with the
 * earlier shape will not deserialize. Java serialization also needs labelCustomize and every
 * element of vatList, colorPrintImageList, techInfoList, addList and stockList to be serializable
 * when the bean is written; otherwise writing throws NotSerializableException.
 */
public class ProductItemListBean implements Serializable {

    /**
     * The fields from here down through volume are free-form Strings that no code here parses or
     * checks. A caller that stores "12.5" gets "12.5" back, and a caller that stores "abc" gets
     * "abc" back, so numeric and format checks belong to the caller. Unset fields stay null.
     */
    private String hostId;
    private String productNumber;
    /**
     * edgeType, and remark on the next line, feed hashCode but are not compared by equals.
     */
    private String edgeType;
    private String remark;
    private String contractId;
    private String areaId;
    private String contractTime;
    private String orderId;
    private String createTime;
    private String salesmanIds;
    private String salesmanNames;
    private String submitDate;

    /**
     * kind is the last clause of the equals chain and is also hashed. Two beans that match on
     * every other identity field but differ here compare unequal.
     */
    private String kind;
    /**
     * The list fields are stored and returned by reference. setVatList keeps the caller's list and
     * getVatList hands back that same instance, so a change made through either side is visible to
     * the other. A null list stays null, because no default empty list is created.
     */
    private List<ProductItemVatBean> vatList;
    private List<ColorPrintImageListBean> colorPrintImageList;
    /**
     * techInfoList is the only collection that toString prints. Its FinanceTechInfoResponse
     * elements keep Object's toString, so they appear as a class name plus hash code rather than
     * their colorNo, printNo, technologyType and unit values.
     */
    private List<FinanceTechInfoResponse> techInfoList;
    private String warehouseName;
    private String areaName;
    private String companyId;
    private String completeURI;
    private String followerName;
    private String followerId;
    private String pendingKgMeter;
    private String pendingVolume;
    private String reduceNumber;
    private String reduceVolume;
    /**
     * The fields named whether… are Strings, not booleans. What counts as yes or no depends
     * entirely on the values callers store, and nothing here converts them.
     */
    private String whetherAdd;
    private String orderType;
    private String whetherMyStockMoreCanDelete;
    private String addNumber;
    private String sampleIdFk;
    private String ingredient;
    private String materialNo;
    private String specification;
    /**
     * width, widthRequirement, grams, gram, maxWidthInch, gramsShowType, minWidthInch and
     * materialType all go into hashCode, but none of them is compared by equals.
     */
    private String width;
    private String widthRequirement;
    private String grams;
    private String gram;
    private String maxWidthInch;
    private String gramsShowType;
    private String minWidthInch;
    private String materialType;
    /**
     * clothKind and level, on the next line, are both compared in equals and included in hashCode.
     */
    private String clothKind;
    private String level;
    /**
     * Of the four pricing fields that follow, only shippingUnitPrice and shipmentWhetherInvoice
     * are hashed. billingUnitPrice and billingWhetherInvoice affect neither equals nor hashCode.
     */
    private String shippingUnitPrice;
    private String shipmentWhetherInvoice;
    private String billingUnitPrice;
    private String billingWhetherInvoice;
    private String shippingShipmentKgMeter;
    private String shippingShipmentVolume;
    private String shippingBillingKgMeter;
    private String shippingBillingVolume;
    private String shippingBillingUnit;
    /**
     * shrinkage is hashed but not compared in equals.
     */
    private String shrinkage;
    private String financeOrderItemsId;
    private String financeOrderId;
    private String sampleId;
    /**
     * colorNo and printNo are identity fields in equals and hashCode. They are separate from the
     * same-named fields inside FinanceTechInfoResponse, and no code here keeps the two in step.
     */
    private String colorNo;
    private String printNo;
    private String kgMeter;
    private String unit;
    private String shippingKgMeter;
    private String volume;


    /**
     * Together with grayColor, grayNo and addSoft below, this field is compared in equals and
     * included in hashCode.
     */
    private String backgroundColor;//背景色号
    private String grayColor;//坯色
    private String grayNo;//坯布色号
    private String addSoft;//加软
    /**
     * image and the later images field are two independent Strings, and no code here derives one
     * from the other.
     */
    private String image;
    private String unitPrice;
    private String contractIdFk;
    private String contractProductItemsId;
    private String contractType;
    private String warehouseId;
    private String addInfo;
    private String addReduceInfo;
    private String techType;
    private String price;
    private String costPrice;
    private String whetherIncludeTax;
    private String priceTax;
    private String priceNoTax;
    private String doc;
    private String materialProperty;
    private String gauzeDensity;
    /**
     * materialProperty, gauzeDensity and needleInches (this line and the two above it) are hashed
     * but not compared; yarnSticks and processTechnology on the next lines are neither hashed nor
     * compared.
     */
    private String needleInches;
    private String yarnSticks;
    private String processTechnology;
    private String actualPurchaseKg;
    private String actualPurchaseMeter;
    private String actualPurchaseY;
    /**
     * whetherPurchase is included in hashCode only.
     */
    private String whetherPurchase;
    /**
     * productName and productNo are the first two comparisons in equals and are both hashed. Two
     * null values count as a match, so two beans with neither set can still be equal.
     */
    private String productName;
    private String productNo;
    /**
     * Of the tag fields from here to tagDate, only tagProductNo, tagColorNo and tagVatNo are
     * hashed. None of the tag fields takes part in equals or toString.
     */
    private String tagCompanyName;
    private String tagOrderNo;
    private String tagStyleNo;
    private String tagProductNo;
    private String tagIngredient;
    private String tagColorNo;
    private String tagVatNo;
    private String tagRollNo;
    private String tagNetWeight;
    private String tagGrossWeight;
    private String tagKgMeter;
    private String tagPackageNo;
    private String tagWidth;
    private String tagWidthRequirement;
    private String tagGrams;
    private String tagMaxWidthInch;
    private String tagMinWidthInch;
    private String tagWidthShowType;
    private String tagGram;
    private String tagGramsShowType;
    private String tagOriginalSite;
    private String tagRecipientAddress;
    private String tagUnit;
    private String tagType;
    private String tagPurchaseContractNo;
    private String tagChineseStyleNo;
    private String tagGarmentFactory;
    private String tagRecipientCustomerName;
    private String tagRecipientPhone;
    private String tagRecipientProvince;
    private String tagRecipientArea;
    private String tagRecipientCity;
    private String tagDate;
    private String purchaseDate;
    private String factoryName;
    private String factoryId;
    private String customerAddress;

    /**
     * The arrival quantities are the first fields that toString prints. They are not compared or
     * hashed.
     */
    private String arrivalKgMeter;
    private String arrivalUnit;
    private String arrivalShippingKgMeter;
    private String arrivalShippingUnit;
    private String arrivalBillingKgMeter;
    private String arrivalBillingUnit;
    private String arrivalVolume;

    /**
     * whetherShipping is hashed but not compared in equals.
     */
    private String whetherShipping;

    private String shippingId;

    /**
     * This is a primitive boolean, so it starts false and can never be null. Its accessors are
     * isSelected and setSelected, so bean introspection exposes it as the property "selected".
     */
    private boolean isSelected;
    private String customerCompanyName;

    /**
     * addList uses the element type addBean as named. It is stored by reference like the other
     * list fields and is not copied.
     */
    private List<addBean> addList;
    private String afterProcess;
    private String baseToken;
    private String batchNumber;
    private String colorId;
    private String colorPrintNo;
    private String contractNo;
    private String contractPurchaseRecordId;
    private String costPriceUnit;
    private String costUnit;
    private String costUnitPrice;
    private String costWhetherIncludeTax;
    private String customerArea;
    private String customerCity;
    private String customerId;
    private String customerName;
    private String customerPhone;
    private String customerProvince;
    private String customerWeChat;
    private String deleteOperatorId;
    private String deleteOperatorName;
    private String dollarPriceUnit;
    private String dollarUnit;
    private String dollarUnitPrice;
    private String dollarWhetherIncludeTax;
    private String factoryAbbreviation;
    private String greyCloth;
    private String greyClothNo;
    private String images;
    private String kgMeterShow;
    /**
     * labelCustomize holds an object, while labelCustomizeId and labelCustomizeIdFk hold separate
     * Strings. Setting one does not update the others.
     */
    private CustomerLabelBean labelCustomize;
    private String labelCustomizeId;
    private String labelCustomizeIdFk;
    private String mallOmsOrderId;
    /**
     * The min and max width and grams fields, with their …Num variants, from here through
     * minWidthNum are all hashed. None is compared in equals or printed by toString.
     */
    private String maxGrams;
    private String maxGramsNum;
    private String maxWidth;
    private String maxWidthNum;
    private String minGrams;
    private String minGramsNum;
    private String minWidth;
    private String minWidthNum;
    private String myStockId;
    private String myStockMoreId;
    /**
     * orderShippingIdFk is a Long wrapper, so it may be null. Unboxing it into a long when it is
     * unset throws NullPointerException.
     */
    private Long orderShippingIdFk;
    private String paymentMethod;
    private String priceUnit;
    private String printColorNo;
    private String productRemark;
    /**
     * The return quantities and units are plain Strings. No code here relates them to the shipping
     * or arrival fields.
     */
    private String returnBillingKgMeter;
    private String returnBillingUnit;
    private String returnBillingVolume;
    private String returnHaveSeaShipment;
    private String returnKgMeter;
    private String returnShippingKgMeter;
    private String returnShippingUnit;
    private String returnShippingVolume;
    private String returnVolume;
    /**
     * This field is public, so other code can read or replace the list directly and bypass
     * setSelectMyStockMoreIdList. The accessors are only one of two ways in.
     */
    public List<String> selectMyStockMoreIdList;
    private String shipMethod;
    /**
     * These four shipping quantities are typed, unlike their String counterparts: BigDecimal for
     * the kgMeter values and Long for the volumes. Each is null until set.
     */
    private BigDecimal shippingCodeShipmentKgMeter;
    private Long shippingCodeShipmentVolume;
    private BigDecimal shippingReadyShipmentKgMeter;
    private Long shippingReadyShipmentVolume;
    private String shippingShipmentUnit;
    private String shippingType;
    private String shippingUnit;
    private String shippingVolume;
    private String sourceWay;
    private String status;
    /**
     * stockList is kept by reference like the other lists, and the caller's instance is shared.
     */
    private List<ProductStockVatBean> stockList;
    private String subtotal;
    private String supplierAbbreviation;
    private String supplierId;
    private String supplierName;
    /**
     * tagId is a nullable Long, unlike the String tag fields above.
     */
    private Long tagId;
    private String updateTime;
    private String vatNo;
    private String vatNumber;
    private String volumeShow;
    private String whetherArrange;
    private String arrangeOrderNo;
    private String whetherDelete;
    private String whetherDomestic;
    private String whetherSeaShipmentOut;
    private String widthShowType;
    /**
     * isShowEdit is a Boolean wrapper that defaults to false. setShowEdit(null) is accepted, after
     * which unboxing the result of getShowEdit in a condition throws NullPointerException.
     */
    private Boolean isShowEdit = false;
    /**
     * isSelectable defaults to true, unlike isSelected, so a new bean starts out selectable but
     * not selected.
     */
    private boolean isSelectable = true;
    /**
     * deletable is a Boolean wrapper that defaults to false, and like isShowEdit it can be set to
     * null.
     */
    private Boolean deletable = false;

    @Override
    public String toString() {
        // Builds the text by plain concatenation of a fixed subset of fields, starting with the
        // arrival quantities and ending with techInfoList. Many fields are left out, including the
        // tag, customer, return and supplier fields. String fields are wrapped in single quotes,
        // so an unset value prints as 'null' with quotes, for example arrivalKgMeter='null'.
        // isSelected is printed bare as true or false.
        return "ProductItemListBean{" +
                "arrivalKgMeter='" + arrivalKgMeter + '\'' +
                ", arrivalUnit='" + arrivalUnit + '\'' +
                ", arrivalShippingKgMeter='" + arrivalShippingKgMeter + '\'' +
                ", arrivalShippingUnit='" + arrivalShippingUnit + '\'' +
                ", arrivalBillingKgMeter='" + arrivalBillingKgMeter + '\'' +
                ", arrivalBillingUnit='" + arrivalBillingUnit + '\'' +
                ", arrivalVolume='" + arrivalVolume + '\'' +
                ", isSelected=" + isSelected +
                ", priceUnit='" + priceUnit + '\'' +
                ", contractIdFk='" + contractIdFk + '\'' +
                ", contractProductItemsId='" + contractProductItemsId + '\'' +
                ", contractType='" + contractType + '\'' +
                ", sampleIdFk='" + sampleIdFk + '\'' +
                ", ingredient='" + ingredient + '\'' +
                ", specification='" + specification + '\'' +
                ", widthShowType='" + widthShowType + '\'' +
                ", width='" + width + '\'' +
                ", widthRequirement='" + widthRequirement + '\'' +
                ", grams='" + grams + '\'' +
                ", gram='" + gram + '\'' +
                ", maxWidthInch='" + maxWidthInch + '\'' +
                ", gramsShowType='" + gramsShowType + '\'' +
                ", minWidthInch='" + minWidthInch + '\'' +
                ", materialType='" + materialType + '\'' +
                ", clothKind='" + clothKind + '\'' +
                ", level='" + level + '\'' +
                ", shippingUnitPrice='" + shippingUnitPrice + '\'' +
                ", shipmentWhetherInvoice='" + shipmentWhetherInvoice + '\'' +
                ", billingUnitPrice='" + billingUnitPrice + '\'' +
                ", billingWhetherInvoice='" + billingWhetherInvoice + '\'' +
                ", productNumber='" + productNumber + '\'' +
                ", shippingShipmentKgMeter='" + shippingShipmentKgMeter + '\'' +
                ", shippingShipmentVolume='" + shippingShipmentVolume + '\'' +
                ", shippingBillingKgMeter='" + shippingBillingKgMeter + '\'' +
                ", shippingBillingVolume='" + shippingBillingVolume + '\'' +
                ", shrinkage='" + shrinkage + '\'' +
                ", financeOrderItemsId='" + financeOrderItemsId + '\'' +
                ", financeOrderId='" + financeOrderId + '\'' +
                ", sampleId='" + sampleId + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", printNo='" + printNo + '\'' +
                ", kgMeter='" + kgMeter + '\'' +
                ", unit='" + unit + '\'' +
                ", shippingKgMeter='" + shippingKgMeter + '\'' +
                ", volume='" + volume + '\'' +
                ", shippingBillingUnit='" + shippingBillingUnit + '\'' +
                ", priceTax='" + priceTax + '\'' +
                ", priceNoTax='" + priceNoTax + '\'' +
                ", doc='" + doc + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", grayColor='" + grayColor + '\'' +
                ", grayNo='" + grayNo + '\'' +
                ", addSoft='" + addSoft + '\'' +
                ", price='" + price + '\'' +
                ", image='" + image + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", whetherIncludeTax='" + whetherIncludeTax + '\'' +
                ", costPrice='" + costPrice + '\'' +
                ", techType='" + techType + '\'' +
                ", materialProperty='" + materialProperty + '\'' +
                ", gauzeDensity='" + gauzeDensity + '\'' +
                ", needleInches='" + needleInches + '\'' +
                ", yarnSticks='" + yarnSticks + '\'' +
                ", processTechnology='" + processTechnology + '\'' +
                ", orderId='" + orderId + '\'' +
                ", materialNo='" + materialNo + '\'' +
                ", createTime='" + createTime + '\'' +
                ", salesmanIds='" + salesmanIds + '\'' +
                ", salesmanNames='" + salesmanNames + '\'' +
                ", contractTime='" + contractTime + '\'' +
                ", submitDate='" + submitDate + '\'' +
                ", contractId='" + contractId + '\'' +
                ", kind='" + kind + '\'' +
                ", productName='" + productName + '\'' +
                ", productNo='" + productNo + '\'' +
                ", techInfoList=" + techInfoList +
                '}';
    }

    /**
     * unitPrice is returned as stored, with no rounding or tax adjustment applied here.
     */
    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getMyStockMoreId() {
        return myStockMoreId;
    }

    public void setMyStockMoreId(String myStockMoreId) {
        this.myStockMoreId = myStockMoreId;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getEdgeType() {
        return edgeType;
    }

    public void setEdgeType(String edgeType) {
        this.edgeType = edgeType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getContractTime() {
        return contractTime;
    }

    public void setContractTime(String contractTime) {
        this.contractTime = contractTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getSalesmanIds() {
        return salesmanIds;
    }

    public void setSalesmanIds(String salesmanIds) {
        this.salesmanIds = salesmanIds;
    }

    public String getSalesmanNames() {
        return salesmanNames;
    }

    public void setSalesmanNames(String salesmanNames) {
        this.salesmanNames = salesmanNames;
    }

    /**
     * getKind feeds both equals and hashCode. It is the final comparison in the equals chain.
     */
    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getMaterialNo() {
        return materialNo;
    }

    public void setMaterialNo(String materialNo) {
        this.materialNo = materialNo;
    }

    public List<FinanceTechInfoResponse> getTechInfoList() {
        return techInfoList;
    }

    public void setTechInfoList(List<FinanceTechInfoResponse> techInfoList) {
        this.techInfoList = techInfoList;
    }

    public String getTechType() {
        return techType;
    }

    public void setTechType(String techType) {
        this.techType = techType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * getAddSoft is read by both equals and hashCode.
     */
    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
    }

    /**
     * getBackgroundColor is compared in equals and included in hashCode.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * getColorNo is one of the identity getters used by equals and hashCode.
     */
    public String getColorNo() {
        return colorNo;
    }

    public void setColorNo(String colorNo) {
        this.colorNo = colorNo;
    }

    public String getDoc() {
        return doc;
    }

    public void setDoc(String doc) {
        this.doc = doc;
    }

    public String getFinanceOrderItemsId() {
        return financeOrderItemsId;
    }

    public void setFinanceOrderItemsId(String financeOrderItemsId) {
        this.financeOrderItemsId = financeOrderItemsId;
    }

    public String getFinanceOrderId() {
        return financeOrderId;
    }

    public void setFinanceOrderId(String financeOrderId) {
        this.financeOrderId = financeOrderId;
    }

    public String getSampleId() {
        return sampleId;
    }

    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }

    /**
     * getPrintNo is used by both equals and hashCode, right after getColorNo in the equals chain.
     */
    public String getPrintNo() {
        return printNo;
    }

    public void setPrintNo(String printNo) {
        this.printNo = printNo;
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

    public String getPriceTax() {
        return priceTax;
    }

    public void setPriceTax(String priceTax) {
        this.priceTax = priceTax;
    }

    public String getPriceNoTax() {
        return priceNoTax;
    }

    public void setPriceNoTax(String priceNoTax) {
        this.priceNoTax = priceNoTax;
    }

    /**
     * getGrayColor and getGrayNo (below) are both compared in equals and hashed.
     */
    public String getGrayColor() {
        return grayColor;
    }

    public void setGrayColor(String grayColor) {
        this.grayColor = grayColor;
    }

    public String getGrayNo() {
        return grayNo;
    }

    public void setGrayNo(String grayNo) {
        this.grayNo = grayNo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }

    public String getMaterialProperty() {
        return materialProperty;
    }

    public void setMaterialProperty(String materialProperty) {
        this.materialProperty = materialProperty;
    }

    public String getGauzeDensity() {
        return gauzeDensity;
    }

    public void setGauzeDensity(String gauzeDensity) {
        this.gauzeDensity = gauzeDensity;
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

    public String getProcessTechnology() {
        return processTechnology;
    }

    public void setProcessTechnology(String processTechnology) {
        this.processTechnology = processTechnology;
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

    /**
     * getProductName opens the equals comparison chain.
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Changing any field that hashCode reads while the bean is stored in a HashSet, or used as a
     * HashMap key, changes its hash. The collection can then no longer find it, so remove the
     * bean, change it, and add it back. This applies to every identity setter here.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * getProductNo and setProductNo are declared apart, with the priceUnit accessors between them.
     * Declaration order has no effect in Java, and bean introspection pairs accessors by name.
     */
    public String getProductNo() {
        return productNo;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    /**
     * getClothKind is read by equals and hashCode.
     */
    public String getClothKind() {
        return clothKind;
    }

    public void setClothKind(String clothKind) {
        this.clothKind = clothKind;
    }

    /**
     * getLevel is read by equals and hashCode.
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getShippingShipmentKgMeter() {
        return shippingShipmentKgMeter;
    }

    public void setShippingShipmentKgMeter(String shippingShipmentKgMeter) {
        this.shippingShipmentKgMeter = shippingShipmentKgMeter;
    }

    public String getShippingShipmentVolume() {
        return shippingShipmentVolume;
    }

    public void setShippingShipmentVolume(String shippingShipmentVolume) {
        this.shippingShipmentVolume = shippingShipmentVolume;
    }

    public String getShippingBillingKgMeter() {
        return shippingBillingKgMeter;
    }

    public void setShippingBillingKgMeter(String shippingBillingKgMeter) {
        this.shippingBillingKgMeter = shippingBillingKgMeter;
    }

    public String getShippingBillingVolume() {
        return shippingBillingVolume;
    }

    public void setShippingBillingVolume(String shippingBillingVolume) {
        this.shippingBillingVolume = shippingBillingVolume;
    }

    public String getContractIdFk() {
        return contractIdFk;
    }

    public void setContractIdFk(String contractIdFk) {
        this.contractIdFk = contractIdFk;
    }

    public String getContractProductItemsId() {
        return contractProductItemsId;
    }

    public void setContractProductItemsId(String contractProductItemsId) {
        this.contractProductItemsId = contractProductItemsId;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public String getSampleIdFk() {
        return sampleIdFk;
    }

    public void setSampleIdFk(String sampleIdFk) {
        this.sampleIdFk = sampleIdFk;
    }

    /**
     * The getter uses the is prefix for a primitive boolean, so introspection names the property
     * "selected", not "isSelected".
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter is named selected, so the assignment writes the field isSelected without
     * needing this.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * This follows the same is-prefix pattern as isSelected, exposing the property "selectable".
     */
    public boolean isSelectable() {
        return isSelectable;
    }

    public void setSelectable(boolean selectable) {
        isSelectable = selectable;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    /**
     * getWidth is hashed but not compared in equals.
     */
    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getShippingKgMeter() {
        return shippingKgMeter;
    }

    public void setShippingKgMeter(String shippingKgMeter) {
        this.shippingKgMeter = shippingKgMeter;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getShippingBillingUnit() {
        return shippingBillingUnit;
    }

    public void setShippingBillingUnit(String shippingBillingUnit) {
        this.shippingBillingUnit = shippingBillingUnit;
    }

    /**
     * getWidthRequirement is hashed. Its setter is declared further down, after the arrival
     * accessors.
     */
    public String getWidthRequirement() {
        return widthRequirement;
    }

    public String getArrivalKgMeter() {
        return arrivalKgMeter;
    }

    public void setArrivalKgMeter(String arrivalKgMeter) {
        this.arrivalKgMeter = arrivalKgMeter;
    }

    public String getArrivalUnit() {
        return arrivalUnit;
    }

    public void setArrivalUnit(String arrivalUnit) {
        this.arrivalUnit = arrivalUnit;
    }

    public String getArrivalShippingKgMeter() {
        return arrivalShippingKgMeter;
    }

    public void setArrivalShippingKgMeter(String arrivalShippingKgMeter) {
        this.arrivalShippingKgMeter = arrivalShippingKgMeter;
    }

    public String getArrivalShippingUnit() {
        return arrivalShippingUnit;
    }

    public void setArrivalShippingUnit(String arrivalShippingUnit) {
        this.arrivalShippingUnit = arrivalShippingUnit;
    }

    public String getArrivalBillingKgMeter() {
        return arrivalBillingKgMeter;
    }

    public void setArrivalBillingKgMeter(String arrivalBillingKgMeter) {
        this.arrivalBillingKgMeter = arrivalBillingKgMeter;
    }

    public String getProductRemark() {
        return productRemark;
    }

    public void setProductRemark(String productRemark) {
        this.productRemark = productRemark;
    }

    public String getArrivalBillingUnit() {
        return arrivalBillingUnit;
    }

    public void setArrivalBillingUnit(String arrivalBillingUnit) {
        this.arrivalBillingUnit = arrivalBillingUnit;
    }

    /**
     * vatNo and vatNumber are two independent String fields. Only tagVatNo, not these two, takes
     * part in hashCode.
     */
    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }

    public String getArrivalVolume() {
        return arrivalVolume;
    }

    public void setArrivalVolume(String arrivalVolume) {
        this.arrivalVolume = arrivalVolume;
    }

    public void setWidthRequirement(String widthRequirement) {
        this.widthRequirement = widthRequirement;
    }

    /**
     * Returns the shared stockList instance, or null when it was never set.
     */
    public List<ProductStockVatBean> getStockList() {
        return stockList;
    }

    public void setStockList(List<ProductStockVatBean> stockList) {
        this.stockList = stockList;
    }

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getCostPriceUnit() {
        return costPriceUnit;
    }

    public void setCostPriceUnit(String costPriceUnit) {
        this.costPriceUnit = costPriceUnit;
    }

    public String getDollarWhetherIncludeTax() {
        return dollarWhetherIncludeTax;
    }

    public void setDollarWhetherIncludeTax(String dollarWhetherIncludeTax) {
        this.dollarWhetherIncludeTax = dollarWhetherIncludeTax;
    }

    public String getDollarUnitPrice() {
        return dollarUnitPrice;
    }

    public void setDollarUnitPrice(String dollarUnitPrice) {
        this.dollarUnitPrice = dollarUnitPrice;
    }

    public String getDollarUnit() {
        return dollarUnit;
    }

    public void setDollarUnit(String dollarUnit) {
        this.dollarUnit = dollarUnit;
    }

    public String getDollarPriceUnit() {
        return dollarPriceUnit;
    }

    public void setDollarPriceUnit(String dollarPriceUnit) {
        this.dollarPriceUnit = dollarPriceUnit;
    }

    public String getCostWhetherIncludeTax() {
        return costWhetherIncludeTax;
    }

    public void setCostWhetherIncludeTax(String costWhetherIncludeTax) {
        this.costWhetherIncludeTax = costWhetherIncludeTax;
    }

    public String getCostUnitPrice() {
        return costUnitPrice;
    }

    public void setCostUnitPrice(String costUnitPrice) {
        this.costUnitPrice = costUnitPrice;
    }

    public String getCostUnit() {
        return costUnit;
    }

    public void setCostUnit(String costUnit) {
        this.costUnit = costUnit;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierAbbreviation() {
        return supplierAbbreviation;
    }

    public void setSupplierAbbreviation(String supplierAbbreviation) {
        this.supplierAbbreviation = supplierAbbreviation;
    }

    public String getFactoryAbbreviation() {
        return factoryAbbreviation;
    }

    public void setFactoryAbbreviation(String factoryAbbreviation) {
        this.factoryAbbreviation = factoryAbbreviation;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    /**
     * Because the return type is the Boolean wrapper, the JavaBeans is-prefix rule does not apply.
     * The getter is getShowEdit, and introspection sees the property "showEdit".
     */
    public Boolean getShowEdit() {
        return isShowEdit;
    }

    /**
     * Stores the argument as given. Null is accepted and replaces the default false.
     */
    public void setShowEdit(Boolean showEdit) {
        isShowEdit = showEdit;
    }

    public String getShippingUnitPrice() {
        return shippingUnitPrice;
    }

    public void setShippingUnitPrice(String shippingUnitPrice) {
        this.shippingUnitPrice = shippingUnitPrice;
    }

    public String getShipmentWhetherInvoice() {
        return shipmentWhetherInvoice;
    }

    public void setShipmentWhetherInvoice(String shipmentWhetherInvoice) {
        this.shipmentWhetherInvoice = shipmentWhetherInvoice;
    }

    public String getBillingUnitPrice() {
        return billingUnitPrice;
    }

    public void setBillingUnitPrice(String billingUnitPrice) {
        this.billingUnitPrice = billingUnitPrice;
    }

    public String getBillingWhetherInvoice() {
        return billingWhetherInvoice;
    }

    public void setBillingWhetherInvoice(String billingWhetherInvoice) {
        this.billingWhetherInvoice = billingWhetherInvoice;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getCompleteURI() {
        return completeURI;
    }

    public void setCompleteURI(String completeURI) {
        this.completeURI = completeURI;
    }

    public String getColorPrintNo() {
        return colorPrintNo;
    }

    public void setColorPrintNo(String colorPrintNo) {
        this.colorPrintNo = colorPrintNo;
    }

    public String getWhetherMyStockMoreCanDelete() {
        return whetherMyStockMoreCanDelete;
    }

    public void setWhetherMyStockMoreCanDelete(String whetherMyStockMoreCanDelete) {
        this.whetherMyStockMoreCanDelete = whetherMyStockMoreCanDelete;
    }

    public String getActualPurchaseKg() {
        return actualPurchaseKg;
    }

    public void setActualPurchaseKg(String actualPurchaseKg) {
        this.actualPurchaseKg = actualPurchaseKg;
    }

    public String getActualPurchaseMeter() {
        return actualPurchaseMeter;
    }

    public void setActualPurchaseMeter(String actualPurchaseMeter) {
        this.actualPurchaseMeter = actualPurchaseMeter;
    }

    public String getActualPurchaseY() {
        return actualPurchaseY;
    }

    public void setActualPurchaseY(String actualPurchaseY) {
        this.actualPurchaseY = actualPurchaseY;
    }

    public String getContractPurchaseRecordId() {
        return contractPurchaseRecordId;
    }

    public void setContractPurchaseRecordId(String contractPurchaseRecordId) {
        this.contractPurchaseRecordId = contractPurchaseRecordId;
    }

    public String getMallOmsOrderId() {
        return mallOmsOrderId;
    }

    public void setMallOmsOrderId(String mallOmsOrderId) {
        this.mallOmsOrderId = mallOmsOrderId;
    }

    public String getWhetherPurchase() {
        return whetherPurchase;
    }

    public void setWhetherPurchase(String whetherPurchase) {
        this.whetherPurchase = whetherPurchase;
    }

    public String getShrinkage() {
        return shrinkage;
    }

    public void setShrinkage(String shrinkage) {
        this.shrinkage = shrinkage;
    }

    public String getMyStockId() {
        return myStockId;
    }

    public void setMyStockId(String myStockId) {
        this.myStockId = myStockId;
    }

    public String getSourceWay() {
        return sourceWay;
    }

    public void setSourceWay(String sourceWay) {
        this.sourceWay = sourceWay;
    }

    /**
     * getAfterProcess is compared in equals and is the first argument to Objects.hash.
     */
    public String getAfterProcess() {
        return afterProcess;
    }

    public void setAfterProcess(String afterProcess) {
        this.afterProcess = afterProcess;
    }

    public String getKgMeterShow() {
        return kgMeterShow;
    }

    public void setKgMeterShow(String kgMeterShow) {
        this.kgMeterShow = kgMeterShow;
    }

    public String getVolumeShow() {
        return volumeShow;
    }

    public void setVolumeShow(String volumeShow) {
        this.volumeShow = volumeShow;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getTagCompanyName() {
        return tagCompanyName;
    }

    public void setTagCompanyName(String tagCompanyName) {
        this.tagCompanyName = tagCompanyName;
    }

    public String getTagOrderNo() {
        return tagOrderNo;
    }

    public void setTagOrderNo(String tagOrderNo) {
        this.tagOrderNo = tagOrderNo;
    }

    public String getTagStyleNo() {
        return tagStyleNo;
    }

    public void setTagStyleNo(String tagStyleNo) {
        this.tagStyleNo = tagStyleNo;
    }

    public String getTagProductNo() {
        return tagProductNo;
    }

    public void setTagProductNo(String tagProductNo) {
        this.tagProductNo = tagProductNo;
    }

    public String getTagIngredient() {
        return tagIngredient;
    }

    public void setTagIngredient(String tagIngredient) {
        this.tagIngredient = tagIngredient;
    }

    public String getTagColorNo() {
        return tagColorNo;
    }

    public void setTagColorNo(String tagColorNo) {
        this.tagColorNo = tagColorNo;
    }

    public String getTagVatNo() {
        return tagVatNo;
    }

    public void setTagVatNo(String tagVatNo) {
        this.tagVatNo = tagVatNo;
    }

    public String getTagRollNo() {
        return tagRollNo;
    }

    public void setTagRollNo(String tagRollNo) {
        this.tagRollNo = tagRollNo;
    }

    public String getTagNetWeight() {
        return tagNetWeight;
    }

    public void setTagNetWeight(String tagNetWeight) {
        this.tagNetWeight = tagNetWeight;
    }

    public String getTagGrossWeight() {
        return tagGrossWeight;
    }

    public void setTagGrossWeight(String tagGrossWeight) {
        this.tagGrossWeight = tagGrossWeight;
    }

    public String getTagKgMeter() {
        return tagKgMeter;
    }

    public void setTagKgMeter(String tagKgMeter) {
        this.tagKgMeter = tagKgMeter;
    }

    public String getTagPackageNo() {
        return tagPackageNo;
    }

    public void setTagPackageNo(String tagPackageNo) {
        this.tagPackageNo = tagPackageNo;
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

    public String getTagGrams() {
        return tagGrams;
    }

    public void setTagGrams(String tagGrams) {
        this.tagGrams = tagGrams;
    }

    public String getTagMaxWidthInch() {
        return tagMaxWidthInch;
    }

    public void setTagMaxWidthInch(String tagMaxWidthInch) {
        this.tagMaxWidthInch = tagMaxWidthInch;
    }

    public String getTagMinWidthInch() {
        return tagMinWidthInch;
    }

    public void setTagMinWidthInch(String tagMinWidthInch) {
        this.tagMinWidthInch = tagMinWidthInch;
    }

    public String getTagWidthShowType() {
        return tagWidthShowType;
    }

    public void setTagWidthShowType(String tagWidthShowType) {
        this.tagWidthShowType = tagWidthShowType;
    }

    public String getTagGram() {
        return tagGram;
    }

    public void setTagGram(String tagGram) {
        this.tagGram = tagGram;
    }

    public String getTagGramsShowType() {
        return tagGramsShowType;
    }

    public void setTagGramsShowType(String tagGramsShowType) {
        this.tagGramsShowType = tagGramsShowType;
    }

    public String getTagOriginalSite() {
        return tagOriginalSite;
    }

    public void setTagOriginalSite(String tagOriginalSite) {
        this.tagOriginalSite = tagOriginalSite;
    }

    public String getTagRecipientAddress() {
        return tagRecipientAddress;
    }

    public void setTagRecipientAddress(String tagRecipientAddress) {
        this.tagRecipientAddress = tagRecipientAddress;
    }

    public String getTagUnit() {
        return tagUnit;
    }

    public void setTagUnit(String tagUnit) {
        this.tagUnit = tagUnit;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getTagPurchaseContractNo() {
        return tagPurchaseContractNo;
    }

    public void setTagPurchaseContractNo(String tagPurchaseContractNo) {
        this.tagPurchaseContractNo = tagPurchaseContractNo;
    }

    /**
     * May return null when no value was set, because the field is a Long wrapper.
     */
    public Long getOrderShippingIdFk() {
        return orderShippingIdFk;
    }

    public void setOrderShippingIdFk(Long orderShippingIdFk) {
        this.orderShippingIdFk = orderShippingIdFk;
    }

    public String getTagChineseStyleNo() {
        return tagChineseStyleNo;
    }

    public void setTagChineseStyleNo(String tagChineseStyleNo) {
        this.tagChineseStyleNo = tagChineseStyleNo;
    }

    public String getTagGarmentFactory() {
        return tagGarmentFactory;
    }

    public void setTagGarmentFactory(String tagGarmentFactory) {
        this.tagGarmentFactory = tagGarmentFactory;
    }

    public String getWhetherDomestic() {
        return whetherDomestic;
    }

    public void setWhetherDomestic(String whetherDomestic) {
        this.whetherDomestic = whetherDomestic;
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

    public String getTagDate() {
        return tagDate;
    }

    public void setTagDate(String tagDate) {
        this.tagDate = tagDate;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    /**
     * shippingCodeShipmentVolume and the other three typed shipping quantities below are returned
     * as stored, with no conversion from or to the String quantity fields.
     */
    public Long getShippingCodeShipmentVolume() {
        return shippingCodeShipmentVolume;
    }

    public void setShippingCodeShipmentVolume(Long shippingCodeShipmentVolume) {
        this.shippingCodeShipmentVolume = shippingCodeShipmentVolume;
    }

    /**
     * The BigDecimal is returned as the same instance. Because BigDecimal is immutable, sharing it
     * cannot change this bean's value.
     */
    public BigDecimal getShippingCodeShipmentKgMeter() {
        return shippingCodeShipmentKgMeter;
    }

    public void setShippingCodeShipmentKgMeter(BigDecimal shippingCodeShipmentKgMeter) {
        this.shippingCodeShipmentKgMeter = shippingCodeShipmentKgMeter;
    }

    public BigDecimal getShippingReadyShipmentKgMeter() {
        return shippingReadyShipmentKgMeter;
    }

    public void setShippingReadyShipmentKgMeter(BigDecimal shippingReadyShipmentKgMeter) {
        this.shippingReadyShipmentKgMeter = shippingReadyShipmentKgMeter;
    }

    public Long getShippingReadyShipmentVolume() {
        return shippingReadyShipmentVolume;
    }

    public void setShippingReadyShipmentVolume(Long shippingReadyShipmentVolume) {
        this.shippingReadyShipmentVolume = shippingReadyShipmentVolume;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerArea() {
        return customerArea;
    }

    public void setCustomerArea(String customerArea) {
        this.customerArea = customerArea;
    }

    public String getCustomerCity() {
        return customerCity;
    }

    public void setCustomerCity(String customerCity) {
        this.customerCity = customerCity;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerWeChat() {
        return customerWeChat;
    }

    public void setCustomerWeChat(String customerWeChat) {
        this.customerWeChat = customerWeChat;
    }

    public String getCustomerProvince() {
        return customerProvince;
    }

    public void setCustomerProvince(String customerProvince) {
        this.customerProvince = customerProvince;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getFollowerId() {
        return followerId;
    }

    public void setFollowerId(String followerId) {
        this.followerId = followerId;
    }

    public String getFollowerName() {
        return followerName;
    }

    public void setFollowerName(String followerName) {
        this.followerName = followerName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getShipMethod() {
        return shipMethod;
    }

    public void setShipMethod(String shipMethod) {
        this.shipMethod = shipMethod;
    }

    public String getShippingType() {
        return shippingType;
    }

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public String getCustomerCompanyName() {
        return customerCompanyName;
    }

    public void setCustomerCompanyName(String customerCompanyName) {
        this.customerCompanyName = customerCompanyName;
    }

    public String getLabelCustomizeId() {
        return labelCustomizeId;
    }

    public void setLabelCustomizeId(String labelCustomizeId) {
        this.labelCustomizeId = labelCustomizeId;
    }

    public String getLabelCustomizeIdFk() {
        return labelCustomizeIdFk;
    }

    public void setLabelCustomizeIdFk(String labelCustomizeIdFk) {
        this.labelCustomizeIdFk = labelCustomizeIdFk;
    }

    /**
     * Returns the stored CustomerLabelBean instance itself, so changes made through it are visible
     * through this bean.
     */
    public CustomerLabelBean getLabelCustomize() {
        return labelCustomize;
    }

    public void setLabelCustomize(CustomerLabelBean labelCustomize) {
        this.labelCustomize = labelCustomize;
    }

    public String getShippingUnit() {
        return shippingUnit;
    }

    public void setShippingUnit(String shippingUnit) {
        this.shippingUnit = shippingUnit;
    }

    public String getShippingId() {
        return shippingId;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }

    public String getShippingShipmentUnit() {
        return shippingShipmentUnit;
    }

    public void setShippingShipmentUnit(String shippingShipmentUnit) {
        this.shippingShipmentUnit = shippingShipmentUnit;
    }

    public String getAddNumber() {
        return addNumber;
    }

    public void setAddNumber(String addNumber) {
        this.addNumber = addNumber;
    }

    public String getReduceNumber() {
        return reduceNumber;
    }

    public void setReduceNumber(String reduceNumber) {
        this.reduceNumber = reduceNumber;
    }

    public String getReduceVolume() {
        return reduceVolume;
    }

    public void setReduceVolume(String reduceVolume) {
        this.reduceVolume = reduceVolume;
    }

    public String getWhetherAdd() {
        return whetherAdd;
    }

    public void setWhetherAdd(String whetherAdd) {
        this.whetherAdd = whetherAdd;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getAddReduceInfo() {
        return addReduceInfo;
    }

    public void setAddReduceInfo(String addReduceInfo) {
        this.addReduceInfo = addReduceInfo;
    }

    public String getAddInfo() {
        return addInfo;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public String getShippingVolume() {
        return shippingVolume;
    }

    public void setShippingVolume(String shippingVolume) {
        this.shippingVolume = shippingVolume;
    }

    public String getWhetherDelete() {
        return whetherDelete;
    }

    public void setWhetherDelete(String whetherDelete) {
        this.whetherDelete = whetherDelete;
    }

    /**
     * Returns the stored addList instance, or null when it was never set.
     */
    public List<addBean> getAddList() {
        return addList;
    }

    public void setAddList(List<addBean> addList) {
        this.addList = addList;
    }

    /**
     * Returns the Boolean wrapper, so callers should handle null if setDeletable(null) was called.
     */
    public Boolean getDeletable() {
        return deletable;
    }

    public void setDeletable(Boolean deletable) {
        this.deletable = deletable;
    }

    public String getReturnKgMeter() {
        return returnKgMeter;
    }

    public void setReturnKgMeter(String returnKgMeter) {
        this.returnKgMeter = returnKgMeter;
    }

    public String getReturnShippingKgMeter() {
        return returnShippingKgMeter;
    }

    public void setReturnShippingKgMeter(String returnShippingKgMeter) {
        this.returnShippingKgMeter = returnShippingKgMeter;
    }

    public String getReturnBillingKgMeter() {
        return returnBillingKgMeter;
    }

    public void setReturnBillingKgMeter(String returnBillingKgMeter) {
        this.returnBillingKgMeter = returnBillingKgMeter;
    }

    public String getReturnVolume() {
        return returnVolume;
    }

    public void setReturnVolume(String returnVolume) {
        this.returnVolume = returnVolume;
    }

    public String getReturnShippingVolume() {
        return returnShippingVolume;
    }

    public void setReturnShippingVolume(String returnShippingVolume) {
        this.returnShippingVolume = returnShippingVolume;
    }

    public String getReturnBillingVolume() {
        return returnBillingVolume;
    }

    public void setReturnBillingVolume(String returnBillingVolume) {
        this.returnBillingVolume = returnBillingVolume;
    }

    public String getReturnHaveSeaShipment() {
        return returnHaveSeaShipment;
    }

    public void setReturnHaveSeaShipment(String returnHaveSeaShipment) {
        this.returnHaveSeaShipment = returnHaveSeaShipment;
    }

    public String getReturnShippingUnit() {
        return returnShippingUnit;
    }

    public void setReturnShippingUnit(String returnShippingUnit) {
        this.returnShippingUnit = returnShippingUnit;
    }

    public String getReturnBillingUnit() {
        return returnBillingUnit;
    }

    public void setReturnBillingUnit(String returnBillingUnit) {
        this.returnBillingUnit = returnBillingUnit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeleteOperatorId() {
        return deleteOperatorId;
    }

    public void setDeleteOperatorId(String deleteOperatorId) {
        this.deleteOperatorId = deleteOperatorId;
    }

    public String getDeleteOperatorName() {
        return deleteOperatorName;
    }

    public void setDeleteOperatorName(String deleteOperatorName) {
        this.deleteOperatorName = deleteOperatorName;
    }

    /**
     * Returns the same vatList instance that was passed to setVatList.
     */
    public List<ProductItemVatBean> getVatList() {
        return vatList;
    }

    public void setVatList(List<ProductItemVatBean> vatList) {
        this.vatList = vatList;
    }

    public List<ColorPrintImageListBean> getColorPrintImageList() {
        return colorPrintImageList;
    }

    public void setColorPrintImageList(List<ColorPrintImageListBean> colorPrintImageList) {
        this.colorPrintImageList = colorPrintImageList;
    }

    /**
     * getGreyCloth and getGreyClothNo (below) are both compared in equals and hashed.
     */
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

    /**
     * getMinWidth and the later min/max getters feed only hashCode.
     */
    public String getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(String minWidth) {
        this.minWidth = minWidth;
    }

    public String getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(String maxWidth) {
        this.maxWidth = maxWidth;
    }

    public String getMinGrams() {
        return minGrams;
    }

    public void setMinGrams(String minGrams) {
        this.minGrams = minGrams;
    }

    public String getMaxGrams() {
        return maxGrams;
    }

    public void setMaxGrams(String maxGrams) {
        this.maxGrams = maxGrams;
    }

    public String getWhetherShipping() {
        return whetherShipping;
    }

    public void setWhetherShipping(String whetherShipping) {
        this.whetherShipping = whetherShipping;
    }

    public String getWhetherSeaShipmentOut() {
        return whetherSeaShipmentOut;
    }

    public void setWhetherSeaShipmentOut(String whetherSeaShipmentOut) {
        this.whetherSeaShipmentOut = whetherSeaShipmentOut;
    }

    public String getPrintColorNo() {
        return printColorNo;
    }

    public void setPrintColorNo(String printColorNo) {
        this.printColorNo = printColorNo;
    }

    public String getPendingKgMeter() {
        return pendingKgMeter;
    }

    public void setPendingKgMeter(String pendingKgMeter) {
        this.pendingKgMeter = pendingKgMeter;
    }

    public String getPendingVolume() {
        return pendingVolume;
    }

    public void setPendingVolume(String pendingVolume) {
        this.pendingVolume = pendingVolume;
    }

    public String getMinWidthNum() {
        return minWidthNum;
    }

    public void setMinWidthNum(String minWidthNum) {
        this.minWidthNum = minWidthNum;
    }

    public String getMaxWidthNum() {
        return maxWidthNum;
    }

    public void setMaxWidthNum(String maxWidthNum) {
        this.maxWidthNum = maxWidthNum;
    }

    public String getMinGramsNum() {
        return minGramsNum;
    }

    public void setMinGramsNum(String minGramsNum) {
        this.minGramsNum = minGramsNum;
    }

    public String getMaxGramsNum() {
        return maxGramsNum;
    }

    public void setMaxGramsNum(String maxGramsNum) {
        this.maxGramsNum = maxGramsNum;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Keeps the caller's list by reference. The public field can also be assigned directly, so
     * this setter is not the only writer.
     */
    public void  setSelectMyStockMoreIdList(List<String> selectMyStockMoreIdList) {
        this.selectMyStockMoreIdList = selectMyStockMoreIdList;
    }

    public List<String> getSelectMyStockMoreIdList() {
        return selectMyStockMoreIdList;
    }

    /**
     * This class is static, so an instance holds no reference to an enclosing ProductItemListBean
     * and serializes on its own. It overrides neither equals, hashCode nor toString, so two
     * entries with identical values are still unequal.
     */
    public static class FinanceTechInfoResponse implements Serializable {
        /**
         * These colorNo and printNo fields are separate from the outer bean's fields of the same
         * names.
         */
        private String colorNo;
        private String printNo;
        /**
         * technologyType is the only field here without a same-named counterpart in the outer
         * bean. The outer bean has techType, and no code here copies between them.
         */
        private String technologyType;
        private String unit;

        public String getTechnologyType() {
            return technologyType;
        }

        public void setTechnologyType(String technologyType) {
            this.technologyType = technologyType;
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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    // Equal when all product identity fields match
    @Override
    public boolean equals(Object o) {
        // The reference check returns true at once when the same instance is compared against
        // itself.
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false. A subclass instance passes
        // this check and is compared on the same fields.
        if (!(o instanceof ProductItemListBean)) return false;
        // The cast is safe because the instanceof check above has just passed.
        ProductItemListBean that = (ProductItemListBean) o;
        // The negated OR chain returns true only when none of the 14 Objects.equals checks fails.
        // Objects.equals treats two nulls as equal, and a null against a non-null value as
        // unequal. For example, beans with productName "A" on both sides and colorNo null on both
        // sides, but different orderId or price, compare equal, because quantities, ids, prices
        // and flags are not examined.
        return !(!Objects.equals(getProductName(), that.getProductName())
                || !Objects.equals(getProductNo(), that.getProductNo())
                || !Objects.equals(getGreyCloth(), that.getGreyCloth())
                || !Objects.equals(getGreyClothNo(), that.getGreyClothNo())
                || !Objects.equals(getClothKind(), that.getClothKind())
                || !Objects.equals(getLevel(), that.getLevel())
                || !Objects.equals(getColorNo(), that.getColorNo())
                || !Objects.equals(getPrintNo(), that.getPrintNo())
                || !Objects.equals(getAfterProcess(), that.getAfterProcess())
                || !Objects.equals(getBackgroundColor(), that.getBackgroundColor())
                || !Objects.equals(getGrayColor(), that.getGrayColor())
                || !Objects.equals(getGrayNo(), that.getGrayNo())
                || !Objects.equals(getAddSoft(), that.getAddSoft())
                || !Objects.equals(getKind(), that.getKind()));
    }

    @Override
    public int hashCode() {
        // Objects.hash combines the listed getter results in argument order, and null arguments
        // contribute zero. The list includes all 14 fields that equals compares, plus width,
        // grams, range, shipping, tag and other fields that equals does not compare, so changing
        // any of them changes the hash.
        return Objects.hash(getAfterProcess(), getGreyCloth(), getGreyClothNo(), getMinWidth(), getMaxWidth(), getMinGrams(),
                getMaxGrams(), getWhetherShipping(), getWhetherSeaShipmentOut(), getPrintColorNo(), getMinWidthNum(), getMaxWidthNum(),
                getMinGramsNum(), getMaxGramsNum(), getWidth(),
                getWidthRequirement(), getGrams(), getGram(), getMaxWidthInch(), getGramsShowType(), getMinWidthInch(), getMaterialType(),
                getClothKind(), getLevel(), getShippingUnitPrice(), getShipmentWhetherInvoice(), getShrinkage(), getColorNo(), getPrintNo(),
                getEdgeType(), getRemark(), getWhetherPurchase(), getBackgroundColor(), getGrayColor(), getGrayNo(), getAddSoft(),
                getMaterialProperty(), getGauzeDensity(), getNeedleInches(), getKind(), getProductName(), getProductNo(),
                getTagProductNo(), getTagColorNo(), getTagVatNo());
    }
}
