/*
 * Wraps a single result record for a completed order check, with order, width, grams, kind, order
 * type and several validate values kept as strings. Only the nested ResultBean implements
 * Serializable and the outer wrapper does not, so only the inner record can be written with Java
 * serialization. Setters store their inputs unchanged.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class CheckOrderCompleteBean {

    /**
     * Null until setResult runs, so callers must check it before reading any field.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so serializing it needs no outer instance. With no serialVersionUID declared,
     * the JVM derives one from the class shape, and changing its members makes earlier serialized
     * copies unreadable.
     */
    public static class ResultBean implements Serializable{

        private String orderId;
        private String width;
        private String grams;
        private String kind;
        private String validateBasicInfo;
        private String widthRequirement;
        /**
         * Unlike CheckOrderBean's result, this record has factory and follower validate values and
         * lacks the tech and material ones. The two classes share no supertype, so values must be
         * copied field by field between them.
         */
        private String validateFactory;
        private String validateDestination;
        private String validateFollower;
        private String orderType;

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getWidthRequirement() {
            return widthRequirement;
        }

        public void setWidthRequirement(String widthRequirement) {
            this.widthRequirement = widthRequirement;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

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

        public String getValidateBasicInfo() {
            return validateBasicInfo;
        }

        public void setValidateBasicInfo(String validateBasicInfo) {
            this.validateBasicInfo = validateBasicInfo;
        }

        public String getValidateFactory() {
            return validateFactory;
        }

        public void setValidateFactory(String validateFactory) {
            this.validateFactory = validateFactory;
        }

        public String getValidateDestination() {
            return validateDestination;
        }

        public void setValidateDestination(String validateDestination) {
            this.validateDestination = validateDestination;
        }

        public String getValidateFollower() {
            return validateFollower;
        }

        public void setValidateFollower(String validateFollower) {
            this.validateFollower = validateFollower;
        }
    }
}
