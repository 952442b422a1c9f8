/*
 * Gathers the fields of one product stock order submission into a mutable object. It carries
 * contract identifiers, operator and salesman data, a delivery date, fabric measures such as
 * width, gram weight, fastness values and pH, and a list of product items. Each accessor only
 * reads or assigns its field, with no validation, defaulting or conversion, so the bean carries
 * exactly what the caller put in. Apart from the two lists, every field is a String, numeric
 * measures included, so callers parse values before doing arithmetic. A nested static class holds
 * per-product details such as color, price and unit in the same plain-accessor style.
 */
package com.talvanix.supersend.bean.order;

import com.talvanix.supersend.bean.PhysicalPropertyBean;
import com.talvanix.supersend.bean.ProductItemListBean;

import java.util.List;

/**
 * Unlike OrderContractListBean, this class does not implement Serializable, so Java serialization
 * of an instance throws NotSerializableException. Several field names differ in word order from
 * that bean's, for example operatorCopyId against copyOperatorId and productCopyOperatorId against
 * copyProductOperatorId. Copying values between the two beans must therefore map each field by
 * hand.
 */
public class ProductStockCommitBean {

    /**
     * Set and read like any other field; nothing in this class fills it, so a bean built without
     * calling setBaseToken carries null.
     */
    private String baseToken;
    private String burstFastness;
    private String companyId;
    private String contractId;
    /**
     * Here customAttribute is a List of PhysicalPropertyBean, while OrderContractListBean uses the
     * same name for a String and keeps a list of another element type. Values cannot be assigned
     * between the two beans directly.
     */
    private List<PhysicalPropertyBean> customAttribute;
    private String fireFastness;
    /**
     * gram, grams and gramsShowType have separate accessors and are not linked to one another, so
     * each one must be set on its own.
     */
    private String gram;
    private String grams;
    private String gramsShowType;
    private String handRequired;
    private String lightFastness;
    private String lightRequired;
    /**
     * Both bounds are stored exactly as given, with no check that the minimum does not exceed the
     * maximum and no conversion between these inch values and width.
     */
    private String maxWidthInch;
    private String minWidthInch;
    private String moisturePerspiration;
    private String operatorCopyId;
    private String operatorCopyName;
    private String operatorId;
    private String orderContractId;
    private String orderContractNo;
    /**
     * No code here maps this value to the orderContractType or otherOrderType codes used in
     * OrderContractListBean.
     */
    private String orderType;
    private String overFill;
    private String overfillRange;
    private String packingRequired;
    /**
     * Held as a String, so "7.0" and "7" are unequal under equals even though both parse to the
     * same number. Compare parsed values when the number itself matters.
     */
    private String ph;
    private String physicalIndicators;
    private String productCopyOperatorId;
    private String productCopyOperatorName;
    private String remark;
    /**
     * A single ID and name, where OrderContractListBean holds salesmanIdFks and salesmanNames.
     * Converting between the two means the caller picks or joins entries.
     */
    private String salesmanId;
    private String salesmanName;
    private String salivaFastness;
    private String shippingSampleMeter;
    private String slidingJoints;
    /**
     * Text as supplied; no date format is enforced or checked.
     */
    private String submitDate;
    private String width;
    private String widthRequirement;
    private String widthShowType;

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    /**
     * Declared between accessors; like every other field it starts null and changes only through
     * setSendType.
     */
    private String sendType;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stores the list handed to setProductList, not a copy, so later edits to that list by the
     * caller show up in this bean, and the getter exposes the same object.
     */
    private List<ProductItemListBean> productList;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getBurstFastness() {
        return burstFastness;
    }

    public void setBurstFastness(String burstFastness) {
        this.burstFastness = burstFastness;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public List<PhysicalPropertyBean> getCustomAttribute() {
        return customAttribute;
    }

    public void setCustomAttribute(List<PhysicalPropertyBean> customAttribute) {
        this.customAttribute = customAttribute;
    }

    public String getFireFastness() {
        return fireFastness;
    }

    public void setFireFastness(String fireFastness) {
        this.fireFastness = fireFastness;
    }

    public String getGram() {
        return gram;
    }

    public void setGram(String gram) {
        this.gram = gram;
    }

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

    public String getHandRequired() {
        return handRequired;
    }

    public void setHandRequired(String handRequired) {
        this.handRequired = handRequired;
    }

    public String getLightFastness() {
        return lightFastness;
    }

    public void setLightFastness(String lightFastness) {
        this.lightFastness = lightFastness;
    }

    public String getLightRequired() {
        return lightRequired;
    }

    public void setLightRequired(String lightRequired) {
        this.lightRequired = lightRequired;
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

    public String getMoisturePerspiration() {
        return moisturePerspiration;
    }

    public void setMoisturePerspiration(String moisturePerspiration) {
        this.moisturePerspiration = moisturePerspiration;
    }

    public String getOperatorCopyId() {
        return operatorCopyId;
    }

    public void setOperatorCopyId(String operatorCopyId) {
        this.operatorCopyId = operatorCopyId;
    }

    public String getOperatorCopyName() {
        return operatorCopyName;
    }

    public void setOperatorCopyName(String operatorCopyName) {
        this.operatorCopyName = operatorCopyName;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOrderContractId() {
        return orderContractId;
    }

    public void setOrderContractId(String orderContractId) {
        this.orderContractId = orderContractId;
    }

    public String getOrderContractNo() {
        return orderContractNo;
    }

    public void setOrderContractNo(String orderContractNo) {
        this.orderContractNo = orderContractNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOverFill() {
        return overFill;
    }

    public void setOverFill(String overFill) {
        this.overFill = overFill;
    }

    public String getOverfillRange() {
        return overfillRange;
    }

    public void setOverfillRange(String overfillRange) {
        this.overfillRange = overfillRange;
    }

    public String getPackingRequired() {
        return packingRequired;
    }

    public void setPackingRequired(String packingRequired) {
        this.packingRequired = packingRequired;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getPhysicalIndicators() {
        return physicalIndicators;
    }

    public void setPhysicalIndicators(String physicalIndicators) {
        this.physicalIndicators = physicalIndicators;
    }

    public String getProductCopyOperatorId() {
        return productCopyOperatorId;
    }

    public void setProductCopyOperatorId(String productCopyOperatorId) {
        this.productCopyOperatorId = productCopyOperatorId;
    }

    public String getProductCopyOperatorName() {
        return productCopyOperatorName;
    }

    public void setProductCopyOperatorName(String productCopyOperatorName) {
        this.productCopyOperatorName = productCopyOperatorName;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getSalivaFastness() {
        return salivaFastness;
    }

    public void setSalivaFastness(String salivaFastness) {
        this.salivaFastness = salivaFastness;
    }

    public String getShippingSampleMeter() {
        return shippingSampleMeter;
    }

    public void setShippingSampleMeter(String shippingSampleMeter) {
        this.shippingSampleMeter = shippingSampleMeter;
    }

    public String getSlidingJoints() {
        return slidingJoints;
    }

    public void setSlidingJoints(String slidingJoints) {
        this.slidingJoints = slidingJoints;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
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

    public List<ProductItemListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductItemListBean> productList) {
        this.productList = productList;
    }

    /**
     * Being static, this class can be built with new ProductStockCommitBean.ProductListBean()
     * without an outer instance, and it holds no reference to one. Its fields describe a single
     * product and are all Strings. The outer productList is typed as ProductItemListBean, so a
     * list of this type cannot be passed to setProductList.
     */
    public static class ProductListBean {

        private String addSoft;
        private String backgroundColor;
        private String clothKind;
        private String colorNo;
        private String grayColor;
        private String grayNo;
        private String image;
        private String kgMeter;
        private String kind;
        private String level;
        private String materialType;
        /**
         * price and unitPrice are separate strings. No method computes one from the other or from
         * kgMeter, so setting price to "12.5" leaves unitPrice null unless it is set too.
         */
        private String price;
        private String printNo;
        private String productName;
        private String productNo;
        /**
         * Refers to a sample only by an ID string; the bean holds no linked sample object.
         */
        private String sampleIdFk;
        private String unit;
        private String unitPrice;
        /**
         * Held as a String rather than a boolean, so the accepted values are decided by whoever
         * fills it, and null stays distinct from any explicit value.
         */
        private String whetherIncludeTax;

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

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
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

        public String getSampleIdFk() {
            return sampleIdFk;
        }

        public void setSampleIdFk(String sampleIdFk) {
            this.sampleIdFk = sampleIdFk;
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
    }
}
