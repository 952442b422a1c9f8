/*
 * Holds a tree of plain data records: a ScanBean carries two text flags and a ResultBean, the
 * ResultBean carries one LastVolumeBean plus lists of ShippingTaskSituation and
 * MyStockMoreListBean, and each MyStockMoreListBean carries two lists of VolumeListBean. Every
 * method only reads or writes a single field, so there is no shared state, no required call order
 * and no validation, and each field stays null until its setter runs. Every leaf field, quantities
 * and yes/no flags included, is a String, so callers must parse before doing arithmetic or numeric
 * comparison.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top of the tree; unlike MyStockMoreListBean and VolumeListBean it does not implement
 * Serializable, and neither does ResultBean, so writing a ScanBean with Java object serialization
 * throws NotSerializableException even though the inner records can be written on their own.
 */
public class ScanBean {

    /**
     * Null on a new instance and never defaulted, so calling getResult().getLastVolume() on a
     * ScanBean whose result was never set throws NullPointerException; check for null before
     * walking down the tree.
     */
    private ResultBean result;
    /**
     * Flag kept as text with no set of allowed values. Compare it with equals rather than ==,
     * since two equal strings built at run time need not be the same object. A null here means it
     * was never set.
     */
    private String whetherAdd;

    /**
     * Independent of whetherAdd; neither setter reads or changes the other flag.
     */
    private String whetherInOrderShipping;

    /**
     * Returns the stored ResultBean itself, not a copy, so changes made through the returned
     * object are seen by every holder of this ScanBean.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getWhetherAdd() {
        return whetherAdd;
    }

    public String getWhetherInOrderShipping() {
        return whetherInOrderShipping;
    }

    public void setWhetherInOrderShipping(String whetherInOrderShipping) {
        this.whetherInOrderShipping = whetherInOrderShipping;
    }

    public void setWhetherAdd(String whetherAdd) {
        this.whetherAdd = whetherAdd;
    }

    /**
     * Static nested class, so it can be created with new ScanBean.ResultBean() without an
     * enclosing ScanBean. It groups one LastVolumeBean and two lists, and no code here links the
     * three to each other.
     */
    public static class ResultBean {

        private LastVolumeBean lastVolume;
        private List<MyStockMoreListBean> myStockMoreList;
        /**
         * Left null, not empty, when never set, so loops over getShippingTaskSituation() or
         * getMyStockMoreList() need a null check first.
         */
        private List<ShippingTaskSituation> shippingTaskSituation;

        /**
         * Returns the live list reference; adding or removing elements through it changes this
         * ResultBean's contents directly.
         */
        public List<ShippingTaskSituation> getShippingTaskSituation() {
            return shippingTaskSituation;
        }

        /**
         * Stores the caller's list without copying it, so later changes the caller makes to that
         * list show up here, and passing null clears the field.
         */
        public void setShippingTaskSituation(List<ShippingTaskSituation> shippingTaskSituation) {
            this.shippingTaskSituation = shippingTaskSituation;
        }

        public LastVolumeBean getLastVolume() {
            return lastVolume;
        }

        public void setLastVolume(LastVolumeBean lastVolume) {
            this.lastVolume = lastVolume;
        }

        public List<MyStockMoreListBean> getMyStockMoreList() {
            return myStockMoreList;
        }

        public void setMyStockMoreList(List<MyStockMoreListBean> myStockMoreList) {
            this.myStockMoreList = myStockMoreList;
        }

        /**
         * One row of task data with sixteen String fields. Its first eight identifying fields,
         * productNo through greyClothNo, are repeated rather than inherited in LastVolumeBean,
         * MyStockMoreListBean and VolumeListBean, so renaming or adding one of them means editing
         * each class.
         */
        public static class ShippingTaskSituation {
            private String productNo;
            private String productName;
            private String colorNo;
            private String backgroundColor;
            private String printNo;
            private String addSoft;
            private String greyCloth;
            private String greyClothNo;
            /**
             * Stored as raw text with no range check, so a value such as "85" or "85%" is kept
             * exactly as given; parse and check it before using it as a number.
             */
            private String percentage;
            private String kgMeter;
            private String volume;
            private String unit;
            /**
             * Order quantity pair; orderVolume and orderKgMeter are set separately, and nothing
             * keeps them consistent with volume and kgMeter above.
             */
            private String orderVolume;
            private String orderKgMeter;
            /**
             * Selected quantities are not checked against the order quantities, so selectedKgMeter
             * "120" with orderKgMeter "99" is stored as is. Comparing them as strings would give
             * the wrong answer, because "120".compareTo("99") is negative even though 120 is
             * larger.
             */
            private String selectedKgMeter;
            private String selectedVolume;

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

            public String getColorNo() {
                return colorNo;
            }

            public void setColorNo(String colorNo) {
                this.colorNo = colorNo;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getPrintNo() {
                return printNo;
            }

            public void setPrintNo(String printNo) {
                this.printNo = printNo;
            }

            public String getAddSoft() {
                return addSoft;
            }

            public void setAddSoft(String addSoft) {
                this.addSoft = addSoft;
            }

            public String getGreyCloth() {
                return greyCloth;
            }

            public void setGreyCloth(String greyCloth) {
                this.greyCloth = greyCloth;
            }

            public String getGreyClothNo() {
                return greyClothNo;
            }

            public void setGreyClothNo(String greyClothNo) {
                this.greyClothNo = greyClothNo;
            }

            public String getPercentage() {
                return percentage;
            }

            public void setPercentage(String percentage) {
                this.percentage = percentage;
            }

            public String getKgMeter() {
                return kgMeter;
            }

            public void setKgMeter(String kgMeter) {
                this.kgMeter = kgMeter;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getOrderKgMeter() {
                return orderKgMeter;
            }

            public void setOrderKgMeter(String orderKgMeter) {
                this.orderKgMeter = orderKgMeter;
            }

            public String getOrderVolume() {
                return orderVolume;
            }

            public void setOrderVolume(String orderVolume) {
                this.orderVolume = orderVolume;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getSelectedKgMeter() {
                return selectedKgMeter;
            }

            public void setSelectedKgMeter(String selectedKgMeter) {
                this.selectedKgMeter = selectedKgMeter;
            }

            public String getSelectedVolume() {
                return selectedVolume;
            }

            public void setSelectedVolume(String selectedVolume) {
                this.selectedVolume = selectedVolume;
            }
        }

        /**
         * A single volume record with twenty String fields. It repeats the identifying fields of
         * ShippingTaskSituation and adds vatNo, volumeNo and four quantity-and-unit pairs. It
         * shares no declared supertype with VolumeListBean, whose fields largely overlap, and
         * nothing here converts one into the other.
         */
        public static class LastVolumeBean {
            private String productNo;
            private String productName;
            private String colorNo;
            private String backgroundColor;
            private String printNo;
            private String addSoft;
            private String greyCloth;
            private String greyClothNo;
            /**
             * Identifiers kept as text, so leading zeros survive: "007" stays "007", while
             * Integer.parseInt would turn it into 7 and it would no longer match other copies of
             * the same number.
             */
            private String vatNo;
            private String volumeNo;
            /**
             * Each quantity is stored apart from its unit field (kgMeter with unit, billingKgMeter
             * with billingUnit, and so on). Updating one field of a pair without the other leaves
             * them out of step, because no setter touches more than one field.
             */
            private String kgMeter;
            private String unit;
            private String billingKgMeter;
            private String billingUnit;
            private String shipmentKgMeter;
            private String shipmentUnit;
            private String equalKgMeter;
            private String equalUnit;
            /**
             * These two fields also appear in MyStockMoreListBean and VolumeListBean as separate
             * copies; setting one here does not change the others.
             */
            private String materialType;
            private String selectNumberType;

            public String getSelectNumberType() {
                return selectNumberType;
            }

            public void setSelectNumberType(String selectNumberType) {
                this.selectNumberType = selectNumberType;
            }

            public String getMaterialType() {
                return materialType;
            }

            public void setMaterialType(String materialType) {
                this.materialType = materialType;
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

            public String getColorNo() {
                return colorNo;
            }

            public void setColorNo(String colorNo) {
                this.colorNo = colorNo;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getPrintNo() {
                return printNo;
            }

            public void setPrintNo(String printNo) {
                this.printNo = printNo;
            }

            public String getAddSoft() {
                return addSoft;
            }

            public void setAddSoft(String addSoft) {
                this.addSoft = addSoft;
            }

            public String getGreyCloth() {
                return greyCloth;
            }

            public void setGreyCloth(String greyCloth) {
                this.greyCloth = greyCloth;
            }

            public String getGreyClothNo() {
                return greyClothNo;
            }

            public void setGreyClothNo(String greyClothNo) {
                this.greyClothNo = greyClothNo;
            }

            public String getVatNo() {
                return vatNo;
            }

            public void setVatNo(String vatNo) {
                this.vatNo = vatNo;
            }

            public String getVolumeNo() {
                return volumeNo;
            }

            public void setVolumeNo(String volumeNo) {
                this.volumeNo = volumeNo;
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
        }

        /**
         * Implements Serializable without a serialVersionUID, so the JVM derives one from the
         * class's shape. Adding, removing or retyping a field changes it, and data written before
         * the change then fails to read back with InvalidClassException. Writing succeeds only if
         * the List objects held in seaList and volumeList are themselves Serializable, as
         * ArrayList is.
         */
        public static class MyStockMoreListBean implements Serializable{

            /**
             * Identifier of this entry as text. Nothing here checks that it is set or unique, and
             * VolumeListBean's myStockIdFk is not linked to it automatically.
             */
            private String myStockId;
            private String productNo;
            private String productName;
            private String colorNo;
            private String backgroundColor;
            private String printNo;
            private String addSoft;
            private String greyCloth;
            private String greyClothNo;
            private String kind;
            private String kgMeter;
            private String equalUnit;
            /**
             * The sum fields are stored values, not computed from volumeList. With two volumes
             * whose kgMeter values are "10" and "15", sumKgMeter keeps whatever string was last
             * set, not "25", until setSumKgMeter is called again; adding the two as Strings would
             * give "1015", so parse first.
             */
            private String sumVolume;
            private String sumKgMeter;
            private String unit;
            private String sumBillingKgMeter;
            private String billingUnit;
            private String sumShipmentKgMeter;
            private String shipmentUnit;
            private String sumEqualKgMeter;
            /**
             * Price and tax flag kept as text at this level and again on each VolumeListBean; the
             * two levels are separate fields, and setting one never updates the other.
             */
            private String unitPrice;
            private String whetherIncludeTax;
            private String selectNumberType;
            private String materialType;

            /**
             * Holds VolumeListBean objects, the same element type as volumeList, but the two lists
             * are separate. Because setters store references, a VolumeListBean placed in both
             * lists is one shared object, and editing it through either list changes it in both.
             */
            private List<VolumeListBean> seaList;

            public String getKgMeter() {
                return kgMeter;
            }

            public void setKgMeter(String kgMeter) {
                this.kgMeter = kgMeter;
            }

            public String getMaterialType() {
                return materialType;
            }

            public void setMaterialType(String materialType) {
                this.materialType = materialType;
            }

            public List<VolumeListBean> getSeaList() {
                return seaList;
            }

            public void setSeaList(List<VolumeListBean> seaList) {
                this.seaList = seaList;
            }

            /**
             * Declared between methods but an ordinary instance field like the rest, so it starts
             * as null and is included when the object is serialized.
             */
            private List<VolumeListBean> volumeList;

            public String getKind() {
                return kind;
            }

            /**
             * These three fields exist only at this level; VolumeListBean has no matching fields,
             * so nothing here carries them down to individual volumes.
             */
            private String shippingBillingKgMeter;
            private String shippingBillingVolume;
            private String shippingBillingUnit;

            public String getShippingBillingKgMeter() {
                return shippingBillingKgMeter;
            }

            public void setShippingBillingKgMeter(String shippingBillingKgMeter) {
                this.shippingBillingKgMeter = shippingBillingKgMeter;
            }

            public String getShippingBillingVolume() {
                return shippingBillingVolume;
            }

            public void setShippingBillingVolume(String shippingBillingVolume) {
                this.shippingBillingVolume = shippingBillingVolume;
            }

            public String getShippingBillingUnit() {
                return shippingBillingUnit;
            }

            public void setShippingBillingUnit(String shippingBillingUnit) {
                this.shippingBillingUnit = shippingBillingUnit;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public String getMyStockId() {
                return myStockId;
            }

            public void setMyStockId(String myStockId) {
                this.myStockId = myStockId;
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

            public String getColorNo() {
                return colorNo;
            }

            public void setColorNo(String colorNo) {
                this.colorNo = colorNo;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getPrintNo() {
                return printNo;
            }

            public void setPrintNo(String printNo) {
                this.printNo = printNo;
            }

            public String getAddSoft() {
                return addSoft;
            }

            public void setAddSoft(String addSoft) {
                this.addSoft = addSoft;
            }

            public String getGreyCloth() {
                return greyCloth;
            }

            public void setGreyCloth(String greyCloth) {
                this.greyCloth = greyCloth;
            }

            public String getGreyClothNo() {
                return greyClothNo;
            }

            public void setGreyClothNo(String greyClothNo) {
                this.greyClothNo = greyClothNo;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getWhetherIncludeTax() {
                return whetherIncludeTax;
            }

            public void setWhetherIncludeTax(String whetherIncludeTax) {
                this.whetherIncludeTax = whetherIncludeTax;
            }

            public String getSelectNumberType() {
                return selectNumberType;
            }

            public void setSelectNumberType(String selectNumberType) {
                this.selectNumberType = selectNumberType;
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

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getSumBillingKgMeter() {
                return sumBillingKgMeter;
            }

            public void setSumBillingKgMeter(String sumBillingKgMeter) {
                this.sumBillingKgMeter = sumBillingKgMeter;
            }

            public String getBillingUnit() {
                return billingUnit;
            }

            public void setBillingUnit(String billingUnit) {
                this.billingUnit = billingUnit;
            }

            public String getSumShipmentKgMeter() {
                return sumShipmentKgMeter;
            }

            public void setSumShipmentKgMeter(String sumShipmentKgMeter) {
                this.sumShipmentKgMeter = sumShipmentKgMeter;
            }

            public String getShipmentUnit() {
                return shipmentUnit;
            }

            public void setShipmentUnit(String shipmentUnit) {
                this.shipmentUnit = shipmentUnit;
            }

            public String getSumEqualKgMeter() {
                return sumEqualKgMeter;
            }

            public void setSumEqualKgMeter(String sumEqualKgMeter) {
                this.sumEqualKgMeter = sumEqualKgMeter;
            }

            public String getEqualUnit() {
                return equalUnit;
            }

            public void setEqualUnit(String equalUnit) {
                this.equalUnit = equalUnit;
            }

            public List<VolumeListBean> getVolumeList() {
                return volumeList;
            }

            public void setVolumeList(List<VolumeListBean> volumeList) {
                this.volumeList = volumeList;
            }

            /**
             * Static nested two levels deep, so it can be created as new
             * ScanBean.ResultBean.MyStockMoreListBean.VolumeListBean() with no enclosing instance.
             * Like its parent it is Serializable without a serialVersionUID, so its stream form
             * follows its field list.
             */
            public static class VolumeListBean implements Serializable{

                private String productNo;
                private String productName;
                private String colorNo;
                private String backgroundColor;
                private String printNo;
                private String addSoft;
                private String materialType;
                private String greyCloth;
                private String greyClothNo;
                private String vatNo;
                private String volumeNo;
                private String billingKgMeter;
                private String kgMeter;
                private String unit;
                private String billingUnit;
                private String shipmentKgMeter;
                private String shipmentUnit;
                private String equalKgMeter;
                private String equalUnit;
                /**
                 * Nothing here enforces uniqueness; two VolumeListBean objects in the same list or
                 * in different lists may carry the same value.
                 */
                private String uniqueNo;

                /**
                 * These two values are set independently of the enclosing MyStockMoreListBean's
                 * myStockId. Nothing here fills or checks them, so a mismatch is simply stored.
                 */
                private String myStockIdFk;
                private String myStockMoreIdFk;
                private String whetherIncludeTax;
                private String unitPrice;

                private String seaBatchNo;
                private String seaShipmentId;
                /**
                 * Flag stored as a String, so its meaning depends on values agreed outside this
                 * class; compare it with equals and handle null.
                 */
                private String whetherNewVolume;
                private String selectNumberType;

                public String getUnitPrice() {
                    return unitPrice;
                }

                public void setUnitPrice(String unitPrice) {
                    this.unitPrice = unitPrice;
                }

                public String getWhetherIncludeTax() {
                    return whetherIncludeTax;
                }

                public void setWhetherIncludeTax(String whetherIncludeTax) {
                    this.whetherIncludeTax = whetherIncludeTax;
                }

                public String getMyStockIdFk() {
                    return myStockIdFk;
                }

                public void setMyStockIdFk(String myStockIdFk) {
                    this.myStockIdFk = myStockIdFk;
                }

                public String getMyStockMoreIdFk() {
                    return myStockMoreIdFk;
                }

                public void setMyStockMoreIdFk(String myStockMoreIdFk) {
                    this.myStockMoreIdFk = myStockMoreIdFk;
                }

                public String getSeaBatchNo() {
                    return seaBatchNo;
                }

                public void setSeaBatchNo(String seaBatchNo) {
                    this.seaBatchNo = seaBatchNo;
                }

                public String getSeaShipmentId() {
                    return seaShipmentId;
                }

                public void setSeaShipmentId(String seaShipmentId) {
                    this.seaShipmentId = seaShipmentId;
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

                public String getColorNo() {
                    return colorNo;
                }

                public void setColorNo(String colorNo) {
                    this.colorNo = colorNo;
                }

                public String getBackgroundColor() {
                    return backgroundColor;
                }

                public void setBackgroundColor(String backgroundColor) {
                    this.backgroundColor = backgroundColor;
                }

                public String getPrintNo() {
                    return printNo;
                }

                public void setPrintNo(String printNo) {
                    this.printNo = printNo;
                }

                public String getAddSoft() {
                    return addSoft;
                }

                public void setAddSoft(String addSoft) {
                    this.addSoft = addSoft;
                }

                public String getGreyCloth() {
                    return greyCloth;
                }

                public void setGreyCloth(String greyCloth) {
                    this.greyCloth = greyCloth;
                }

                public String getGreyClothNo() {
                    return greyClothNo;
                }

                public void setGreyClothNo(String greyClothNo) {
                    this.greyClothNo = greyClothNo;
                }

                public String getVatNo() {
                    return vatNo;
                }

                public void setVatNo(String vatNo) {
                    this.vatNo = vatNo;
                }

                public String getVolumeNo() {
                    return volumeNo;
                }

                public void setVolumeNo(String volumeNo) {
                    this.volumeNo = volumeNo;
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

                public String getUniqueNo() {
                    return uniqueNo;
                }

                public void setUniqueNo(String uniqueNo) {
                    this.uniqueNo = uniqueNo;
                }

                public String getMaterialType() {
                    return materialType;
                }

                public void setMaterialType(String materialType) {
                    this.materialType = materialType;
                }

                public String getSelectNumberType() {
                    return selectNumberType;
                }

                public void setSelectNumberType(String selectNumberType) {
                    this.selectNumberType = selectNumberType;
                }

                public String getWhetherNewVolume() {
                    return whetherNewVolume;
                }

                public void setWhetherNewVolume(String whetherNewVolume) {
                    this.whetherNewVolume = whetherNewVolume;
                }

                /**
                 * Declared after the accessors but still an ordinary field, so it counts toward
                 * the computed serialVersionUID and is written in serialized data like the others;
                 * no allowed values are enforced.
                 */
                private String status;

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }
    }
}
