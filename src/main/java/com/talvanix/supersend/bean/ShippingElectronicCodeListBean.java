/*
 * Holds one shipping electronic-code record as a plain data carrier. It records an id, the task
 * and order the record belongs to, measured, billing, shipment and equivalent quantities with
 * their units and totals, fabric identifiers such as vat, color and print numbers, prices, amounts
 * and invoice flags. Every value, quantities and money included, is kept as a String, so nothing
 * here parses, adds or rounds, and callers must convert before computing. Per-row breakdowns sit
 * in four lists of small nested beans, each row carrying volume, kgMeter and unit, and the whole
 * record, rows included, implements Serializable.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 物流电子码
 */

public class ShippingElectronicCodeListBean implements Serializable {
    /**
     * Record identifier. Like every field here it starts as null and stays null until its setter
     * runs, and nothing checks its format or uniqueness.
     */
    private String id;

    //任务ID
    private String shippingTaskId;
    //订单ID
    private String orderId;

    //重量/米
    private String kgMeter;
    //公斤/米
    private String unit;

    //开单重量/米
    private String billingKgMeter;

    //开单公斤/米
    private String billingUnit;

    //发货重量/米
    private String shipmentKgMeter;

    //发货公斤/米
    private String shipmentUnit;

    //等效重量/米
    private String equalKgMeter;

    //等效公斤/米
    private String equalUnit;


    //合计重量/米
    private String sumVolume;


    //合计公斤/米
    private String sumKgMeter;

    //合计开单重量/米
    private String sumBillingKgMeter;

    //合计开单公斤/米
    private String sumBillingVolume;

    //合计发货重量/米
    private String sumShippingKgMeter;

    //合计发货公斤/米
    private String sumShippingVolume;

    //缸号
    private String vatNo;

    //色号
    private String colorNo;

    //印花号
    private String printNo;

    //底色
    private String backgroundColor;

    //灰色
    private String grayColor;

    //灰色号
    private String grayNo;

    //创建时间
    private String createTime;

    //新增软件
    private String addSoft;

    //是否具备发货
    private String whetherShipping;

    //发货单价(元/KG)
    private String shippingUnitPrice;

    //开单单价(元/KG)
    private String billingUnitPrice;

    //发货金额(元)
    private String shippingAmount;

    //开单金额(元)
    private String billingAmount;

    /**
     * Product name has no label comment and is plain pass-through text, like the labelled fields
     * above.
     */
    private String productName;

    /**
     * Product number is stored as text, so leading zeros or letters survive unchanged.
     */
    private String productNo;

    /**
     * Generic unit price, separate from shippingUnitPrice and billingUnitPrice. Setting one never
     * updates the others, and no amount is recomputed from it.
     */
    private String unitPrice;

    /**
     * The invoice and tax flags are Strings rather than booleans, so callers must compare the
     * exact text they receive. The general, billing and shipment invoice flags are independent
     * values.
     */
    private String whetherInvoice;
    private String billingWhetherInvoice;
    private String shipmentWhetherInvoice;
    /**
     * Tax-inclusion flag. It is read and written on its own, and no price or amount in this record
     * is adjusted by it.
     */
    private String whetherIncludeTax;

    /**
     * Reads only shipmentWhetherInvoice and never falls back to whetherInvoice or
     * billingWhetherInvoice when it is null.
     */
    public String getShipmentWhetherInvoice() {
        return shipmentWhetherInvoice;
    }

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }

    public void setShipmentWhetherInvoice(String shipmentWhetherInvoice) {
        this.shipmentWhetherInvoice = shipmentWhetherInvoice;
    }

    public String getBillingWhetherInvoice() {
        return billingWhetherInvoice;
    }

    public void setBillingWhetherInvoice(String billingWhetherInvoice) {
        this.billingWhetherInvoice = billingWhetherInvoice;
    }

    /**
     * Returns the generic price exactly as stored, with no currency or unit conversion.
     */
    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getWhetherInvoice() {
        return whetherInvoice;
    }

    public void setWhetherInvoice(String whetherInvoice) {
        this.whetherInvoice = whetherInvoice;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Per-row breakdowns. The getters hand back the stored list itself, so adding to or clearing
     * the returned list changes this record, and the setters keep the caller's list reference as
     * given.
     */
    private List<KgMeterListBean> kgMeterList;
    /**
     * Billing and shipment rows share one nested type, so a change to
     * BillingShipmentKgMeterListBean alters the shape of both lists at once.
     */
    private List<BillingShipmentKgMeterListBean> billingKgMeterList;
    /**
     * Serializing the record writes these lists too, so the list implementation stored here must
     * itself be serializable, as ArrayList is.
     */
    private List<BillingShipmentKgMeterListBean> shipmentKgMeterList;
    /**
     * Equivalent-quantity rows. This stays null until set, so iterate only after a null check.
     */
    private List<EqualKgMeterListBean> equalKgMeterList;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShippingTaskId() {
        return shippingTaskId;
    }

    public void setShippingTaskId(String shippingTaskId) {
        this.shippingTaskId = shippingTaskId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getKgMeter() {
        return kgMeter;
    }

    public void setKgMeter(String kgMeter) {
        this.kgMeter = kgMeter;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBillingKgMeter() {
        return billingKgMeter;
    }

    public void setBillingKgMeter(String billingKgMeter) {
        this.billingKgMeter = billingKgMeter;
    }

    public String getBillingUnit() {
        return billingUnit;
    }

    public void setBillingUnit(String billingUnit) {
        this.billingUnit = billingUnit;
    }

    public String getShipmentKgMeter() {
        return shipmentKgMeter;
    }

    public void setShipmentKgMeter(String shipmentKgMeter) {
        this.shipmentKgMeter = shipmentKgMeter;
    }

    public String getShipmentUnit() {
        return shipmentUnit;
    }

    public void setShipmentUnit(String shipmentUnit) {
        this.shipmentUnit = shipmentUnit;
    }

    public String getEqualKgMeter() {
        return equalKgMeter;
    }

    public void setEqualKgMeter(String equalKgMeter) {
        this.equalKgMeter = equalKgMeter;
    }

    public String getEqualUnit() {
        return equalUnit;
    }

    public void setEqualUnit(String equalUnit) {
        this.equalUnit = equalUnit;
    }

    public String getSumVolume() {
        return sumVolume;
    }

    public void setSumVolume(String sumVolume) {
        this.sumVolume = sumVolume;
    }

    public String getSumKgMeter() {
        return sumKgMeter;
    }

    public void setSumKgMeter(String sumKgMeter) {
        this.sumKgMeter = sumKgMeter;
    }

    public String getSumBillingKgMeter() {
        return sumBillingKgMeter;
    }

    public void setSumBillingKgMeter(String sumBillingKgMeter) {
        this.sumBillingKgMeter = sumBillingKgMeter;
    }

    public String getSumBillingVolume() {
        return sumBillingVolume;
    }

    public void setSumBillingVolume(String sumBillingVolume) {
        this.sumBillingVolume = sumBillingVolume;
    }

    public String getSumShippingKgMeter() {
        return sumShippingKgMeter;
    }

    public void setSumShippingKgMeter(String sumShippingKgMeter) {
        this.sumShippingKgMeter = sumShippingKgMeter;
    }

    public String getSumShippingVolume() {
        return sumShippingVolume;
    }

    public void setSumShippingVolume(String sumShippingVolume) {
        this.sumShippingVolume = sumShippingVolume;
    }

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }

    public String getColorNo() {
        return colorNo;
    }

    public void setColorNo(String colorNo) {
        this.colorNo = colorNo;
    }

    public String getPrintNo() {
        return printNo;
    }

    public void setPrintNo(String printNo) {
        this.printNo = printNo;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getGrayColor() {
        return grayColor;
    }

    public void setGrayColor(String grayColor) {
        this.grayColor = grayColor;
    }

    public String getGrayNo() {
        return grayNo;
    }

    public void setGrayNo(String grayNo) {
        this.grayNo = grayNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAddSoft() {
        return addSoft;
    }

    public void setAddSoft(String addSoft) {
        this.addSoft = addSoft;
    }

    public String getWhetherShipping() {
        return whetherShipping;
    }

    public void setWhetherShipping(String whetherShipping) {
        this.whetherShipping = whetherShipping;
    }

    public String getShippingUnitPrice() {
        return shippingUnitPrice;
    }

    public void setShippingUnitPrice(String shippingUnitPrice) {
        this.shippingUnitPrice = shippingUnitPrice;
    }

    public String getBillingUnitPrice() {
        return billingUnitPrice;
    }

    public void setBillingUnitPrice(String billingUnitPrice) {
        this.billingUnitPrice = billingUnitPrice;
    }

    public String getShippingAmount() {
        return shippingAmount;
    }

    public void setShippingAmount(String shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    public String getBillingAmount() {
        return billingAmount;
    }

    public void setBillingAmount(String billingAmount) {
        this.billingAmount = billingAmount;
    }

    /**
     * Returns null until setKgMeterList is called, because no empty list is created on demand.
     */
    public List<KgMeterListBean> getKgMeterList() {
        return kgMeterList;
    }

    public void setKgMeterList(List<KgMeterListBean> kgMeterList) {
        this.kgMeterList = kgMeterList;
    }

    public List<BillingShipmentKgMeterListBean> getBillingKgMeterList() {
        return billingKgMeterList;
    }

    public void setBillingKgMeterList(List<BillingShipmentKgMeterListBean> billingKgMeterList) {
        this.billingKgMeterList = billingKgMeterList;
    }

    public List<BillingShipmentKgMeterListBean> getShipmentKgMeterList() {
        return shipmentKgMeterList;
    }

    public void setShipmentKgMeterList(List<BillingShipmentKgMeterListBean> shipmentKgMeterList) {
        this.shipmentKgMeterList = shipmentKgMeterList;
    }

    public List<EqualKgMeterListBean> getEqualKgMeterList() {
        return equalKgMeterList;
    }

    public void setEqualKgMeterList(List<EqualKgMeterListBean> equalKgMeterList) {
        this.equalKgMeterList = equalKgMeterList;
    }

    /**
     * Builds a one-line debug text in which each String field is printed between single quotes,
     * and an unset one shows as null inside them. For example, id set to "7" gives id='7', while a
     * null orderId gives orderId='null'. Lists are appended unquoted through their own toString.
     * The nested row beans do not override toString, so each row prints as its class name plus a
     * hash code rather than its values.
     */
    @Override
    public String toString() {
        // Fields appear in this fixed sequence regardless of the order in which setters were
        // called.
        return "ShippingElectronicCodeListBean{" +
                "id='" + id + '\'' +
                ", shippingTaskId='" + shippingTaskId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", kgMeter='" + kgMeter + '\'' +
                ", unit='" + unit + '\'' +
                ", billingKgMeter='" + billingKgMeter + '\'' +
                ", billingUnit='" + billingUnit + '\'' +
                ", shipmentKgMeter='" + shipmentKgMeter + '\'' +
                ", shipmentUnit='" + shipmentUnit + '\'' +
                ", equalKgMeter='" + equalKgMeter + '\'' +
                ", equalUnit='" + equalUnit + '\'' +
                ", sumVolume='" + sumVolume + '\'' +
                ", sumKgMeter='" + sumKgMeter + '\'' +
                ", sumBillingKgMeter='" + sumBillingKgMeter + '\'' +
                ", sumBillingVolume='" + sumBillingVolume + '\'' +
                ", sumShippingKgMeter='" + sumShippingKgMeter + '\'' +
                ", sumShippingVolume='" + sumShippingVolume + '\'' +
                ", vatNo='" + vatNo + '\'' +
                ", colorNo='" + colorNo + '\'' +
                ", printNo='" + printNo + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", grayColor='" + grayColor + '\'' +
                ", grayNo='" + grayNo + '\'' +
                ", createTime='" + createTime + '\'' +
                ", addSoft='" + addSoft + '\'' +
                ", whetherShipping='" + whetherShipping + '\'' +
                ", shippingUnitPrice='" + shippingUnitPrice + '\'' +
                ", billingUnitPrice='" + billingUnitPrice + '\'' +
                ", shippingAmount='" + shippingAmount + '\'' +
                ", billingAmount='" + billingAmount + '\'' +
                ", productName='" + productName + '\'' +
                ", productNo='" + productNo + '\'' +
                ", whetherInvoice='" + whetherInvoice + '\'' +
                ", kgMeterList=" + kgMeterList +
                ", billingKgMeterList=" + billingKgMeterList +
                ", shipmentKgMeterList=" + shipmentKgMeterList +
                ", equalKgMeterList=" + equalKgMeterList +
                '}';
    }

    /**
     * Row of the plain kgMeterList, holding a volume, a kgMeter figure and its unit, all Strings.
     * It is Serializable so the enclosing record can be serialized together with its rows.
     */
    public static class KgMeterListBean implements Serializable {
        private String volume;
        private String kgMeter;
        private String unit;

        /**
         * Volume of the row as raw text. An empty string and null are both accepted and kept
         * distinct.
         */
        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Row type shared by billingKgMeterList and shipmentKgMeterList. It has the same three String
     * fields as the other row types but is a distinct class, so rows cannot be moved between these
     * lists and the other two without copying.
     */
    public static class BillingShipmentKgMeterListBean implements Serializable {
        private String volume;
        private String kgMeter;
        private String unit;

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Row of equalKgMeterList, structurally identical to the other two row types. It must stay
     * Serializable, or Java serialization of a parent record holding such rows fails with
     * NotSerializableException.
     */
    public static class EqualKgMeterListBean implements Serializable {
        private String volume;
        private String kgMeter;
        private String unit;

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
