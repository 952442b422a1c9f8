/*
 * Holds a purchase report page as three levels of mutable holders. The outer object wraps one
 * ResultBean, which carries page-wide totals, a page count and a list of ReportProfitListBean
 * rows; each row may carry its own list of kgMeterBean pairs. Every accessor reads or writes one
 * field directly, with no validation, conversion or copying, so changing a returned list changes
 * the list inside the bean. No value is derived from another here: the totals are stored as given
 * and are not computed from the rows. Until set, reference fields and both lists read as null and
 * numeric primitives read as zero.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * The result is the only content, so callers should null-check getResult(): a new instance, or one
 * whose result was never set, returns null.
 */
public class PurchaseDetailBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the whole result reference; passing null clears it rather than being ignored.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be built without an outer instance, as new
     * PurchaseDetailBean.ResultBean(). All totals are Strings, so any arithmetic on them needs the
     * caller to parse them and to handle null or non-numeric text.
     */
    public static class ResultBean {

        /**
         * Each measure has a plain total and a separate Task total (Kg, Meter, Ma, Volume), and
         * the amount has only a plain total; setting one field never updates its partner.
         */
        private String sumAmount;
        private String sumMa;
        private String sumKg;
        private String sumMeter;
        private String sumTaskKg;
        private String sumTaskMa;
        private String sumTaskMeter;
        private String sumTaskVolume;
        private String sumVolume;
        /**
         * An int that reads 0 when unset, so "no pages" and "never filled" look the same; a loop
         * such as page < totalPage then runs zero times.
         */
        private int totalPage;
        /**
         * Null and empty are different states here: null means the list was never set, and an
         * empty list means it was set with no rows.
         */
        private List<ReportProfitListBean> reportProfitList;

        public String getSumTaskVolume() {
            return sumTaskVolume;
        }

        public void setSumTaskVolume(String sumTaskVolume) {
            this.sumTaskVolume = sumTaskVolume;
        }

        public String getSumTaskKg() {
            return sumTaskKg;
        }

        public void setSumTaskKg(String sumTaskKg) {
            this.sumTaskKg = sumTaskKg;
        }

        public String getSumTaskMeter() {
            return sumTaskMeter;
        }

        public void setSumTaskMeter(String sumTaskMeter) {
            this.sumTaskMeter = sumTaskMeter;
        }

        public String getSumTaskMa() {
            return sumTaskMa;
        }

        public void setSumTaskMa(String sumTaskMa) {
            this.sumTaskMa = sumTaskMa;
        }

        public String getSumVolume() {
            return sumVolume;
        }

        public void setSumVolume(String sumVolume) {
            this.sumVolume = sumVolume;
        }

        public String getSumKg() {
            return sumKg;
        }

        public void setSumKg(String sumKg) {
            this.sumKg = sumKg;
        }

        public String getSumMeter() {
            return sumMeter;
        }

        public void setSumMeter(String sumMeter) {
            this.sumMeter = sumMeter;
        }

        public String getSumMa() {
            return sumMa;
        }

        public void setSumMa(String sumMa) {
            this.sumMa = sumMa;
        }

        public String getSumAmount() {
            return sumAmount;
        }

        public void setSumAmount(String sumAmount) {
            this.sumAmount = sumAmount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Returns the stored list itself, so adding or removing rows through it changes this bean.
         */
        public List<ReportProfitListBean> getReportProfitList() {
            return reportProfitList;
        }

        /**
         * Stores the caller's list reference as is; later changes the caller makes to that list
         * show through this bean.
         */
        public void setReportProfitList(List<ReportProfitListBean> reportProfitList) {
            this.reportProfitList = reportProfitList;
        }

        /**
         * One report row. Its identifiers mix types: supplier, contract and item IDs are ints,
         * while salesman, ware and area IDs are Strings. Int IDs read 0 when unset, and String IDs
         * must be compared with equals, not ==.
         */
        public static class ReportProfitListBean {

            /**
             * Reads 0 until set, so 0 cannot be told apart from a missing ID.
             */
            private int reportPurchaseId;
            private int supplierId;
            private String supplierName;
            private String wareName;
            private String supplierAbbreviation;
            private String contractNo;
            private int contractId;
            private int orderContractId;
            private String orderContractNo;
            /**
             * A String ID, unlike supplierId, so "7" and 7 do not compare equal; callers must keep
             * the types apart.
             */
            private String salesmanId;
            private String salesmanName;
            private String productName;
            private String productNo;
            private String colorNo;
            private String printNo;
            /**
             * A String kept separately from arrivalKgMeter and from the kgMeter inside each
             * kgMeterList entry; none of them is kept in sync with the others.
             */
            private String kgMeter;//kg/m
            private String volume;
            private String unit;
            private String addSoft;
            private String grayColor;
            private String grayNo;
            /**
             * Primitive doubles that default to 0.0, with no rounding here. A value such as 12.5
             * is held exactly, but 0.1 is not, so display code should format the value rather than
             * print it raw.
             */
            private double price;
            private double unitPrice;
            private String whetherIncludeTax;
            private String kind;
            private String clothKind;
            /**
             * Three separate unit strings (general, shipping, billing), each paired with its own
             * KgMeter and KgMeterInfo fields; nothing here links a unit to its matching figure.
             */
            private String arrivalUnit;
            private String arrivalShippingUnit;
            private String arrivalBillingUnit;
            private String arrivalKgMeter;
            private String arrivalShippingKgMeter;//到货 小单位的公斤/米
            private String arrivalBillingKgMeter;// 大单位的公斤/米

            /**
             * The Info strings are separate from the value strings they sit beside; setting
             * arrivalShippingKgMeter leaves arrivalShippingKgMeterInfo unchanged, and the reverse
             * also holds.
             */
            private String arrivalShippingKgMeterInfo;
            private String arrivalBillingKgMeterInfo;
            private String arrivalVolume;
            private String stockPosition;
            private String status;
            /**
             * A boxed Double, so it can be null. Writing double p = row.getPurchaseProgress()
             * throws NullPointerException when it was never set.
             */
            private Double purchaseProgress;
            private String wareId;
            private String areaName;
            private String areaId;
            /**
             * width and widthRequirement are separate strings, and neither is checked against the
             * other.
             */
            private String width;
            private String widthRequirement;
            /**
             * grams and gram are two distinct fields with their own accessors; writing one does
             * not fill the other.
             */
            private String grams;
            private String gram;
            /**
             * Both bounds are free text with no ordering check, so a min larger than the max is
             * accepted as stored.
             */
            private String maxWidthInch;
            private String minWidthInch;
            /**
             * Stored as given; this class does not use these values to decide what is shown.
             */
            private String gramsShowType;
            private String widthShowType;
            /**
             * Another int ID that reads 0 when unset.
             */
            private int contractProductItemId;
            private String arrivalKgMeterInfo;
            private String arrivalVatNo;
            /**
             * Element type is the nested class declared below, spelled with a lower-case first
             * letter as it stands.
             */
            private List<kgMeterBean> kgMeterList;
            /**
             * Plain longs that read 0 until set; this class applies no unit or time-zone
             * conversion.
             */
            private long createTime;
            private long updateTime;
            /**
             * Kept as text and not parsed or checked here.
             */
            private String backgroundColor;

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public int getReportPurchaseId() {
                return reportPurchaseId;
            }

            public void setReportPurchaseId(int reportPurchaseId) {
                this.reportPurchaseId = reportPurchaseId;
            }

            public int getSupplierId() {
                return supplierId;
            }

            public void setSupplierId(int supplierId) {
                this.supplierId = supplierId;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public String getWareName() {
                return wareName;
            }

            public void setWareName(String wareName) {
                this.wareName = wareName;
            }

            public String getSupplierAbbreviation() {
                return supplierAbbreviation;
            }

            public void setSupplierAbbreviation(String supplierAbbreviation) {
                this.supplierAbbreviation = supplierAbbreviation;
            }

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public int getContractId() {
                return contractId;
            }

            public void setContractId(int contractId) {
                this.contractId = contractId;
            }

            public int getOrderContractId() {
                return orderContractId;
            }

            public void setOrderContractId(int orderContractId) {
                this.orderContractId = orderContractId;
            }

            public String getOrderContractNo() {
                return orderContractNo;
            }

            public void setOrderContractNo(String orderContractNo) {
                this.orderContractNo = orderContractNo;
            }

            public String getSalesmanId() {
                return salesmanId;
            }

            public void setSalesmanId(String salesmanId) {
                this.salesmanId = salesmanId;
            }

            public String getSalesmanName() {
                return salesmanName;
            }

            public void setSalesmanName(String salesmanName) {
                this.salesmanName = salesmanName;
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

            public String getAddSoft() {
                return addSoft;
            }

            public void setAddSoft(String addSoft) {
                this.addSoft = addSoft;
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

            /**
             * Returns the primitive, so an unset price reads 0.0, not null.
             */
            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getWhetherIncludeTax() {
                return whetherIncludeTax;
            }

            public void setWhetherIncludeTax(String whetherIncludeTax) {
                this.whetherIncludeTax = whetherIncludeTax;
            }

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public String getClothKind() {
                return clothKind;
            }

            public void setClothKind(String clothKind) {
                this.clothKind = clothKind;
            }

            public String getArrivalUnit() {
                return arrivalUnit;
            }

            public void setArrivalUnit(String arrivalUnit) {
                this.arrivalUnit = arrivalUnit;
            }

            public String getArrivalShippingUnit() {
                return arrivalShippingUnit;
            }

            public void setArrivalShippingUnit(String arrivalShippingUnit) {
                this.arrivalShippingUnit = arrivalShippingUnit;
            }

            public String getArrivalBillingUnit() {
                return arrivalBillingUnit;
            }

            public void setArrivalBillingUnit(String arrivalBillingUnit) {
                this.arrivalBillingUnit = arrivalBillingUnit;
            }

            public String getArrivalKgMeter() {
                return arrivalKgMeter;
            }

            public void setArrivalKgMeter(String arrivalKgMeter) {
                this.arrivalKgMeter = arrivalKgMeter;
            }

            public String getArrivalShippingKgMeter() {
                return arrivalShippingKgMeter;
            }

            public void setArrivalShippingKgMeter(String arrivalShippingKgMeter) {
                this.arrivalShippingKgMeter = arrivalShippingKgMeter;
            }

            public String getArrivalBillingKgMeter() {
                return arrivalBillingKgMeter;
            }

            public void setArrivalBillingKgMeter(String arrivalBillingKgMeter) {
                this.arrivalBillingKgMeter = arrivalBillingKgMeter;
            }

            public String getArrivalVolume() {
                return arrivalVolume;
            }

            public void setArrivalVolume(String arrivalVolume) {
                this.arrivalVolume = arrivalVolume;
            }

            public String getStockPosition() {
                return stockPosition;
            }

            public void setStockPosition(String stockPosition) {
                this.stockPosition = stockPosition;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * May return null; unbox only after a null check.
             */
            public Double getPurchaseProgress() {
                return purchaseProgress;
            }

            public void setPurchaseProgress(Double purchaseProgress) {
                this.purchaseProgress = purchaseProgress;
            }

            public String getWareId() {
                return wareId;
            }

            public void setWareId(String wareId) {
                this.wareId = wareId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getWidthRequirement() {
                return widthRequirement;
            }

            public void setWidthRequirement(String widthRequirement) {
                this.widthRequirement = widthRequirement;
            }

            public String getGrams() {
                return grams;
            }

            public void setGrams(String grams) {
                this.grams = grams;
            }

            public String getGram() {
                return gram;
            }

            public void setGram(String gram) {
                this.gram = gram;
            }

            public String getMaxWidthInch() {
                return maxWidthInch;
            }

            public void setMaxWidthInch(String maxWidthInch) {
                this.maxWidthInch = maxWidthInch;
            }

            public String getMinWidthInch() {
                return minWidthInch;
            }

            public void setMinWidthInch(String minWidthInch) {
                this.minWidthInch = minWidthInch;
            }

            public String getGramsShowType() {
                return gramsShowType;
            }

            public void setGramsShowType(String gramsShowType) {
                this.gramsShowType = gramsShowType;
            }

            public String getWidthShowType() {
                return widthShowType;
            }

            public void setWidthShowType(String widthShowType) {
                this.widthShowType = widthShowType;
            }

            /**
             * Reads 0 when unset, like the other int IDs in this row.
             */
            public int getContractProductItemId() {
                return contractProductItemId;
            }

            public void setContractProductItemId(int contractProductItemId) {
                this.contractProductItemId = contractProductItemId;
            }

            public String getArrivalKgMeterInfo() {
                return arrivalKgMeterInfo;
            }

            public void setArrivalKgMeterInfo(String arrivalKgMeterInfo) {
                this.arrivalKgMeterInfo = arrivalKgMeterInfo;
            }

            public String getArrivalShippingKgMeterInfo() {
                return arrivalShippingKgMeterInfo;
            }

            public void setArrivalShippingKgMeterInfo(String arrivalShippingKgMeterInfo) {
                this.arrivalShippingKgMeterInfo = arrivalShippingKgMeterInfo;
            }

            public String getArrivalBillingKgMeterInfo() {
                return arrivalBillingKgMeterInfo;
            }

            public void setArrivalBillingKgMeterInfo(String arrivalBillingKgMeterInfo) {
                this.arrivalBillingKgMeterInfo = arrivalBillingKgMeterInfo;
            }

            public String getArrivalVatNo() {
                return arrivalVatNo;
            }

            public void setArrivalVatNo(String arrivalVatNo) {
                this.arrivalVatNo = arrivalVatNo;
            }

            /**
             * Returns 0 for a row whose time was never set.
             */
            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            /**
             * Returns the stored list itself, or null when unset; changing it changes this row.
             */
            public List<kgMeterBean> getKgMeterList() {
                return kgMeterList;
            }

            public void setKgMeterList(List<kgMeterBean> kgMeterList) {
                this.kgMeterList = kgMeterList;
            }

            /**
             * Pairs one kgMeter string with one volume string, and each pair has no link to the
             * row's own kgMeter or volume. Being static, it can be created as new
             * PurchaseDetailBean.ResultBean.ReportProfitListBean.kgMeterBean() without any outer
             * instance.
             */
            public static class kgMeterBean {

                private String kgMeter;
                private String volume;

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
            }
        }
    }
}
