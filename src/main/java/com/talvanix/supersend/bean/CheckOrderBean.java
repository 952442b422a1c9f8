/*
 * Holds one nested result record of order-check values, all kept as plain strings with a getter
 * and setter each. The outer object only wraps a single ResultBean, so callers reach every value
 * through getResult() and must handle a null result before reading any field. Nothing here parses,
 * validates or relates the values, and each setter stores what it is given, null included. Neither
 * class implements Serializable, unlike the nested result in CheckOrderCompleteBean.
 */
package com.talvanix.supersend.bean;

public class CheckOrderBean {

    /**
     * Stays null until setResult is called, and getResult returns it as is, so reading a field
     * through getResult() on a fresh instance throws NullPointerException.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an outer CheckOrderBean instance and holds
     * no reference to one.
     */
    public static class ResultBean {

        private String orderId;
        /**
         * Width and the gram values are strings, not numbers, so any arithmetic or comparison
         * needs parsing by the caller, and blank or malformed text is not rejected here.
         */
        private String width;
        private String grams;
        private String kind;
        /**
         * Kept separately from grams; the bean does not copy one to the other or keep them in
         * step.
         */
        private String gram;
        /**
         * No rule ties maxWidthInch to minWidthInch, so a maximum below the minimum is stored
         * unchanged.
         */
        private String maxWidthInch;
        private String minWidthInch;
        private String gramsShowType;
        private String widthShowType;
        /**
         * Each validate value is an independent string with no default, so an unset value reads as
         * null rather than as any false or empty marker.
         */
        private String validateBasicInfo;
        private String validateTech;
        private String validateMaterial;
        private String validateDestination;
        private String widthRequirement;
        private String orderType;
        private String contractSaleId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getGrams() {
            return grams;
        }

        public void setGrams(String grams) {
            this.grams = grams;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getWidthRequirement() {
            return widthRequirement;
        }

        public void setWidthRequirement(String widthRequirement) {
            this.widthRequirement = widthRequirement;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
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

        public String getValidateBasicInfo() {
            return validateBasicInfo;
        }

        public void setValidateBasicInfo(String validateBasicInfo) {
            this.validateBasicInfo = validateBasicInfo;
        }

        public String getValidateTech() {
            return validateTech;
        }

        public void setValidateTech(String validateTech) {
            this.validateTech = validateTech;
        }

        public String getValidateMaterial() {
            return validateMaterial;
        }

        public void setValidateMaterial(String validateMaterial) {
            this.validateMaterial = validateMaterial;
        }

        public String getValidateDestination() {
            return validateDestination;
        }

        public void setValidateDestination(String validateDestination) {
            this.validateDestination = validateDestination;
        }

        public String getContractSaleId() {
            return contractSaleId;
        }

        public void setContractSaleId(String contractSaleId) {
            this.contractSaleId = contractSaleId;
        }
    }
}
