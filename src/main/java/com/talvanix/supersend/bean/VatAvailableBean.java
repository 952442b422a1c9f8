/*
 * Flat holder of five strings (vatNo, unit, availableCount, availableSum and warehouseName) with
 * no nesting, validation or arithmetic.
 */
package com.talvanix.supersend.bean;

public class VatAvailableBean {

    private String vatNo;
    private String unit;
    /**
     * availableCount and availableSum are text, so comparing them numerically needs parsing first;
     * as strings, "9" sorts after "10".
     */
    private String availableCount;
    private String availableSum;
    private String warehouseName;

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(String availableCount) {
        this.availableCount = availableCount;
    }

    public String getAvailableSum() {
        return availableSum;
    }

    public void setAvailableSum(String availableSum) {
        this.availableSum = availableSum;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
