/*
 * Gathers a sample mall template's values into one mutable object: a baseToken and equipment
 * string, then the template id and name, store, company and operator, display types, mall image,
 * colour-card prices and tax flags in two currencies, stock, bulk and batch-sharing settings, and
 * a list of product parameters. Apart from that list, every field is a String, and each accessor
 * only stores or returns its field, with no validation, defaults or links between fields. Its
 * field names line up with SampleTemplateDTO, minus that type's mallProductParameter, createTime,
 * updateTime and status, so values can be moved across name for name.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so any field not set stays null.
 */
public class SaveSampleMallTemplateRequest {
    /**
     * Held next to the template fields with no presence or format check, so a null or empty token
     * is returned unchanged by getBaseToken.
     */
    private String baseToken;
    /**
     * Colour-card prices in dollars and RMB, each with an include-tax flag, are separate strings,
     * and whetherColorCardToll sits between them; declaration order has no effect on the
     * accessors, and no setter requires a price to accompany the toll flag.
     */
    private String colorCardDollarPrice;
    private String whetherColorCardToll;
    private String colorCardDollarPriceWhetherIncludeTax;
    private String colorCardRmbPrice;
    private String colorCardRmbPriceWhetherIncludeTax;
    private String companyId;
    /**
     * Like baseToken, a free string with no check applied.
     */
    private String equipment;
    private String imageShowType;
    private String operatorId;
    private String operatorName;
    private String sampleShowType;
    private String sampleTemplateId;
    /**
     * The stock count and unit are unparsed strings, independent of the whetherShowStock flag.
     */
    private String stockNumber;
    private String stockUnit;
    private String storeId;
    private String storeName;
    private String templateName;
    /**
     * whetherBatchSharing, whetherProvideColorCard, whetherShowMall and whetherShowStock are
     * string flags, with no allowed values enforced.
     */
    private String whetherBatchSharing;
    private String whetherProvideColorCard;
    private String whetherShowMall;
    private String whetherShowStock;
    /**
     * The mall image is a single string, stored and returned unchanged.
     */
    private String mallImage;
    /**
     * bulkNumber and whetherOpenBulk are set separately; turning the flag on does not require or
     * fill in the number.
     */
    private String bulkNumber;
    private String whetherOpenBulk;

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

    /**
     * Returns productParameterList, which is declared below; field order does not matter in Java,
     * and the list comes back as the same instance that was set.
     */
    public List<SampleProductParameterDTO> getProductParameterList() {
        return productParameterList;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so a null argument leaves the
     * getter returning null.
     */
    public void setProductParameterList(List<SampleProductParameterDTO> productParameterList) {
        this.productParameterList = productParameterList;
    }

    private List<SampleProductParameterDTO> productParameterList;

    public String getMallImage() {
        return mallImage;
    }

    public void setMallImage(String mallImage) {
        this.mallImage = mallImage;
    }

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getColorCardDollarPrice() {
        return colorCardDollarPrice;
    }

    public void setColorCardDollarPrice(String colorCardDollarPrice) {
        this.colorCardDollarPrice = colorCardDollarPrice;
    }

    public String getWhetherColorCardToll() {
        return whetherColorCardToll;
    }

    public void setWhetherColorCardToll(String whetherColorCardToll) {
        this.whetherColorCardToll = whetherColorCardToll;
    }

    public String getColorCardDollarPriceWhetherIncludeTax() {
        return colorCardDollarPriceWhetherIncludeTax;
    }

    public void setColorCardDollarPriceWhetherIncludeTax(String colorCardDollarPriceWhetherIncludeTax) {
        this.colorCardDollarPriceWhetherIncludeTax = colorCardDollarPriceWhetherIncludeTax;
    }

    public String getColorCardRmbPrice() {
        return colorCardRmbPrice;
    }

    public void setColorCardRmbPrice(String colorCardRmbPrice) {
        this.colorCardRmbPrice = colorCardRmbPrice;
    }

    public String getColorCardRmbPriceWhetherIncludeTax() {
        return colorCardRmbPriceWhetherIncludeTax;
    }

    public void setColorCardRmbPriceWhetherIncludeTax(String colorCardRmbPriceWhetherIncludeTax) {
        this.colorCardRmbPriceWhetherIncludeTax = colorCardRmbPriceWhetherIncludeTax;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getImageShowType() {
        return imageShowType;
    }

    public void setImageShowType(String imageShowType) {
        this.imageShowType = imageShowType;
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

    public String getSampleShowType() {
        return sampleShowType;
    }

    public void setSampleShowType(String sampleShowType) {
        this.sampleShowType = sampleShowType;
    }

    public String getSampleTemplateId() {
        return sampleTemplateId;
    }

    public void setSampleTemplateId(String sampleTemplateId) {
        this.sampleTemplateId = sampleTemplateId;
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

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getWhetherBatchSharing() {
        return whetherBatchSharing;
    }

    public void setWhetherBatchSharing(String whetherBatchSharing) {
        this.whetherBatchSharing = whetherBatchSharing;
    }

    public String getWhetherProvideColorCard() {
        return whetherProvideColorCard;
    }

    public void setWhetherProvideColorCard(String whetherProvideColorCard) {
        this.whetherProvideColorCard = whetherProvideColorCard;
    }

    public String getWhetherShowMall() {
        return whetherShowMall;
    }

    public void setWhetherShowMall(String whetherShowMall) {
        this.whetherShowMall = whetherShowMall;
    }

    public String getWhetherShowStock() {
        return whetherShowStock;
    }

    public void setWhetherShowStock(String whetherShowStock) {
        this.whetherShowStock = whetherShowStock;
    }
}
