/*
 * Holds seventy-two String properties and one list of StockDetailListBean entries as plain mutable
 * state, each read and written only through its own getter and setter. No method touches any field
 * but its own, so properties share no state, need no call order, and are never checked or
 * converted. Every property starts as null and stays null until its setter runs. A setter replaces
 * the previous value, and the getter returns exactly the reference last stored.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * There is no explicit constructor, so instances come only from the implicit no-argument one. None
 * of equals, hashCode or toString is overridden, so two beans with identical values are still
 * unequal and print only as a class name with a hash.
 */
public class CommitWarehousingBean {

    /**
     * Every property is a String, including identifiers and numbers, so values keep whatever text
     * was set: a leading zero or trailing space survives, comparisons need equals rather than ==,
     * and any arithmetic requires the caller to parse the text and handle null or non-numeric
     * values.
     */
    private String contractNo;
    private String backgroundColor;
    /**
     * contractReturnNo and orderReturnId are stored separately from contractNo and orderId, so
     * setting one pair leaves the other unchanged and nothing in this class links them.
     */
    private String contractReturnNo;
    private String remark;
    private String orderReturnId;
    private String customerId;
    private String stockType;
    private String warehouseId;
    /**
     * costPrice, unitPrice and price are three independent fields, and none is computed from
     * another. A caller that needs all three must set each one, and changing one leaves the others
     * at their old values.
     */
    private String costPrice;
    private String provider;
    private String printNo;
    private String customerPriceUnit;
    private String image;
    private String unit;
    private String factoryId;
    private String unitPrice;
    private String price;
    private String orderId;
    /**
     * salesmanIds and salesmanNames are two separate strings with no shared parsing, so any
     * pairing between an id and a name must be kept by the code that sets both.
     */
    private String salesmanIds;
    private String salesmanNames;
    private String productName;
    private String clothKind;
    private String clothCategory;
    /**
     * width, minWidthInch and maxWidthInch are unrelated fields here: nothing checks that
     * minWidthInch is not above maxWidthInch or that width falls between them.
     */
    private String width;
    private String contractProductItemsId;
    private String sourceWay;
    private String needleInches;
    /**
     * The customer fields, from name and company name to the address parts, are set one at a time
     * and none is derived from another, so changing customerId leaves every other customer field
     * as it was.
     */
    private String customerName;
    private String customerCompanyAbbreviation;
    private String customerPhone;
    private String customerWeChat;
    private String customerProvince;
    private String customerCity;
    private String customerArea;
    private String customerAddress;
    private String productNo;
    private String greyClothNo;
    /**
     * whetherIncludeTax, whetherUpdate and whetherDirectReturn are Strings rather than booleans,
     * so this class does not fix the accepted values. A null, meaning never set, stays distinct
     * from any value that means no.
     */
    private String whetherIncludeTax;
    private String colorNo;
    /**
     * warehouseName, companyName and areaName sit beside warehouseId, companyId and areaId with no
     * lookup between them, so changing an id does not refresh its name.
     */
    private String warehouseName;
    private String companyId;
    private String companyAbbreviation;
    private String companyName;
    private String widthShowType;
    private String gramsShowType;
    private String minWidthInch;
    private String maxWidthInch;
    private String twist;
    private String areaId;
    private String batchNumber;
    private String operatorId;
    private String operatorName;
    private String afterProcess;
    private String addSoft;
    private String whetherUpdate;
    private String widthRequirement;
    private String systemOrderId;
    /**
     * grams and the later gram field are distinct, each with its own getter and setter, so writing
     * one leaves the other untouched and readers must use whichever one the setting code fills.
     */
    private String grams;
    private String materialType;
    private String level;
    private String customerCompanyName;
    private String materialProperty;
    /**
     * sourceId, source and sourceWay are three separate strings, and setting any one of them does
     * not change the other two.
     */
    private String sourceId;
    private String vatNumber;
    private String yarnSticks;
    private String baseToken;
    private String source;
    private String gram;
    private String whetherDirectReturn;
    private String grayColor;
    private String kind;
    private String areaName;
    /**
     * This is the only non-String field. It is null until setStockDetailList runs, and null is
     * distinct from an empty list, so code that iterates it must check for null first.
     */
    private List<StockDetailListBean> stockDetailList;

    /**
     * The accessor pairs below mostly follow the alphabetical order of their properties, but the
     * sourceId and materialProperty accessors come first and interleave. Order has no effect on
     * behaviour, so a new pair can go anywhere.
     */
    public String getSourceId() {
        return sourceId;
    }

    public String getMaterialProperty() {
        return materialProperty;
    }

    public void setMaterialProperty(String materialProperty) {
        this.materialProperty = materialProperty;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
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

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getClothCategory() {
        return clothCategory;
    }

    public void setClothCategory(String clothCategory) {
        this.clothCategory = clothCategory;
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

    public String getCompanyAbbreviation() {
        return companyAbbreviation;
    }

    public void setCompanyAbbreviation(String companyAbbreviation) {
        this.companyAbbreviation = companyAbbreviation;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getContractProductItemsId() {
        return contractProductItemsId;
    }

    public void setContractProductItemsId(String contractProductItemsId) {
        this.contractProductItemsId = contractProductItemsId;
    }

    public String getContractReturnNo() {
        return contractReturnNo;
    }

    public void setContractReturnNo(String contractReturnNo) {
        this.contractReturnNo = contractReturnNo;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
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

    public String getCustomerCompanyAbbreviation() {
        return customerCompanyAbbreviation;
    }

    public void setCustomerCompanyAbbreviation(String customerCompanyAbbreviation) {
        this.customerCompanyAbbreviation = customerCompanyAbbreviation;
    }

    public String getCustomerCompanyName() {
        return customerCompanyName;
    }

    public void setCustomerCompanyName(String customerCompanyName) {
        this.customerCompanyName = customerCompanyName;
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

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerPriceUnit() {
        return customerPriceUnit;
    }

    public void setCustomerPriceUnit(String customerPriceUnit) {
        this.customerPriceUnit = customerPriceUnit;
    }

    public String getCustomerProvince() {
        return customerProvince;
    }

    public void setCustomerProvince(String customerProvince) {
        this.customerProvince = customerProvince;
    }

    public String getCustomerWeChat() {
        return customerWeChat;
    }

    public void setCustomerWeChat(String customerWeChat) {
        this.customerWeChat = customerWeChat;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getGram() {
        return gram;
    }

    public void setGram(String gram) {
        this.gram = gram;
    }

    /**
     * Returns only the grams field; getGram returns the separate gram field, so the two can hold
     * different values at the same time.
     */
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getNeedleInches() {
        return needleInches;
    }

    public void setNeedleInches(String needleInches) {
        this.needleInches = needleInches;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderReturnId() {
        return orderReturnId;
    }

    public void setOrderReturnId(String orderReturnId) {
        this.orderReturnId = orderReturnId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceWay() {
        return sourceWay;
    }

    public void setSourceWay(String sourceWay) {
        this.sourceWay = sourceWay;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getSystemOrderId() {
        return systemOrderId;
    }

    public void setSystemOrderId(String systemOrderId) {
        this.systemOrderId = systemOrderId;
    }

    public String getTwist() {
        return twist;
    }

    public void setTwist(String twist) {
        this.twist = twist;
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

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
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

    public String getWhetherDirectReturn() {
        return whetherDirectReturn;
    }

    public void setWhetherDirectReturn(String whetherDirectReturn) {
        this.whetherDirectReturn = whetherDirectReturn;
    }

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }

    public String getWhetherUpdate() {
        return whetherUpdate;
    }

    public void setWhetherUpdate(String whetherUpdate) {
        this.whetherUpdate = whetherUpdate;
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

    public String getYarnSticks() {
        return yarnSticks;
    }

    public void setYarnSticks(String yarnSticks) {
        this.yarnSticks = yarnSticks;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through
     * the returned reference changes this bean's contents directly.
     */
    public List<StockDetailListBean> getStockDetailList() {
        return stockDetailList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getStockDetailList; passing null clears the field.
     */
    public void setStockDetailList(List<StockDetailListBean> stockDetailList) {
        this.stockDetailList = stockDetailList;
    }


}
