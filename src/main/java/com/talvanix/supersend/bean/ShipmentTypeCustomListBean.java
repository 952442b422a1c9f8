/*
 * Response listing shipping methods, each given as a numeric shippingMethodId with its shipMethod
 * label.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ShipmentTypeCustomListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * A primitive int, so a missing value reads as 0 rather than null and cannot be told apart
         * from a real id of 0.
         */
        private int shippingMethodId;
        private String shipMethod;

        public int getShippingMethodId() {
            return shippingMethodId;
        }

        public void setShippingMethodId(int shippingMethodId) {
            this.shippingMethodId = shippingMethodId;
        }

        public String getShipMethod() {
            return shipMethod;
        }

        public void setShipMethod(String shipMethod) {
            this.shipMethod = shipMethod;
        }
    }
}
