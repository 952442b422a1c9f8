/*
 * Carries one price entry with a remark and a tax-inclusion flag, all kept as strings.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class SampleRemarkPriceListBean implements Serializable {

    private String whetherIncludeTax;
    private String remark;
    /**
     * Stored as text, so the price is never parsed or range-checked here and any number format is
     * up to the code that reads it.
     */
    private String price;

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
