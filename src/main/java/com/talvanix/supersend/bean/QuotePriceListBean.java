/*
 * Carries one quotation list entry as a flat set of String fields, with plain accessors and a
 * toString for logging. Every value, including prices, quantities and dates, is kept as the exact
 * text that was set, so callers must parse and check it. The class is Serializable and every field
 * is a String, so an instance can be written with standard Java serialization as it stands.
 * toString covers only part of the fields.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

/**
 * Describe: 报价单列表的 bean
 */
public class QuotePriceListBean implements Serializable {

    //样布单位
    private String sampleUnit;
    //下单数量的单位
    private String orderQuantityUnit;
    //克重
    private String gram;
    //最大门幅
    private String maxWidthInch;
    //最小门幅
    private String minWidthInch;
    //控制克重的显示类型
    private String gramsShowType;
    //控制门幅的显示类型
    private String widthShowType;
    //用户备注信息
    private String customerRemark;
    //客户上传的图片
    private String customerImage;
    private String addSoft;//是否要软加工
    private String backgroundColor;
    private String clothKind;
    private String colorNo;
    /**
     * The company and customer sample numbers are two separate fields; neither is derived from the
     * other.
     */
    private String companySampleNo;
    private String customerSampleNo;//客户样布编号
    /**
     * Distinct from the gram field declared above; each has its own accessors.
     */
    private String grams;
    private String grayColor;
    private String grayNo;
    /**
     * Distinct from customerImage; setting one leaves the other as it was.
     */
    private String image;
    private String ingredient;//成份
    private String kind;//纺织种类
    private String level;
    private String materialType;
    private String operatorId;
    /**
     * Paired with orderQuantityUnit only by convention: setting "100" here does not set or check
     * the unit.
     */
    private String orderQuantity;//下单数量
    private String printNo;
    private String productName;//品名
    private String productNo;//品号
    private String quotationId;
    /**
     * quotationId and quotePriceId are separate String identifiers, so they must be compared with
     * equals, not ==.
     */
    private String quotePriceId;
    private String quotePriceType;
    /**
     * Separate from customerRemark; the two are never merged.
     */
    private String remark;
    /**
     * Kept as text, so "12.50" stays "12.50" with its trailing zero, which a double would drop;
     * parse it before any arithmetic.
     */
    private String sampleUnitPrice;//样布单价
    private String shipmentType;
    private String specification;
    /**
     * Free text with no date parsing or format check here.
     */
    private String submitDate;
    private String unit;//单位
    private String unitPrice;//单价
    /**
     * Stored as given and not read by any logic in this class.
     */
    private String whetherIncludeTax;//有税/无税
    private String width;
    private String widthRequirement;

    public String getSampleUnit() {
        return sampleUnit;
    }

    public void setSampleUnit(String sampleUnit) {
        this.sampleUnit = sampleUnit;
    }

    public String getOrderQuantityUnit() {
        return orderQuantityUnit;
    }

    public void setOrderQuantityUnit(String orderQuantityUnit) {
        this.orderQuantityUnit = orderQuantityUnit;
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

    public String getCustomerRemark() {
        return customerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    public String getCustomerImage() {
        return customerImage;
    }

    public void setCustomerImage(String customerImage) {
        this.customerImage = customerImage;
    }

    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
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

    public String getCompanySampleNo() {
        return companySampleNo;
    }

    public void setCompanySampleNo(String companySampleNo) {
        this.companySampleNo = companySampleNo;
    }

    public String getCustomerSampleNo() {
        return customerSampleNo;
    }

    public void setCustomerSampleNo(String customerSampleNo) {
        this.customerSampleNo = customerSampleNo;
    }

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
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

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(String orderQuantity) {
        this.orderQuantity = orderQuantity;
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

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getQuotePriceId() {
        return quotePriceId;
    }

    public void setQuotePriceId(String quotePriceId) {
        this.quotePriceId = quotePriceId;
    }

    public String getQuotePriceType() {
        return quotePriceType;
    }

    public void setQuotePriceType(String quotePriceType) {
        this.quotePriceType = quotePriceType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSampleUnitPrice() {
        return sampleUnitPrice;
    }

    public void setSampleUnitPrice(String sampleUnitPrice) {
        this.sampleUnitPrice = sampleUnitPrice;
    }

    public String getShipmentType() {
        return shipmentType;
    }

    public void setShipmentType(String shipmentType) {
        this.shipmentType = shipmentType;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the raw text or null, never a number.
     */
    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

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

    /**
     * Prints the 32 fields from addSoft to widthRequirement in declaration order. The nine fields
     * declared first (sampleUnit through customerImage) are left out, so a logged entry will not
     * show them.
     */
    @Override
    public String toString() {
        // Built by string concatenation, so a null field prints as the word null inside quotes.
        // For example, a bean with only unit set to "m" gives addSoft='null' and unit='m'. Quotes
        // inside a value are not escaped.
        return "QuotePriceListBean{" +
                "addSoft='" + addSoft + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", clothKind='" + clothKind + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", companySampleNo='" + companySampleNo + '\'' +
                ", customerSampleNo='" + customerSampleNo + '\'' +
                ", grams='" + grams + '\'' +
                ", grayColor='" + grayColor + '\'' +
                ", grayNo='" + grayNo + '\'' +
                ", image='" + image + '\'' +
                ", ingredient='" + ingredient + '\'' +
                ", kind='" + kind + '\'' +
                ", level='" + level + '\'' +
                ", materialType='" + materialType + '\'' +
                ", operatorId='" + operatorId + '\'' +
                ", orderQuantity='" + orderQuantity + '\'' +
                ", printNo='" + printNo + '\'' +
                ", productName='" + productName + '\'' +
                ", productNo='" + productNo + '\'' +
                ", quotationId='" + quotationId + '\'' +
                ", quotePriceId='" + quotePriceId + '\'' +
                ", quotePriceType='" + quotePriceType + '\'' +
                ", remark='" + remark + '\'' +
                ", sampleUnitPrice='" + sampleUnitPrice + '\'' +
                ", shipmentType='" + shipmentType + '\'' +
                ", specification='" + specification + '\'' +
                ", submitDate='" + submitDate + '\'' +
                ", unit='" + unit + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", whetherIncludeTax='" + whetherIncludeTax + '\'' +
                ", width='" + width + '\'' +
                ", widthRequirement='" + widthRequirement + '\'' +
                '}';
    }
}
