/*
 * Describes a named area linked to a parent id and a warehouse id, plus a deletability string and
 * a selection flag, all held in a mutable Serializable value without validation.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

/** A storage area of a warehouse. */
public class AreaListBean implements Serializable {
    private String name;
    private String fatherId;
    private String warehouseId;
    private String areaCanDelete;
    /**
     * Starts false whichever constructor is used and changes only through setSelected.
     */
    private boolean isSelected;

    public AreaListBean() {
    }

    /**
     * Sets only name and areaCanDelete; fatherId and warehouseId stay null.
     */
    public AreaListBean(String name, String areaCanDelete) {
        this.name = name;
        this.areaCanDelete = areaCanDelete;
    }

    /**
     * Sets the linking ids but leaves areaCanDelete null, so code that reads that field must allow
     * null for objects built this way.
     */
    public AreaListBean(String name, String fatherId, String warehouseId) {
        this.name = name;
        this.fatherId = fatherId;
        this.warehouseId = warehouseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFatherId() {
        return fatherId;
    }

    public void setFatherId(String fatherId) {
        this.fatherId = fatherId;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getAreaCanDelete() {
        return areaCanDelete;
    }

    public void setAreaCanDelete(String areaCanDelete) {
        this.areaCanDelete = areaCanDelete;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
