/*
 * Holds the data for committing a shipment as plain, mutable string properties. These cover order
 * and contract identifiers, product specifications and test requirements, and resend details. A
 * nested SaveShippingBean carries customer, factory and shipping details, and a list of
 * ProductItemListBean items is also kept. Every accessor only reads or writes its own field, with
 * no validation, parsing, defaults or copying, so each property stays null until set and any text
 * is accepted. Several same-named properties exist on both the outer and the nested object as
 * separate fields, so callers must fill each one independently.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Field declarations are scattered between the accessors, which Java allows, so moving them
 * changes nothing. No serialVersionUID is declared, so the JVM computes one from the class
 * structure, and adding, removing or retyping a field changes it for anything already serialized.
 */
public class ShipmentCommitBean implements Serializable {

    /**
     * This outer afterProcess is a separate field from SaveShippingBean.afterProcess, so setting
     * one leaves the other unchanged.
     */
    private String afterProcess;
    /**
     * Time and date values in this class are kept as strings with no format enforced, so parsing
     * and comparing them is left to callers.
     */
    private String shippingTime;
    private String slidingJoints;
    private String submitDate;
    /**
     * Stored as text like the other measurement-style fields (grams, ph, overfillRange,
     * shippingSampleMeter). Empty or non-numeric values pass through unchanged, and any arithmetic
     * needs parsing with its own error handling.
     */
    private String width;
    /**
     * Both label ids also exist on SaveShippingBean as separate fields, and nothing here copies
     * values between the two levels.
     */
    private String labelCustomizeIdFk;
    private String labelCustomizeId;
    /**
     * productName and productNo are duplicated on SaveShippingBean, and the two copies are never
     * synchronised.
     */
    private String productName;
    private String productNo;
    private String shippingProductType;

    /**
     * Kept apart from orderId and mallOmsOrderId, and nothing here links or compares these ids.
     */
    private String oldOrderId;

    /**
     * Null until set, and stored and returned by reference, so later changes a caller makes to the
     * list are visible through this bean.
     */
    private List<ProductItemListBean> saveShippingList;

    /**
     * Independent of orderContractNo and of SaveShippingBean.contractNo, so each must be set on
     * its own.
     */
    private String contractNo;

    /**
     * orderContractNo and orderContractId are separate strings, and nothing checks that they refer
     * to the same contract.
     */
    private String orderContractNo;
    private String orderContractId;

    public String getOrderContractNo() {
        return orderContractNo;
    }

    public void setOrderContractNo(String orderContractNo) {
        this.orderContractNo = orderContractNo;
    }

    public String getOrderContractId() {
        return orderContractId;
    }

    public void setOrderContractId(String orderContractId) {
        this.orderContractId = orderContractId;
    }


    //重发批量提交所需信息
    private String whetherResend;
    /**
     * sendDate and sendUserId are never required to be set together, and nothing checks them
     * against whetherResend.
     */
    private String sendDate;
    private String sendUserId;

    public String getWhetherResend() {
        return whetherResend;
    }

    /**
     * whetherResend is a String rather than a boolean, so any text is accepted and callers decide
     * which values count as a resend.
     */
    public void setWhetherResend(String whetherResend) {
        this.whetherResend = whetherResend;
    }

    public String getOldOrderId() {
        return oldOrderId;
    }

    public void setOldOrderId(String oldOrderId) {
        this.oldOrderId = oldOrderId;
    }

    public String getContractSaleId() {
        return contractSaleId;
    }

    public void setContractSaleId(String contractSaleId) {
        this.contractSaleId = contractSaleId;
    }

    /**
     * Declared after its accessors, which Java permits because field scope covers the whole class
     * body.
     */
    private String contractSaleId;

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getAfterProcess() {
        return afterProcess;
    }

    public void setAfterProcess(String afterProcess) {
        this.afterProcess = afterProcess;
    }

    public String getLabelCustomizeIdFk() {
        return labelCustomizeIdFk;
    }

    public void setLabelCustomizeIdFk(String labelCustomizeIdFk) {
        this.labelCustomizeIdFk = labelCustomizeIdFk;
    }

    public String getLabelCustomizeId() {
        return labelCustomizeId;
    }

    public void setLabelCustomizeId(String labelCustomizeId) {
        this.labelCustomizeId = labelCustomizeId;
    }

    public String getShippingProductType() {
        return shippingProductType;
    }

    public void setShippingProductType(String shippingProductType) {
        this.shippingProductType = shippingProductType;
    }

    /**
     * This baseToken is independent of SaveShippingBean.baseToken.
     */
    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    private String baseToken;

    public String getBurstFastness() {
        return burstFastness;
    }

    public void setBurstFastness(String burstFastness) {
        this.burstFastness = burstFastness;
    }

    private String burstFastness;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    private String companyId;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getFireFastness() {
        return fireFastness;
    }

    public void setFireFastness(String fireFastness) {
        this.fireFastness = fireFastness;
    }

    private String fireFastness;

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

    private String grams;

    public String getHandRequired() {
        return handRequired;
    }

    public void setHandRequired(String handRequired) {
        this.handRequired = handRequired;
    }

    private String handRequired;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    private String kind;

    public String getLightFastness() {
        return lightFastness;
    }

    public void setLightFastness(String lightFastness) {
        this.lightFastness = lightFastness;
    }

    private String lightFastness;

    public String getLightRequired() {
        return lightRequired;
    }

    public void setLightRequired(String lightRequired) {
        this.lightRequired = lightRequired;
    }

    private String lightRequired;

    public String getMoisturePerspiration() {
        return moisturePerspiration;
    }

    public void setMoisturePerspiration(String moisturePerspiration) {
        this.moisturePerspiration = moisturePerspiration;
    }

    private String moisturePerspiration;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private String orderId;

    /**
     * Despite its name the value is a plain String, and it is not checked against any enum's
     * constants.
     */
    public String getOrderTypeEnum() {
        return orderTypeEnum;
    }

    public void setOrderTypeEnum(String orderTypeEnum) {
        this.orderTypeEnum = orderTypeEnum;
    }

    private String orderTypeEnum;

    public String getOverFill() {
        return overFill;
    }

    public void setOverFill(String overFill) {
        this.overFill = overFill;
    }

    /**
     * overFill and overfillRange are stored separately, and nothing requires a range when overFill
     * is set.
     */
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

    private String overFill;
    private String overfillRange;
    private String packingRequired;

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    private String ph;

    public String getPhysicalIndicators() {
        return physicalIndicators;
    }

    public void setPhysicalIndicators(String physicalIndicators) {
        this.physicalIndicators = physicalIndicators;
    }

    private String physicalIndicators;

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

    /**
     * Each is a single string, so no splitting, counting or pairing of ids with names happens
     * here, and keeping them aligned is up to callers.
     */
    private String salesmanIds;
    private String salesmanNames;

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

    public String getSalivaFastness() {
        return salivaFastness;
    }

    public void setSalivaFastness(String salivaFastness) {
        this.salivaFastness = salivaFastness;
    }

    private String salivaFastness;

    /**
     * Returns null until setSaveShipping is called, so callers reading nested properties must set
     * or null-check it first. The same instance is returned each time, so edits made through it
     * change this bean's contents.
     */
    public SaveShippingBean getSaveShipping() {
        return saveShipping;
    }

    public void setSaveShipping(SaveShippingBean saveShipping) {
        this.saveShipping = saveShipping;
    }

    private SaveShippingBean saveShipping;

    /**
     * Held independently of orderId, and nothing here relates the two.
     */
    private String mallOmsOrderId;

    private String shippingSampleMeter;

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }


    public String getMallOmsOrderId() {
        return mallOmsOrderId;
    }


    public void setMallOmsOrderId(String mallOmsOrderId) {
        this.mallOmsOrderId = mallOmsOrderId;
    }

    /**
     * Stored as text, so any unit or numeric format is whatever the caller supplies.
     */
    public String getShippingSampleMeter() {
        return shippingSampleMeter;
    }

    public void setShippingSampleMeter(String shippingSampleMeter) {
        this.shippingSampleMeter = shippingSampleMeter;
    }

    /**
     * Static, so it can be created without an outer ShipmentCommitBean and keeps no hidden
     * reference to one. It implements Serializable itself, which serialising the outer
     * saveShipping field needs whenever that field is non-null.
     */
    public static class SaveShippingBean implements Serializable {
        /**
         * These label ids mirror the outer bean's fields but are separate storage, and setting
         * them here does not affect ShipmentCommitBean.
         */
        private String labelCustomizeIdFk;
        private String labelCustomizeId;

        private String addSoft;
        private String afterProcess;
        private String backgroundColor;
        private String baseToken;
        private String clothKind;
        private String colorNo;
        private String contractNo;
        /**
         * The customer address is split across several strings that are never combined or
         * validated here.
         */
        private String customerAddress;
        private String customerArea;
        private String customerCity;
        private String customerId;
        private String customerName;
        private String customerPhone;
        private String customerProvince;
        private String factoryAbbreviation;
        private String factoryId;
        private String factoryName;
        private String followerId;
        private String followerName;
        private String images;
        /**
         * kgMeter and volume are held as text like the outer measurement fields, so callers must
         * parse them before doing any calculation.
         */
        private String kgMeter;
        private String level;
        private String materialType;
        private String paymentMethod;
        private String printNo;
        private String remark;
        private String shipMethod;
        /**
         * shippingId and shippingType are stored as given, with no check that they match each
         * other or the outer order ids.
         */
        private String shippingId;
        private String shippingType;
        private String volume;

        private String productNo;
        private String productName;

        /**
         * customerCompanyName is independent of customerName, so both may be set, either may be
         * null and neither falls back to the other.
         */
        private String customerCompanyName;

        public String getCustomerCompanyName() {
            return customerCompanyName;
        }

        public void setCustomerCompanyName(String customerCompanyName) {
            this.customerCompanyName = customerCompanyName;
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

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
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

        public String getCustomerProvince() {
            return customerProvince;
        }

        public void setCustomerProvince(String customerProvince) {
            this.customerProvince = customerProvince;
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

        public String getFollowerId() {
            return followerId;
        }

        public void setFollowerId(String followerId) {
            this.followerId = followerId;
        }

        public String getFollowerName() {
            return followerName;
        }

        public void setFollowerName(String followerName) {
            this.followerName = followerName;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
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

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getShipMethod() {
            return shipMethod;
        }

        public void setShipMethod(String shipMethod) {
            this.shipMethod = shipMethod;
        }

        public String getShippingId() {
            return shippingId;
        }

        public void setShippingId(String shippingId) {
            this.shippingId = shippingId;
        }

        public String getShippingType() {
            return shippingType;
        }

        public void setShippingType(String shippingType) {
            this.shippingType = shippingType;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }
        /**
         * These accessors touch only the nested fields, never the outer bean's labelCustomizeId or
         * labelCustomizeIdFk.
         */
        public String getLabelCustomizeIdFk() {
            return labelCustomizeIdFk;
        }

        public void setLabelCustomizeIdFk(String labelCustomizeIdFk) {
            this.labelCustomizeIdFk = labelCustomizeIdFk;
        }

        public String getLabelCustomizeId() {
            return labelCustomizeId;
        }

        public void setLabelCustomizeId(String labelCustomizeId) {
            this.labelCustomizeId = labelCustomizeId;
        }
    }

    /**
     * The value is returned exactly as set, with no conversion or format check.
     */
    public String getShippingTime() {
        return shippingTime;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public String getSlidingJoints() {
        return slidingJoints;
    }

    public void setSlidingJoints(String slidingJoints) {
        this.slidingJoints = slidingJoints;
    }

    /**
     * submitDate and sendDate are separate strings, and nothing here orders or compares them.
     */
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWidthRequirement() {
        return widthRequirement;
    }

    public void setWidthRequirement(String widthRequirement) {
        this.widthRequirement = widthRequirement;
    }

    /**
     * unit is not tied to width or widthRequirement by any conversion here, so interpreting the
     * numbers against it is left to callers.
     */
    private String unit;
    private String widthRequirement;

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<ProductItemListBean> getSaveShippingList() {
        return saveShippingList;
    }

    /**
     * Keeps the caller's list without copying it, so later edits to that list show through
     * getSaveShippingList.
     */
    public void setSaveShippingList(List<ProductItemListBean> saveShippingList) {
        this.saveShippingList = saveShippingList;
    }

}
