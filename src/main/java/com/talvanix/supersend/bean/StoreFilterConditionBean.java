/*
 * Wraps one result object that carries a warehouse id, a name and a list of AreaListBean entries,
 * all reached through plain getters and setters that check nothing.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class StoreFilterConditionBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String warehouseId;
        private String name;
        /**
         * The setter keeps the caller's list reference itself, so later changes to that list show
         * through getAreaList; the field is null until set.
         */
        private List<AreaListBean> areaList;

        public String getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(String warehouseId) {
            this.warehouseId = warehouseId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }
    }
}
