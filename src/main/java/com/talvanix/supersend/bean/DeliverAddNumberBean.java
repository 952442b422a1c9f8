/*
 * Carries a three-level tree: the top object holds an order id, a token and the deleting user's id
 * and name, plus a list of AddCountListBean entries. Each of those holds a shipping id, a deletion
 * flag and a list of AddCountInfoListBean entries, and each of those holds one item's stock
 * location, pricing, product and tag-prefixed text. Every level only stores and returns
 * references, with no validation, defaults or derived values, so fields start null and lists are
 * shared with whoever set them. The deletion flags at the two lower levels are separate fields,
 * and nothing carries one into the other.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class DeliverAddNumberBean {

    /**
     * No constructor is declared, so the implicit no-argument constructor leaves all five
     * top-level fields null.
     */
    private String baseToken;
    private String deleteUserId;
    /**
     * deleteUserId and deleteUserName are stored separately, so nothing keeps the name in step
     * with the id.
     */
    private String deleteUserName;

    private String orderId;
    /**
     * Kept by reference: setAddCountList stores the caller's list and getAddCountList returns that
     * same object, so adding to the returned list changes this bean's contents.
     */
    private List<AddCountListBean> addCountList;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getDeleteUserId() {
        return deleteUserId;
    }

    public void setDeleteUserId(String deleteUserId) {
        this.deleteUserId = deleteUserId;
    }

    public String getDeleteUserName() {
        return deleteUserName;
    }

    public void setDeleteUserName(String deleteUserName) {
        this.deleteUserName = deleteUserName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns null, not an empty list, until a list is set, so loops over the result need a null
     * check first.
     */
    public List<AddCountListBean> getAddCountList() {
        return addCountList;
    }

    public void setAddCountList(List<AddCountListBean> addCountList) {
        this.addCountList = addCountList;
    }

    /**
     * Static nested type, so instances are created without an outer DeliverAddNumberBean; the
     * nesting only groups the name.
     */
    public static class AddCountListBean {

        private String shippingId;
        /**
         * whetherDelete is free text, not a boolean, and no value is checked; it is not copied
         * into the entries of addCountInfoList, which keep their own whetherDelete.
         */
        private String whetherDelete;
        /**
         * Null until set; holds the per-item entries for the shippingId above, stored and returned
         * by reference.
         */
        private List<AddCountInfoListBean> addCountInfoList;

        public String getWhetherDelete() {
            return whetherDelete;
        }

        public void setWhetherDelete(String whetherDelete) {
            this.whetherDelete = whetherDelete;
        }

        public String getShippingId() {
            return shippingId;
        }

        public void setShippingId(String shippingId) {
            this.shippingId = shippingId;
        }

        public List<AddCountInfoListBean> getAddCountInfoList() {
            return addCountInfoList;
        }

        public void setAddCountInfoList(List<AddCountInfoListBean> addCountInfoList) {
            this.addCountInfoList = addCountInfoList;
        }

        /**
         * Deepest level, one entry per item, mixing stock location, pricing, tag-prefixed text and
         * product description fields; like the levels above it, it declares no constructor, so a
         * new entry has every field null.
         */
        public static class AddCountInfoListBean {
            /**
             * Independent of the enclosing AddCountListBean's whetherDelete; setting one leaves
             * the other unchanged.
             */
            private String whetherDelete;
            private String areaName;
            /**
             * areaId and areaName, like warehouseId and warehouseName, are separate fields, and no
             * link is kept between an id and its name.
             */
            private String areaId;
            private String labelCustomizeIdFk;

            private String warehouseId;
            private String warehouseName;
            private String specification;
            /**
             * The only public field at any level of the tree, so it can be read or replaced
             * directly as well as through its getter and setter; both routes reach the same list
             * reference, which is null until assigned.
             */
            public List<String> selectMyStockMoreIdList;

            /**
             * unitPrice stays text and whetherIncludeTax is a separate text flag; nothing applies
             * tax or combines the two, so a price such as "8.00" is returned exactly as set.
             */
            private String unitPrice;
            private String whetherIncludeTax;
            /**
             * Each tag-prefixed field is stored apart from the similarly named plain field:
             * tagColorNo does not mirror colorNo, tagKgMeter does not mirror kgMeter and tagUnit
             * does not mirror unit, so a caller wanting both filled must set both.
             */
            private String tagCompanyName;
            private String tagOrderNo;
            private String tagStyleNo;
            private String tagProductNo;
            private String tagIngredient;
            private String tagColorNo;
            private String tagVatNo;
            private String tagRollNo;
            /**
             * tagNetWeight and tagGrossWeight are text, so no relation between them is checked;
             * "12" as net and "10" as gross are both accepted.
             */
            private String tagNetWeight;
            private String tagGrossWeight;
            private String tagKgMeter;
            private String tagPackageNo;
            private String tagWidth;
            private String tagUnit;
            private String tagType;
            private String tagWidthRequirement;
            private String tagGrams;
            private String tagOriginalSite;
            private String tagPurchaseContractNo;
            private String tagRecipientAddress;
            private String tagChineseStyleNo;
            private String clothKind;

            /**
             * vatNumber and tagVatNo are unrelated fields; setting one leaves the other null.
             */
            private String vatNumber;

            public String getWhetherDelete() {
                return whetherDelete;
            }

            public void setWhetherDelete(String whetherDelete) {
                this.whetherDelete = whetherDelete;
            }

            /**
             * Second group of fields, declared after the whetherDelete accessors; none of the
             * fields has an initializer, so their position among the methods changes nothing at
             * run time.
             */
            private String volume;
            private String printNo;
            private String unit;
            private String kgMeter;
            private String materialType;
            private String tagGarmentFactory;
            /**
             * whetherDomestic is text and no method branches on it; the recipient province, city,
             * area, phone and name fields are stored whether or not it is set.
             */
            private String whetherDomestic;
            private String tagRecipientCity;
            private String tagRecipientArea;
            private String tagRecipientProvince;
            private String tagRecipientPhone;
            private String tagRecipientCustomerName;
            private String colorNo;
            private String level;
            private String grayColor;
            /**
             * The only numeric field in the tree, a boxed Long, so it can be null; unboxing an
             * unset value into a long throws NullPointerException.
             */
            private Long orderShippingIdFk;

            private String kind;

            private String productName;
            private String productNo;
            /**
             * tagDate is plain text, not a parsed date, so any format is accepted and none is
             * checked.
             */
            private String tagDate;
            private String addSoft;
            private String backgroundColor;

            /**
             * grayNo and grayColor are separate from colorNo and printNo; none is derived from
             * another.
             */
            private String grayNo;

            /**
             * Its setter is declared further down; both touch only labelCustomizeIdFk.
             */
            public String getLabelCustomizeIdFk() {
                return labelCustomizeIdFk;
            }

            public String getWarehouseId() {
                return warehouseId;
            }

            public void setWarehouseId(String warehouseId) {
                this.warehouseId = warehouseId;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getVatNumber() {
                return vatNumber;
            }

            public void setVatNumber(String vatNumber) {
                this.vatNumber = vatNumber;
            }

            /**
             * Returns the same list object as the public field, not a copy, so changes through
             * either are shared.
             */
            public List<String> getSelectMyStockMoreIdList() {
                return selectMyStockMoreIdList;
            }

            public String getWarehouseName() {
                return warehouseName;
            }

            public void setWarehouseName(String warehouseName) {
                this.warehouseName = warehouseName;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            /**
             * Replaces the list reference; the caller still holds the list passed in, so its later
             * edits show up here.
             */
            public void setSelectMyStockMoreIdList(List<String> selectMyStockMoreIdList) {
                this.selectMyStockMoreIdList = selectMyStockMoreIdList;
            }

            public void setLabelCustomizeIdFk(String labelCustomizeIdFk) {
                this.labelCustomizeIdFk = labelCustomizeIdFk;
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

            public String getTagCompanyName() {
                return tagCompanyName;
            }

            public void setTagCompanyName(String tagCompanyName) {
                this.tagCompanyName = tagCompanyName;
            }

            public String getTagOrderNo() {
                return tagOrderNo;
            }

            public void setTagOrderNo(String tagOrderNo) {
                this.tagOrderNo = tagOrderNo;
            }

            public String getTagStyleNo() {
                return tagStyleNo;
            }

            public String getClothKind() {
                return clothKind;
            }

            public void setClothKind(String clothKind) {
                this.clothKind = clothKind;
            }

            public void setTagStyleNo(String tagStyleNo) {
                this.tagStyleNo = tagStyleNo;
            }

            public String getTagProductNo() {
                return tagProductNo;
            }

            public void setTagProductNo(String tagProductNo) {
                this.tagProductNo = tagProductNo;
            }

            public String getTagIngredient() {
                return tagIngredient;
            }

            public void setTagIngredient(String tagIngredient) {
                this.tagIngredient = tagIngredient;
            }

            public String getTagColorNo() {
                return tagColorNo;
            }

            public void setTagColorNo(String tagColorNo) {
                this.tagColorNo = tagColorNo;
            }

            public String getTagVatNo() {
                return tagVatNo;
            }

            public void setTagVatNo(String tagVatNo) {
                this.tagVatNo = tagVatNo;
            }

            public String getTagRollNo() {
                return tagRollNo;
            }

            public void setTagRollNo(String tagRollNo) {
                this.tagRollNo = tagRollNo;
            }

            public String getTagNetWeight() {
                return tagNetWeight;
            }

            public void setTagNetWeight(String tagNetWeight) {
                this.tagNetWeight = tagNetWeight;
            }

            public String getTagGrossWeight() {
                return tagGrossWeight;
            }

            public void setTagGrossWeight(String tagGrossWeight) {
                this.tagGrossWeight = tagGrossWeight;
            }

            public String getTagKgMeter() {
                return tagKgMeter;
            }

            public void setTagKgMeter(String tagKgMeter) {
                this.tagKgMeter = tagKgMeter;
            }

            public String getTagPackageNo() {
                return tagPackageNo;
            }

            public void setTagPackageNo(String tagPackageNo) {
                this.tagPackageNo = tagPackageNo;
            }

            public String getTagWidth() {
                return tagWidth;
            }

            public void setTagWidth(String tagWidth) {
                this.tagWidth = tagWidth;
            }

            public String getTagWidthRequirement() {
                return tagWidthRequirement;
            }

            public void setTagWidthRequirement(String tagWidthRequirement) {
                this.tagWidthRequirement = tagWidthRequirement;
            }

            public String getTagGrams() {
                return tagGrams;
            }

            public void setTagGrams(String tagGrams) {
                this.tagGrams = tagGrams;
            }

            public String getTagOriginalSite() {
                return tagOriginalSite;
            }

            public void setTagOriginalSite(String tagOriginalSite) {
                this.tagOriginalSite = tagOriginalSite;
            }

            public String getTagRecipientAddress() {
                return tagRecipientAddress;
            }

            public void setTagRecipientAddress(String tagRecipientAddress) {
                this.tagRecipientAddress = tagRecipientAddress;
            }



            public String getTagUnit() {
                return tagUnit;
            }

            public void setTagUnit(String tagUnit) {
                this.tagUnit = tagUnit;
            }

            public String getTagType() {
                return tagType;
            }

            public void setTagType(String tagType) {
                this.tagType = tagType;
            }

            public String getTagPurchaseContractNo() {
                return tagPurchaseContractNo;
            }

            public void setTagPurchaseContractNo(String tagPurchaseContractNo) {
                this.tagPurchaseContractNo = tagPurchaseContractNo;
            }

            /**
             * Returns the boxed value, possibly null; compare ids with equals, since == on two
             * Long objects compares references and Long.valueOf caches only -128 to 127, so two
             * equal ids such as 500 can compare unequal.
             */
            public Long getOrderShippingIdFk() {
                return orderShippingIdFk;
            }

            /**
             * Accepts null, which clears a previously set id.
             */
            public void setOrderShippingIdFk(Long orderShippingIdFk) {
                this.orderShippingIdFk = orderShippingIdFk;
            }

            public String getTagChineseStyleNo() {
                return tagChineseStyleNo;
            }

            public void setTagChineseStyleNo(String tagChineseStyleNo) {
                this.tagChineseStyleNo = tagChineseStyleNo;
            }

            public String getTagGarmentFactory() {
                return tagGarmentFactory;
            }

            public void setTagGarmentFactory(String tagGarmentFactory) {
                this.tagGarmentFactory = tagGarmentFactory;
            }

            public String getWhetherDomestic() {
                return whetherDomestic;
            }

            public void setWhetherDomestic(String whetherDomestic) {
                this.whetherDomestic = whetherDomestic;
            }

            public String getTagRecipientCustomerName() {
                return tagRecipientCustomerName;
            }

            public void setTagRecipientCustomerName(String tagRecipientCustomerName) {
                this.tagRecipientCustomerName = tagRecipientCustomerName;
            }

            public String getTagRecipientPhone() {
                return tagRecipientPhone;
            }

            public void setTagRecipientPhone(String tagRecipientPhone) {
                this.tagRecipientPhone = tagRecipientPhone;
            }

            public String getTagRecipientProvince() {
                return tagRecipientProvince;
            }

            public void setTagRecipientProvince(String tagRecipientProvince) {
                this.tagRecipientProvince = tagRecipientProvince;
            }

            public String getTagRecipientArea() {
                return tagRecipientArea;
            }

            public void setTagRecipientArea(String tagRecipientArea) {
                this.tagRecipientArea = tagRecipientArea;
            }

            public String getTagRecipientCity() {
                return tagRecipientCity;
            }

            public void setTagRecipientCity(String tagRecipientCity) {
                this.tagRecipientCity = tagRecipientCity;
            }

            public String getTagDate() {
                return tagDate;
            }

            public void setTagDate(String tagDate) {
                this.tagDate = tagDate;
            }

            public String getMaterialType() {
                return materialType;
            }

            public void setMaterialType(String materialType) {
                this.materialType = materialType;
            }

            /**
             * kind, materialType and clothKind are three separate text fields; nothing maps one to
             * another.
             */
            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductNo() {
                return productNo;
            }

            public void setProductNo(String productNo) {
                this.productNo = productNo;
            }

            /**
             * addSoft is text, so any value, including an empty string, is accepted.
             */
            public String getAddSoft() {
                return addSoft;
            }

            public void setAddSoft(String addSoft) {
                this.addSoft = addSoft;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getColorNo() {
                return colorNo;
            }

            public void setColorNo(String colorNo) {
                this.colorNo = colorNo;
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

            public String getKgMeter() {
                return kgMeter;
            }

            public void setKgMeter(String kgMeter) {
                this.kgMeter = kgMeter;
            }

            public String getPrintNo() {
                return printNo;
            }

            public void setPrintNo(String printNo) {
                this.printNo = printNo;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * volume is text, so a value such as "3" must be parsed before use in counts or
             * totals; it is kept apart from every tag-prefixed field.
             */
            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }
        }
    }
}
