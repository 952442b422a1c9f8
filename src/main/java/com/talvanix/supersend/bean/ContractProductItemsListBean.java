/*
 * Holds twenty-four String properties, each with its own getter and setter and no logic between
 * them. Unset properties stay null, and nothing is parsed or validated. None of equals, hashCode
 * or toString is overridden, so instances compare by identity even when every value matches.
 */
package com.talvanix.supersend.bean;

public class ContractProductItemsListBean {

    private String addSoft;
    private String backgroundColor;
    private String colorNo;
    /**
     * contractIdFk and sampleIdFk hold keys as text with no check that they refer to anything.
     * They are set independently of contractProductItemsId, so changing one never updates another.
     */
    private String contractIdFk;
    private String contractProductItemsId;
    private String contractType;
    private String gauzeDensity;
    /**
     * greyCloth and greyClothNo are separate fields with separate accessors, and writing one
     * leaves the other unchanged.
     */
    private String greyCloth;
    private String greyClothNo;
    private String image;
    /**
     * kgMeter, price and unitPrice are Strings that nothing here computes from one another. A
     * caller that relates them must parse each one and handle null or non-numeric text itself.
     */
    private String kgMeter;
    private String materialProperty;
    private String needleInches;
    private String price;
    private String printNo;
    private String processTechnology;
    private String productName;
    private String productNo;
    private String sampleIdFk;
    private String techType;
    private String unit;
    private String unitPrice;
    /**
     * whetherIncludeTax is a String rather than a boolean, so the accepted values are not fixed by
     * this class and null stays distinct from any value meaning no.
     */
    private String whetherIncludeTax;
    private String yarnSticks;

    /**
     * The backgroundColor and image accessors come first, then the rest follow alphabetically,
     * unlike the field order. The order has no effect, so new accessors can be placed anywhere.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
    }

    public String getColorNo() {
        return colorNo;
    }

    public void setColorNo(String colorNo) {
        this.colorNo = colorNo;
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

    public String getGauzeDensity() {
        return gauzeDensity;
    }

    public void setGauzeDensity(String gauzeDensity) {
        this.gauzeDensity = gauzeDensity;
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

    public String getKgMeter() {
        return kgMeter;
    }

    public void setKgMeter(String kgMeter) {
        this.kgMeter = kgMeter;
    }

    public String getMaterialProperty() {
        return materialProperty;
    }

    public void setMaterialProperty(String materialProperty) {
        this.materialProperty = materialProperty;
    }

    public String getNeedleInches() {
        return needleInches;
    }

    public void setNeedleInches(String needleInches) {
        this.needleInches = needleInches;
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

    public String getProcessTechnology() {
        return processTechnology;
    }

    public void setProcessTechnology(String processTechnology) {
        this.processTechnology = processTechnology;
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

    public String getSampleIdFk() {
        return sampleIdFk;
    }

    public void setSampleIdFk(String sampleIdFk) {
        this.sampleIdFk = sampleIdFk;
    }

    public String getTechType() {
        return techType;
    }

    public void setTechType(String techType) {
        this.techType = techType;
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

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }

    /**
     * Like every getter here, this returns the stored text unchanged, or null if the setter never
     * ran.
     */
    public String getYarnSticks() {
        return yarnSticks;
    }

    public void setYarnSticks(String yarnSticks) {
        this.yarnSticks = yarnSticks;
    }
}
