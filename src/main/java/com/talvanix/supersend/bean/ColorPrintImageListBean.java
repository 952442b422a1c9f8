/*
 * Carries one image entry as string fields for prices, units, colour, print and gray numbers, an
 * image, timestamps and edge type, plus two Boolean flags and one Long. All values go through
 * plain accessors with no parsing or checks, so prices stay as text. The class is Serializable,
 * and its toString reports only part of the state. Two accessor pairs share the isShowEdit field,
 * and the selected pair maps onto isSelected.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's members; adding,
 * removing or retyping a field changes it, and earlier serialized instances then fail to
 * deserialize.
 */
public class ColorPrintImageListBean implements Serializable{

    private String priceUnit;
    private String costPriceUnit;
    /**
     * The dollar-prefixed fields are stored apart from the plain price fields, and no conversion
     * or syncing between them happens here.
     */
    private String dollarWhetherIncludeTax;
    private String dollarUnitPrice;
    private String dollarUnit;
    private String dollarPriceUnit;
    private String colorNo;
    private String printNo;
    private String backgroundColor;
    private String grayColor;
    private String grayNo;
    private String addSoft;
    private String image;
    private String createTime;
    private String createTimeTS;
    private String sampleImageId;
    private String whetherIncludeTax; //是否包含关税
    private String unitPrice; //单价
    private String unit; //单位
    private String costWhetherIncludeTax; //成本价是否包关税
    private String costUnitPrice; //成本单价
    private String costUnit; //成本单位
    /**
     * Boxed Boolean defaulting to false, yet a setter can still store null, and unboxing that null
     * in a condition throws NullPointerException.
     */
    private Boolean isShowEdit = false;
    private Boolean isSelected = false;
    /**
     * The only Long field; it is independent of the printColorNo string, and nothing keeps the two
     * consistent.
     */
    private Long printColorNumber;
    private String printColorNo;
    private String edgeType;
    private String orderQuantityUnit;
    private String sampleUnitPrice;

    @Override
    public String toString() {
        // Prints priceUnit through isShowEdit only: createTime, createTimeTS, sampleImageId,
        // isSelected, printColorNumber, printColorNo, edgeType, orderQuantityUnit and
        // sampleUnitPrice are left out, so log output will not show them. A null field prints as
        // the text null inside the quotes, for example image='null', so it cannot be told apart
        // from the string "null".
        return "ColorPrintImageListBean{" +
                "priceUnit='" + priceUnit + '\'' +
                ", costPriceUnit='" + costPriceUnit + '\'' +
                ", dollarWhetherIncludeTax='" + dollarWhetherIncludeTax + '\'' +
                ", dollarUnitPrice='" + dollarUnitPrice + '\'' +
                ", dollarUnit='" + dollarUnit + '\'' +
                ", dollarPriceUnit='" + dollarPriceUnit + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", printNo='" + printNo + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", grayColor='" + grayColor + '\'' +
                ", grayNo='" + grayNo + '\'' +
                ", addSoft='" + addSoft + '\'' +
                ", image='" + image + '\'' +
                ", whetherIncludeTax='" + whetherIncludeTax + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", unit='" + unit + '\'' +
                ", costWhetherIncludeTax='" + costWhetherIncludeTax + '\'' +
                ", costUnitPrice='" + costUnitPrice + '\'' +
                ", costUnit='" + costUnit + '\'' +
                ", isShowEdit=" + isShowEdit +
                '}';
    }

    /**
     * Leaves every String and Long field null and both flags false.
     */
    public ColorPrintImageListBean() {
    }

    /**
     * Sets only image, and all other fields keep the same defaults as the no-argument constructor.
     */
    public ColorPrintImageListBean(String image) {
        this.image = image;
    }

    /**
     * Bean introspection derives the property name selected from this getSelected/setSelected
     * pair, not from the field name isSelected.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public String getCreateTimeTS() {
        return createTimeTS;
    }

    public void setCreateTimeTS(String createTimeTS) {
        this.createTimeTS = createTimeTS;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public String getSampleUnitPrice() {
        return sampleUnitPrice;
    }

    public void setSampleUnitPrice(String sampleUnitPrice) {
        this.sampleUnitPrice = sampleUnitPrice;
    }

    public String getOrderQuantityUnit() {
        return orderQuantityUnit;
    }

    public void setOrderQuantityUnit(String orderQuantityUnit) {
        this.orderQuantityUnit = orderQuantityUnit;
    }

    /**
     * The setter and getter for createTime sit apart in the class but work on the same field, and
     * createTimeTS is a separate string that is not derived from it.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSampleImageId() {
        return sampleImageId;
    }

    public void setSampleImageId(String sampleImageId) {
        this.sampleImageId = sampleImageId;
    }

    public String getEdgeType() {
        return edgeType;
    }

    public void setEdgeType(String edgeType) {
        this.edgeType = edgeType;
    }

    /**
     * getShowEdit/setShowEdit and getIsShowEdit/setIsShowEdit all read and write the same
     * isShowEdit field, so introspection exposes it twice, as showEdit and isShowEdit, and a write
     * through either pair is seen by both.
     */
    public Boolean getShowEdit() {
        return isShowEdit;
    }

    public void setShowEdit(Boolean showEdit) {
        isShowEdit = showEdit;
    }

    public Boolean getIsShowEdit() {
        return isShowEdit;
    }

    public void setIsShowEdit(Boolean showEdit) {
        isShowEdit = showEdit;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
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

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
    }

    public String getPrintColorNo() {
        return printColorNo;
    }

    public void setPrintColorNo(String printColorNo) {
        this.printColorNo = printColorNo;
    }

    public Long getPrintColorNumber() {
        return printColorNumber;
    }

    /**
     * Accepts null, so callers that unbox the result of getPrintColorNumber to a long must handle
     * that case.
     */
    public void setPrintColorNumber(Long printColorNumber) {
        this.printColorNumber = printColorNumber;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreateTime() {
        return createTime;
    }
}
