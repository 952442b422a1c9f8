/*
 * Describes one product line of a budget as thirty-eight text fields, each with a getter and
 * setter. It is the element type of the product lists in BudgetBean.ResultBean and
 * BudgetCommitBean. Quantities, prices and unit prices come in parallel Kg, M and Y variants for
 * both the factory and raw groups, yet nothing here converts between them or checks that they
 * agree. Because it implements Serializable, it can travel inside a serialized BudgetCommitBean.
 * All values start null, and every setter stores its argument unchanged.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived id changes when fields change, and a serialized
 * BudgetCommitBean holding older lines then fails to read back.
 */
public class BudgetProductsInfoBean implements Serializable {

    /**
     * amount is text, so summing it over a list means parsing each entry; with BigDecimal, "2.5"
     * plus "3" gives 5.5, while a null entry throws.
     */
    private String amount;
    private String averageCost;
    private String backgroundColor;
    private String addSoft;
    private String colorNo;
    /**
     * factoryKg, factoryM and factoryY are stored independently, so setting one leaves the other
     * two unchanged and they can disagree.
     */
    private String factoryKg;
    private String factoryM;
    /**
     * Price and unit price are separate fields for each unit. Nothing here multiplies unit price
     * by quantity, so factoryPriceKg is not kept equal to factoryUnitPriceKg times factoryKg.
     */
    private String factoryPriceKg;
    private String factoryPriceM;
    private String factoryPriceY;
    private String factoryUnitPriceKg;
    private String factoryUnitPriceM;
    private String factoryUnitPriceY;
    private String factoryY;
    /**
     * grayColor and grayNo are separate values, and no link between them is kept.
     */
    private String grayColor;
    private String grayNo;
    private String image;
    private String kgMeter;
    /**
     * moreOrLess and moreOrLessProductCount are independent strings, and neither is checked
     * against the other.
     */
    private String moreOrLess;
    private String moreOrLessProductCount;
    private String printNo;
    private String productName;
    private String productNo;
    /**
     * The raw price, quantity and unit price groups mirror the factory ones, with the same Kg, M
     * and Y split and the same lack of cross-checks.
     */
    private String rawPriceKg;
    private String rawPriceM;
    private String rawPriceY;
    private String rawQuantityKg;
    private String rawQuantityM;
    private String rawQuantityY;
    private String rawUnitPriceKg;
    private String rawUnitPriceM;
    private String rawUnitPriceY;
    /**
     * shrinkage is kept as text with no range or format check, so any conversion to a number
     * happens in the caller.
     */
    private String shrinkage;
    private String unit;
    private String unitPrice;
    /**
     * whetherIncludeTax is a string, not a boolean, so any value including null is accepted, and
     * callers must compare text.
     */
    private String whetherIncludeTax;
    /**
     * currentGreyUnit and currentFactoryUnit are plain strings; nothing here uses them to pick
     * which Kg, M or Y field applies.
     */
    private String currentGreyUnit;
    private String currentFactoryUnit;

    @Override
    public String toString() {
        // Builds a single line of name='value' pairs. A null field prints as 'null', e.g.
        // grayNo='null', which reads the same as a field holding the text null.
        return "BudgetProductsInfoBean{" +
                "averageCost='" + averageCost + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", addSoft='" + addSoft + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", factoryKg='" + factoryKg + '\'' +
                ", factoryM='" + factoryM + '\'' +
                ", factoryPriceKg='" + factoryPriceKg + '\'' +
                ", factoryPriceM='" + factoryPriceM + '\'' +
                ", factoryPriceY='" + factoryPriceY + '\'' +
                ", factoryUnitPriceKg='" + factoryUnitPriceKg + '\'' +
                ", factoryUnitPriceM='" + factoryUnitPriceM + '\'' +
                ", factoryUnitPriceY='" + factoryUnitPriceY + '\'' +
                ", factoryY='" + factoryY + '\'' +
                ", grayColor='" + grayColor + '\'' +
                ", grayNo='" + grayNo + '\'' +
                ", image='" + image + '\'' +
                ", kgMeter='" + kgMeter + '\'' +
                ", moreOrLess='" + moreOrLess + '\'' +
                ", moreOrLessProductCount='" + moreOrLessProductCount + '\'' +
                ", printNo='" + printNo + '\'' +
                ", productName='" + productName + '\'' +
                ", productNo='" + productNo + '\'' +
                ", rawPriceKg='" + rawPriceKg + '\'' +
                ", rawPriceM='" + rawPriceM + '\'' +
                ", rawPriceY='" + rawPriceY + '\'' +
                ", rawQuantityKg='" + rawQuantityKg + '\'' +
                ", rawQuantityM='" + rawQuantityM + '\'' +
                ", rawQuantityY='" + rawQuantityY + '\'' +
                ", rawUnitPriceKg='" + rawUnitPriceKg + '\'' +
                ", rawUnitPriceM='" + rawUnitPriceM + '\'' +
                ", rawUnitPriceY='" + rawUnitPriceY + '\'' +
                ", shrinkage='" + shrinkage + '\'' +
                ", unit='" + unit + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", whetherIncludeTax='" + whetherIncludeTax + '\'' +
                ", currentGreyUnit='" + currentGreyUnit + '\'' +
                ", currentFactoryUnit='" + currentFactoryUnit + '\'' +
                '}';
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Stores the value unchanged, with no trimming, parsing or null check, so an invalid number
     * surfaces only when a caller parses it.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrentGreyUnit() {
        return currentGreyUnit;
    }

    public void setCurrentGreyUnit(String currentGreyUnit) {
        this.currentGreyUnit = currentGreyUnit;
    }

    public String getCurrentFactoryUnit() {
        return currentFactoryUnit;
    }

    public void setCurrentFactoryUnit(String currentFactoryUnit) {
        this.currentFactoryUnit = currentFactoryUnit;
    }

    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
    }

    public String getAverageCost() {
        return averageCost;
    }

    public void setAverageCost(String averageCost) {
        this.averageCost = averageCost;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getColorNo() {
        return colorNo;
    }

    public void setColorNo(String colorNo) {
        this.colorNo = colorNo;
    }

    public String getFactoryKg() {
        return factoryKg;
    }

    public void setFactoryKg(String factoryKg) {
        this.factoryKg = factoryKg;
    }

    public String getFactoryM() {
        return factoryM;
    }

    public void setFactoryM(String factoryM) {
        this.factoryM = factoryM;
    }

    public String getFactoryPriceKg() {
        return factoryPriceKg;
    }

    public void setFactoryPriceKg(String factoryPriceKg) {
        this.factoryPriceKg = factoryPriceKg;
    }

    public String getFactoryPriceM() {
        return factoryPriceM;
    }

    public void setFactoryPriceM(String factoryPriceM) {
        this.factoryPriceM = factoryPriceM;
    }

    public String getFactoryPriceY() {
        return factoryPriceY;
    }

    public void setFactoryPriceY(String factoryPriceY) {
        this.factoryPriceY = factoryPriceY;
    }

    public String getFactoryUnitPriceKg() {
        return factoryUnitPriceKg;
    }

    public void setFactoryUnitPriceKg(String factoryUnitPriceKg) {
        this.factoryUnitPriceKg = factoryUnitPriceKg;
    }

    public String getFactoryUnitPriceM() {
        return factoryUnitPriceM;
    }

    public void setFactoryUnitPriceM(String factoryUnitPriceM) {
        this.factoryUnitPriceM = factoryUnitPriceM;
    }

    public String getFactoryUnitPriceY() {
        return factoryUnitPriceY;
    }

    public void setFactoryUnitPriceY(String factoryUnitPriceY) {
        this.factoryUnitPriceY = factoryUnitPriceY;
    }

    public String getFactoryY() {
        return factoryY;
    }

    public void setFactoryY(String factoryY) {
        this.factoryY = factoryY;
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

    public String getKgMeter() {
        return kgMeter;
    }

    /**
     * Independent of factoryKg and factoryM, so changing it recalculates neither.
     */
    public void setKgMeter(String kgMeter) {
        this.kgMeter = kgMeter;
    }

    public String getMoreOrLess() {
        return moreOrLess;
    }

    public void setMoreOrLess(String moreOrLess) {
        this.moreOrLess = moreOrLess;
    }

    public String getMoreOrLessProductCount() {
        return moreOrLessProductCount;
    }

    public void setMoreOrLessProductCount(String moreOrLessProductCount) {
        this.moreOrLessProductCount = moreOrLessProductCount;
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

    public String getRawPriceKg() {
        return rawPriceKg;
    }

    public void setRawPriceKg(String rawPriceKg) {
        this.rawPriceKg = rawPriceKg;
    }

    public String getRawPriceM() {
        return rawPriceM;
    }

    public void setRawPriceM(String rawPriceM) {
        this.rawPriceM = rawPriceM;
    }

    public String getRawPriceY() {
        return rawPriceY;
    }

    public void setRawPriceY(String rawPriceY) {
        this.rawPriceY = rawPriceY;
    }

    public String getRawQuantityKg() {
        return rawQuantityKg;
    }

    /**
     * Quantities in the raw group are set one unit at a time, so rawQuantityM and rawQuantityY
     * keep their old values after this call.
     */
    public void setRawQuantityKg(String rawQuantityKg) {
        this.rawQuantityKg = rawQuantityKg;
    }

    public String getRawQuantityM() {
        return rawQuantityM;
    }

    public void setRawQuantityM(String rawQuantityM) {
        this.rawQuantityM = rawQuantityM;
    }

    public String getRawQuantityY() {
        return rawQuantityY;
    }

    public void setRawQuantityY(String rawQuantityY) {
        this.rawQuantityY = rawQuantityY;
    }

    public String getRawUnitPriceKg() {
        return rawUnitPriceKg;
    }

    public void setRawUnitPriceKg(String rawUnitPriceKg) {
        this.rawUnitPriceKg = rawUnitPriceKg;
    }

    public String getRawUnitPriceM() {
        return rawUnitPriceM;
    }

    public void setRawUnitPriceM(String rawUnitPriceM) {
        this.rawUnitPriceM = rawUnitPriceM;
    }

    public String getRawUnitPriceY() {
        return rawUnitPriceY;
    }

    public void setRawUnitPriceY(String rawUnitPriceY) {
        this.rawUnitPriceY = rawUnitPriceY;
    }

    public String getShrinkage() {
        return shrinkage;
    }

    public void setShrinkage(String shrinkage) {
        this.shrinkage = shrinkage;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * unit is free text; nothing here restricts it to the Kg, M or Y variants the other fields
     * use.
     */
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

    /**
     * Accepts any text with no normalization to a fixed set of values, so callers comparing it
     * must match the exact spelling they stored.
     */
    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }

}
