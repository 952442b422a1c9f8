/*
 * Response listing warehouses for filtering. Each ResultBean carries warehouseId, name, the string
 * flags warehouseCanDelete and whetherDefault, a selected state, and the warehouse's AreaListBean
 * areas.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class StoreFilterBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Implements Serializable so a chosen entry can go through Java serialization. It mixes flags
     * sent as text with the boolean selected.
     */
    public static class ResultBean implements Serializable {

        private String warehouseId;
        private String name;
        /**
         * Both flags are strings, so checks must compare text, and unlike selected they have no
         * default and stay null until set.
         */
        private String warehouseCanDelete;
        private String whetherDefault;
        /**
         * A primitive boolean that starts false and is read through isSelected, so it is never
         * null even when never set.
         */
        private boolean selected;
        /**
         * Stored by reference as given, and null until setAreaList runs.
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

        public String getWarehouseCanDelete() {
            return warehouseCanDelete;
        }

        public void setWarehouseCanDelete(String warehouseCanDelete) {
            this.warehouseCanDelete = warehouseCanDelete;
        }

        public String getWhetherDefault() {
            return whetherDefault;
        }

        public void setWhetherDefault(String whetherDefault) {
            this.whetherDefault = whetherDefault;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }
    }
}
