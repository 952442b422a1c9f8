/*
 * Holds a result with three independent string flags: validatePurchase, validateOrder and
 * validateShipping. The bean combines none of them, so any overall answer comes from the caller
 * reading all three.
 */
package com.talvanix.supersend.bean;

public class ValidateFinishContractBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Kept as strings rather than booleans, so a check must compare text, and null stands for
         * a value that was never set.
         */
        private String validatePurchase;
        private String validateOrder;
        private String validateShipping;

        public String getValidatePurchase() {
            return validatePurchase;
        }

        public void setValidatePurchase(String validatePurchase) {
            this.validatePurchase = validatePurchase;
        }

        public String getValidateOrder() {
            return validateOrder;
        }

        public void setValidateOrder(String validateOrder) {
            this.validateOrder = validateOrder;
        }

        public String getValidateShipping() {
            return validateShipping;
        }

        public void setValidateShipping(String validateShipping) {
            this.validateShipping = validateShipping;
        }
    }
}
