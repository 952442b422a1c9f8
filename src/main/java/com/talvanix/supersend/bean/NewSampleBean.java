/*
 * Holds one sample's descriptive fields and three nested lists: per-colour image entries, factory
 * entries and supplier entries, all as mutable properties with plain getters and setters. Every
 * scalar value is kept as a String, including ones that read like quantities such as grams, width
 * and price. Nothing here parses, trims, range-checks or converts them, so callers must do that
 * themselves. Fields stay null until set, and the lists are stored and returned by reference, so a
 * caller that mutates a list obtained from a getter changes this bean's contents too.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * Only the implicit constructor exists, so a new instance has every field null and must be filled
 * through the setters before its values mean anything.
 */
public class NewSampleBean {

    private String productName;
    private String productNo;
    private String kind;
    private String ingredient;
    /**
     * Grams and width are text rather than numbers, so a value like "180" and one like "180g" are
     * both stored as they stand. Any arithmetic on them needs an explicit parse by the caller,
     * which must handle null and non-numeric text.
     */
    private String grams;
    private String width;
    private String technology;
    private String yarnSticks;
    private String addSoft;
    private String grayColor;
    private String colorNo;
    private String backgroundColor;
    private String grayNo;
    /**
     * Sample-level price, separate from the price on each FactoryListBean and SupplierListBean
     * entry. Setting one does not update the others, so code that changes pricing must decide
     * which copy it reads.
     */
    private String price;
    private String printNo;
    /**
     * companyId, sampleId and operatingUserId are identifiers kept as text, and nothing here
     * checks that they are non-empty.
     */
    private String companyId;
    private String sampleId;
    private String unit;
    private String clothKind;
    /**
     * A String rather than a boolean, so whatever flag value a caller sets is stored verbatim and
     * must be compared as text; null only means it was never set.
     */
    private String  whetherIncludeTax;
    private String operatingUserId;
    private String level;
    private String gauzeDensity;
    private String widthRequirement;
    private String  materialType;
    private String classification;


    private String specification;
    private String needleInches;
    private String twist;//捻度

    private String overtRemark;
    private String hideRemark;

    private String shrinkage;

    /**
     * Carried on the bean next to the sample data and, like every other field, stored and returned
     * unchanged with no check.
     */
    private String baseToken;

    /**
     * Each ColorPrintImageListBean repeats the colour fields found on this class, and the two sets
     * are independent. The top-level grayColor or colorNo is neither derived from nor synced with
     * the list.
     */
    private List<ColorPrintImageListBean> colorPrintImageList;
    /**
     * A single String, unlike the list of colour images, so it holds only one value at a time.
     */
    private String internalImage;
    /**
     * factoryList and supplierList start null rather than empty, so code that iterates them must
     * handle null.
     */
    private List<FactoryListBean> factoryList;
    private List<SupplierListBean> supplierList;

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

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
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

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<ColorPrintImageListBean> getColorPrintImageList() {
        return colorPrintImageList;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show up here; null is accepted.
     */
    public void setColorPrintImageList(List<ColorPrintImageListBean> colorPrintImageList) {
        this.colorPrintImageList = colorPrintImageList;
    }

    public String getGauzeDensity() {
        return gauzeDensity;
    }

    public void setGauzeDensity(String gauzeDensity) {
        this.gauzeDensity = gauzeDensity;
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

    public String getHideRemark() {
        return hideRemark;
    }

    public void setHideRemark(String hideRemark) {
        this.hideRemark = hideRemark;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public String getInternalImage() {
        return internalImage;
    }

    public void setInternalImage(String internalImage) {
        this.internalImage = internalImage;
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

    public String getNeedleInches() {
        return needleInches;
    }

    public void setNeedleInches(String needleInches) {
        this.needleInches = needleInches;
    }

    public String getOperatingUserId() {
        return operatingUserId;
    }

    public void setOperatingUserId(String operatingUserId) {
        this.operatingUserId = operatingUserId;
    }

    public String getOvertRemark() {
        return overtRemark;
    }

    public void setOvertRemark(String overtRemark) {
        this.overtRemark = overtRemark;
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

    public String getSampleId() {
        return sampleId;
    }

    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }

    public String getShrinkage() {
        return shrinkage;
    }

    public void setShrinkage(String shrinkage) {
        this.shrinkage = shrinkage;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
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

    public String getYarnSticks() {
        return yarnSticks;
    }

    public void setYarnSticks(String yarnSticks) {
        this.yarnSticks = yarnSticks;
    }

    /**
     * Same reference behaviour as the colour list: the getter hands back the stored list and the
     * setter keeps the caller's list, which may be null.
     */
    public List<FactoryListBean> getFactoryList() {
        return factoryList;
    }

    public void setFactoryList(List<FactoryListBean> factoryList) {
        this.factoryList = factoryList;
    }

    public List<SupplierListBean> getSupplierList() {
        return supplierList;
    }

    public void setSupplierList(List<SupplierListBean> supplierList) {
        this.supplierList = supplierList;
    }

    /**
     * Static nested type, so it can be created without an outer NewSampleBean. Each entry pairs
     * one image String with its own copy of the colour, gray, print and addSoft values.
     */
    public static class ColorPrintImageListBean {

        private String image;
        private String grayColor;
        private String colorNo;
        private String backgroundColor;
        private String grayNo;
        private String printNo;
        private String addSoft;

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

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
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

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }
    }

    /**
     * One factory entry for the sample. Its price is per factory and separate from the outer price
     * field. sampleFactoryId is held apart from factoryId, so an entry carries both identifiers.
     */
    public static class FactoryListBean {

        private String contractor;
        private String factoryAbbreviation;
        private String factoryId;
        private String factoryName;
        private String tel;
        private String price;
        private String sampleFactoryId;

        public String getContractor() {
            return contractor;
        }

        public void setContractor(String contractor) {
            this.contractor = contractor;
        }

        public String getFactoryAbbreviation() {
            return factoryAbbreviation;
        }

        public void setFactoryAbbreviation(String factoryAbbreviation) {
            this.factoryAbbreviation = factoryAbbreviation;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSampleFactoryId() {
            return sampleFactoryId;
        }

        public void setSampleFactoryId(String sampleFactoryId) {
            this.sampleFactoryId = sampleFactoryId;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }

    /**
     * One supplier entry for the sample. Like FactoryListBean it has contractor, price and tel. It
     * also has its own productNo, independent of the outer one, and a sampleSupplierId held apart
     * from supplierId.
     */
    public static class SupplierListBean {

        private String contractor;
        private String price;
        private String productNo;
        private String sampleSupplierId;
        private String supplierAbbreviation;
        private String supplierId;
        private String supplierName;
        private String tel;

        public String getContractor() {
            return contractor;
        }

        public void setContractor(String contractor) {
            this.contractor = contractor;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * This productNo belongs to the supplier entry only; the outer bean's getProductNo does
         * not read it.
         */
        public String getProductNo() {
            return productNo;
        }

        public void setProductNo(String productNo) {
            this.productNo = productNo;
        }

        public String getSampleSupplierId() {
            return sampleSupplierId;
        }

        public void setSampleSupplierId(String sampleSupplierId) {
            this.sampleSupplierId = sampleSupplierId;
        }

        public String getSupplierAbbreviation() {
            return supplierAbbreviation;
        }

        public void setSupplierAbbreviation(String supplierAbbreviation) {
            this.supplierAbbreviation = supplierAbbreviation;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
