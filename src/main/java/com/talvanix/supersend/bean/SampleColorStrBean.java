/*
 * Carries a result plus trackimageurl and thumbnailimage, with a ResultBean that describes one
 * sample through mostly String fields and two lists. supplierList holds SupplierListBean elements
 * and colorPrintImageList holds ProductItemListBean elements; every other value is text. Accessors
 * only read or assign, with no parsing, validation or copying, so null, empty and malformed values
 * pass through unchanged, and never-set fields read null.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SampleColorStrBean {


    /**
     * Null until setResult, so check it before reading nested values through getResult().
     */
    private ResultBean result;
    private String trackimageurl;
    private String thumbnailimage;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getTrackimageurl() {
        return trackimageurl;
    }

    public void setTrackimageurl(String trackimageurl) {
        this.trackimageurl = trackimageurl;
    }

    public String getThumbnailimage() {
        return thumbnailimage;
    }

    public void setThumbnailimage(String thumbnailimage) {
        this.thumbnailimage = thumbnailimage;
    }

    /**
     * SameLightBean.ResultBean shares this simple name but is a different type with different
     * fields, so code using both must qualify each with its outer class.
     */
    public static class ResultBean {

        /**
         * sampleId, companyId and operatingUserId are Strings, unlike the int operatorId in
         * SameLightBean.ResultBean, so they compare as text, where "7" and "07" are different
         * values.
         */
        private String sampleId;
        private String companyId;
        private String operatingUserId;
        private String productName;
        private String productNo;
        private String ingredient;
        private String specification;
        private String width;
        private String widthRequirement;
        private String grams;
        /**
         * classification, clothKind, materialType and kind are free text; no set of allowed values
         * is enforced.
         */
        private String classification;
        /**
         * whetherIncludeTax is a String rather than a boolean; the class fixes no yes/no encoding,
         * so callers must agree on the text they compare against.
         */
        private String whetherIncludeTax;
        private String unit;
        private String clothKind;
        /**
         * price is text; computing with it means parsing it and handling null or empty first.
         */
        private String price;
        /**
         * overtRemark and hideRemark are separate values; setting one leaves the other unchanged,
         * and getHideRemark is public like every other getter.
         */
        private String overtRemark;
        private String shrinkage;
        private String technology;
        /**
         * gauzeDensity, needleInches, yarnSticks and twist are likewise unparsed text.
         */
        private String gauzeDensity;
        private String needleInches;
        private String yarnSticks;
        private String twist;
        private String hideRemark;
        private String internalImage;
        private String level;
        /**
         * createTime is a String here, whereas SameLightBean.ResultBean keeps createTime as a
         * long, so moving values between the two needs conversion.
         */
        private String createTime;
        private String colorNo;
        private String printNo;
        private String backgroundColor;
        /**
         * grayColor and grayNo, like colorNo and printNo, are independent Strings with no
         * consistency check between them.
         */
        private String grayColor;
        private String grayNo;
        private String edgeType;
        /**
         * Independent of colorPrintImageList; setting the list does not update this value, so the
         * two can disagree if only one is set.
         */
        private String firstColorPrintImage;
        private String materialType;
        /**
         * factoryList is one String while supplierList below is a real List, so only the latter
         * allows element access without parsing.
         */
        private String factoryList;
        private String kind;
        /**
         * totalPage is text; a page loop must parse it and decide what to do on null or
         * non-numeric input.
         */
        private String totalPage;
        private String addSoft;
        /**
         * Both lists stay null until set, which is different from an empty list, so iterate only
         * after a null check.
         */
        private List<SupplierListBean> supplierList;
        /**
         * The element type is ProductItemListBean, whatever the field name suggests.
         */
        private List<ProductItemListBean> colorPrintImageList;

        public String getEdgeType() {
            return edgeType;
        }

        public void setEdgeType(String edgeType) {
            this.edgeType = edgeType;
        }

        public String getSampleId() {
            return sampleId;
        }

        public void setSampleId(String sampleId) {
            this.sampleId = sampleId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getOperatingUserId() {
            return operatingUserId;
        }

        public void setOperatingUserId(String operatingUserId) {
            this.operatingUserId = operatingUserId;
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

        public String getIngredient() {
            return ingredient;
        }

        public void setIngredient(String ingredient) {
            this.ingredient = ingredient;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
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

        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
        }

        public String getClassification() {
            return classification;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }

        public String getWhetherIncludeTax() {
            return whetherIncludeTax;
        }

        public void setWhetherIncludeTax(String whetherIncludeTax) {
            this.whetherIncludeTax = whetherIncludeTax;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getClothKind() {
            return clothKind;
        }

        public void setClothKind(String clothKind) {
            this.clothKind = clothKind;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOvertRemark() {
            return overtRemark;
        }

        public void setOvertRemark(String overtRemark) {
            this.overtRemark = overtRemark;
        }

        public String getShrinkage() {
            return shrinkage;
        }

        public void setShrinkage(String shrinkage) {
            this.shrinkage = shrinkage;
        }

        public String getTechnology() {
            return technology;
        }

        public void setTechnology(String technology) {
            this.technology = technology;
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

        public String getTwist() {
            return twist;
        }

        public void setTwist(String twist) {
            this.twist = twist;
        }

        public String getHideRemark() {
            return hideRemark;
        }

        public void setHideRemark(String hideRemark) {
            this.hideRemark = hideRemark;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getFirstColorPrintImage() {
            return firstColorPrintImage;
        }

        public void setFirstColorPrintImage(String firstColorPrintImage) {
            this.firstColorPrintImage = firstColorPrintImage;
        }

        public String getFactoryList() {
            return factoryList;
        }

        public void setFactoryList(String factoryList) {
            this.factoryList = factoryList;
        }

        /**
         * Returns the stored reference itself, so adding or removing elements through it changes
         * this bean's list.
         */
        public List<SupplierListBean> getSupplierList() {
            return supplierList;
        }

        /**
         * Keeps the caller's list reference without copying; later changes the caller makes to
         * that list show up here.
         */
        public void setSupplierList(List<SupplierListBean> supplierList) {
            this.supplierList = supplierList;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public List<ProductItemListBean> getColorPrintImageList() {
            return colorPrintImageList;
        }

        /**
         * Shares the list reference the same way setSupplierList does.
         */
        public void setColorPrintImageList(List<ProductItemListBean> colorPrintImageList) {
            this.colorPrintImageList = colorPrintImageList;
        }
    }

}
