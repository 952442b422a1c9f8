/*
 * Describes a sample template: its id, name, store and company, operator, image and sample display
 * types, timestamps and status, colour-card pricing in two currencies with tax flags, stock and
 * bulk settings, a mall image, and a list of product parameters. Apart from that list, every field
 * is a String, including prices, counts, timestamps and yes/no flags, so parsing and format rules
 * belong to whatever produces or reads it. Accessors are plain get/set pairs with no cross-field
 * rules; for example, setting whetherProvideColorCard to any value leaves the colour-card prices
 * untouched. Its field names match SaveSampleMallTemplateRequest, except that it lacks baseToken
 * and equipment and adds mallProductParameter, createTime, updateTime and status.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every field null until
 * set.
 */
public class SampleTemplateDTO {
    private String mallImage;
    private String sampleTemplateId;
    private String templateName;
    /**
     * Colour-card pricing is kept as an RMB pair and a dollar pair, each a price string with its
     * own include-tax flag string; the two currencies are never converted or compared here.
     */
    private String whetherProvideColorCard;
    private String colorCardRmbPriceWhetherIncludeTax;
    private String colorCardRmbPrice;
    private String colorCardDollarPriceWhetherIncludeTax;
    private String colorCardDollarPrice;
    /**
     * The stock flag, count and unit are separate strings; the count is not parsed, so an empty or
     * non-numeric value passes through unchanged.
     */
    private String whetherShowStock;
    private String stockNumber;
    private String stockUnit;
    private String whetherBatchSharing;
    private String whetherShowMall;
    private String storeId;
    private String storeName;
    /**
     * A single string held apart from productParameterList; nothing in the class keeps the two in
     * step.
     */
    private String mallProductParameter;
    private String companyId;
    private String operatorId;
    private String operatorName;
    private String imageShowType;
    private String sampleShowType;
    /**
     * createTime, updateTime and status are plain strings, with no format or allowed values
     * imposed here.
     */
    private String createTime;
    private String updateTime;
    private String status;
    /**
     * bulkNumber and whetherOpenBulk are independent; setting the flag does not require or clear
     * the number.
     */
    private String bulkNumber;
    private String whetherOpenBulk;
    /**
     * Kept apart from whetherProvideColorCard and the colour-card prices; no accessor derives any
     * of them from the others.
     */
    private String whetherColorCardToll;

    public String getWhetherColorCardToll() {
        return whetherColorCardToll;
    }

    public void setWhetherColorCardToll(String whetherColorCardToll) {
        this.whetherColorCardToll = whetherColorCardToll;
    }

    /**
     * Reads productParameterList, which is declared further down; Java resolves fields regardless
     * of where they appear in the class, so the placement has no effect.
     */
    public List<SampleProductParameterDTO> getProductParameterList() {
        return productParameterList;
    }

    /**
     * Stores the caller's list instance, not a copy, so later edits to that list are seen through
     * the getter.
     */
    public void setProductParameterList(List<SampleProductParameterDTO> productParameterList) {
        this.productParameterList = productParameterList;
    }

    private List<SampleProductParameterDTO> productParameterList;

    public String getBulkNumber() {
        return bulkNumber;
    }

    public void setBulkNumber(String bulkNumber) {
        this.bulkNumber = bulkNumber;
    }

    public String getWhetherOpenBulk() {
        return whetherOpenBulk;
    }

    public void setWhetherOpenBulk(String whetherOpenBulk) {
        this.whetherOpenBulk = whetherOpenBulk;
    }

    public String getMallImage() {
        return mallImage;
    }

    public void setMallImage(String mallImage) {
        this.mallImage = mallImage;
    }

    public String getSampleTemplateId() {
        return sampleTemplateId;
    }

    public void setSampleTemplateId(String sampleTemplateId) {
        this.sampleTemplateId = sampleTemplateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getWhetherProvideColorCard() {
        return whetherProvideColorCard;
    }

    public void setWhetherProvideColorCard(String whetherProvideColorCard) {
        this.whetherProvideColorCard = whetherProvideColorCard;
    }

    public String getColorCardRmbPriceWhetherIncludeTax() {
        return colorCardRmbPriceWhetherIncludeTax;
    }

    public void setColorCardRmbPriceWhetherIncludeTax(String colorCardRmbPriceWhetherIncludeTax) {
        this.colorCardRmbPriceWhetherIncludeTax = colorCardRmbPriceWhetherIncludeTax;
    }

    public String getColorCardRmbPrice() {
        return colorCardRmbPrice;
    }

    public void setColorCardRmbPrice(String colorCardRmbPrice) {
        this.colorCardRmbPrice = colorCardRmbPrice;
    }

    public String getColorCardDollarPriceWhetherIncludeTax() {
        return colorCardDollarPriceWhetherIncludeTax;
    }

    public void setColorCardDollarPriceWhetherIncludeTax(String colorCardDollarPriceWhetherIncludeTax) {
        this.colorCardDollarPriceWhetherIncludeTax = colorCardDollarPriceWhetherIncludeTax;
    }

    public String getColorCardDollarPrice() {
        return colorCardDollarPrice;
    }

    public void setColorCardDollarPrice(String colorCardDollarPrice) {
        this.colorCardDollarPrice = colorCardDollarPrice;
    }

    public String getWhetherShowStock() {
        return whetherShowStock;
    }

    public void setWhetherShowStock(String whetherShowStock) {
        this.whetherShowStock = whetherShowStock;
    }

    public String getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(String stockNumber) {
        this.stockNumber = stockNumber;
    }

    public String getStockUnit() {
        return stockUnit;
    }

    public void setStockUnit(String stockUnit) {
        this.stockUnit = stockUnit;
    }

    public String getWhetherBatchSharing() {
        return whetherBatchSharing;
    }

    public void setWhetherBatchSharing(String whetherBatchSharing) {
        this.whetherBatchSharing = whetherBatchSharing;
    }

    public String getWhetherShowMall() {
        return whetherShowMall;
    }

    public void setWhetherShowMall(String whetherShowMall) {
        this.whetherShowMall = whetherShowMall;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getMallProductParameter() {
        return mallProductParameter;
    }

    public void setMallProductParameter(String mallProductParameter) {
        this.mallProductParameter = mallProductParameter;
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

    public String getImageShowType() {
        return imageShowType;
    }

    public void setImageShowType(String imageShowType) {
        this.imageShowType = imageShowType;
    }

    public String getSampleShowType() {
        return sampleShowType;
    }

    public void setSampleShowType(String sampleShowType) {
        this.sampleShowType = sampleShowType;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
