/*
 * Holds one electronic billing result as a tree of plain data objects. The outer bean wraps a
 * single ResultBean. That ResultBean carries customer text, four totals, one UnitPriceListBeanX of
 * price, discount, fee and other lists, and a list of TaskListBean rows. Each task row can hold
 * CodeListBean entries, and each of those holds four lists of volume, kgMeter and unit entries.
 * There is no logic anywhere: every field is private with a public getter and setter, so values go
 * in through setters and come back out through getters exactly as stored.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * 电子对帐bean
 */

public class ElectronicBillingBean {
    /**
     * The only payload of the wrapper. It is null until setResult is called, so a chain such as
     * getResult().getTaskList() throws NullPointerException on a fresh instance unless the caller
     * checks first.
     */
    private ResultBean result;

    /**
     * Returns the stored ResultBean reference, not a copy. Changes made through the returned
     * object are visible through this wrapper and through anyone else holding it.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the whole result in one step. Null is accepted without a check and simply clears
     * the payload.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Per-customer statement data. It is static nested, so an instance can be built and passed
     * around without an enclosing ElectronicBillingBean and holds no hidden reference to one.
     */
    public static class ResultBean {
        /**
         * The customer text fields are plain Strings. Nothing trims or validates them, so null,
         * empty and padded values are all kept exactly as given.
         */
        private String customerName;
        private String customerAddress;
        /**
         * The four totals are boxed Double, so each can be null as distinct from 0.0. Assigning an
         * unset one to a primitive double throws NullPointerException. As binary floating point,
         * 0.1 + 0.2 stored here reads back as 0.30000000000000004, so exact equality tests on
         * these sums can fail.
         */
        private Double sumInvoicingShippingAmount;
        /**
         * The invoicing and no-invoicing shipping totals are two independent fields. Nothing in
         * this class keeps them consistent with each other or with the amounts on the task rows.
         */
        private Double sumNoInvoicingShippingAmount;
        /**
         * The billing totals follow the same split as the shipping pair above, with the same lack
         * of cross-checking against the rows.
         */
        private Double sumInvoicingBillingAmount;
        private Double sumNoInvoicingBillingAmount;
        private String customerCompanyName;
        /**
         * Named unitPrice but typed UnitPriceListBeanX, while the unitPrice fields of
         * UnitPriceListBean and TaskListBean are Strings. The shared name does not link these
         * fields in any way.
         */
        private UnitPriceListBeanX unitPrice;
        /**
         * Null until set. An empty list and null are different states here, and the bean never
         * turns one into the other.
         */
        private List<TaskListBean> taskList;

        /**
         * The scalar accessors below pass values straight through. Setters take null without
         * complaint, and getters return whatever was last set.
         */
        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public void setCustomerAddress(String customerAddress) {
            this.customerAddress = customerAddress;
        }

        /**
         * Returns the boxed value as stored. For example, `double d =
         * getSumInvoicingShippingAmount();` throws NullPointerException when the setter was never
         * called or was called with null.
         */
        public Double getSumInvoicingShippingAmount() {
            return sumInvoicingShippingAmount;
        }

        /**
         * Stores the Double reference as given. Passing null marks the total as absent rather than
         * zero.
         */
        public void setSumInvoicingShippingAmount(Double sumInvoicingShippingAmount) {
            this.sumInvoicingShippingAmount = sumInvoicingShippingAmount;
        }

        public Double getSumNoInvoicingShippingAmount() {
            return sumNoInvoicingShippingAmount;
        }

        public void setSumNoInvoicingShippingAmount(Double sumNoInvoicingShippingAmount) {
            this.sumNoInvoicingShippingAmount = sumNoInvoicingShippingAmount;
        }

        public Double getSumInvoicingBillingAmount() {
            return sumInvoicingBillingAmount;
        }

        public void setSumInvoicingBillingAmount(Double sumInvoicingBillingAmount) {
            this.sumInvoicingBillingAmount = sumInvoicingBillingAmount;
        }

        public Double getSumNoInvoicingBillingAmount() {
            return sumNoInvoicingBillingAmount;
        }

        public void setSumNoInvoicingBillingAmount(Double sumNoInvoicingBillingAmount) {
            this.sumNoInvoicingBillingAmount = sumNoInvoicingBillingAmount;
        }

        public String getCustomerCompanyName() {
            return customerCompanyName;
        }

        public void setCustomerCompanyName(String customerCompanyName) {
            this.customerCompanyName = customerCompanyName;
        }

        /**
         * Returns the same UnitPriceListBeanX instance held here. Edits to its lists through the
         * returned object change this ResultBean's content too.
         */
        public UnitPriceListBeanX getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(UnitPriceListBeanX unitPrice) {
            this.unitPrice = unitPrice;
        }

        /**
         * Returns the live list reference. Adding or removing rows through it changes this bean's
         * data, and iterating it without a null check fails on an unset bean.
         */
        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        /**
         * Keeps the caller's list object itself. Later changes the caller makes to that list show
         * up here.
         */
        public void setTaskList(List<TaskListBean> taskList) {
            this.taskList = taskList;
        }

        /**
         * Price-detail container with eight lists split between a billing side and a
         * shipping/shipment side, plus unitPriceList of UnitPriceListBean rows, which is declared
         * further down. The discount lists hold DiscountBean, the fee lists hold FeeBean, and the
         * two Other lists and two DisFee lists all hold OtherBean.
         */
        public static class UnitPriceListBeanX {
            /**
             * Field names mix the "shipment" and "shipping" prefixes, as in shipmentDiscountList
             * beside shippingFeeList. Each accessor copies its field's exact spelling, so searches
             * and renames must cover both prefixes.
             */
            private List<DiscountBean> shipmentDiscountList;
            private List<DiscountBean> billingDiscountList;
            private List<FeeBean> shippingFeeList;
            private List<FeeBean> billingFeeList;
            private List<OtherBean> billingOtherList;
            private List<OtherBean> shippingOtherList;
            /**
             * The two DisFee lists share the OtherBean element type with the two Other lists. An
             * entry's type therefore does not tell which of the four lists it belongs to; only the
             * list holding it does.
             */
            private List<OtherBean> billingDisFeeList;
            private List<OtherBean> shippingDisFeeList;

            /**
             * These accessors come ahead of the nested row class, while those for the discount and
             * fee lists come after it. Member order has no effect in Java. Each getter returns its
             * list reference as stored.
             */
            public List<OtherBean> getBillingDisFeeList() {
                return billingDisFeeList;
            }

            /**
             * Stores the given list directly, with no copy and no null check.
             */
            public void setBillingDisFeeList(List<OtherBean> billingDisFeeList) {
                this.billingDisFeeList = billingDisFeeList;
            }

            public List<OtherBean> getShippingDisFeeList() {
                return shippingDisFeeList;
            }

            public void setShippingDisFeeList(List<OtherBean> shippingDisFeeList) {
                this.shippingDisFeeList = shippingDisFeeList;
            }

            /**
             * Returns the OtherBean list held for the billing side. It may be null if never set.
             */
            public List<OtherBean> getBillingOtherList() {
                return billingOtherList;
            }

            public void setBillingOtherList(List<OtherBean> billingOtherList) {
                this.billingOtherList = billingOtherList;
            }

            public List<OtherBean> getShippingOtherList() {
                return shippingOtherList;
            }

            public void setShippingOtherList(List<OtherBean> shippingOtherList) {
                this.shippingOtherList = shippingOtherList;
            }

            /**
             * Row type nested inside UnitPriceListBeanX. It has the same scalar fields as
             * TaskListBean except vatNoList, and none of TaskListBean's lists. Being static, a row
             * does not depend on any UnitPriceListBeanX instance.
             */
            public static class UnitPriceListBean {
                /**
                 * Every field of this row is a String, including quantities, prices, discounts and
                 * amounts. A value such as "12.50" stays text, so arithmetic requires parsing by
                 * the caller. There, Double.parseDouble(null) throws NullPointerException and
                 * non-numeric text throws NumberFormatException.
                 */
                private String id;
                private String orderId;
                private String productName;
                private String productNo;
                private String colorNo;
                private String printNo;
                private String backgroundColor;
                private String grayColor;
                private String grayNo;
                /**
                 * sumKgMeter, sumVolume and unit form a generic quantity triple. Billing and
                 * shipping triples follow further down, and nothing here checks one set against
                 * the others.
                 */
                private String sumKgMeter;
                private String sumVolume;
                private String unit;
                /**
                 * Held as a String rather than a boolean. The class accepts any text and defines
                 * no fixed set of values.
                 */
                private String whetherInvoice;
                /**
                 * discount, fee, amount and invoicingAmount form the unprefixed money group. The
                 * same four names reappear with shipment and billing prefixes below, each as an
                 * independent field.
                 */
                private String discount;
                private String fee;
                private String amount;
                private String invoicingAmount;
                /**
                 * The creation time is kept as text. No date parsing or format check happens here.
                 */
                private String createTime;
                private String vatNo;
                /**
                 * The billing quantity triple. The matching shipping triple follows, but its unit
                 * field is named shipmentUnit, not shippingUnit.
                 */
                private String sumBillingKgMeter;
                private String sumBillingVolume;
                private String billingUnit;
                private String sumShippingKgMeter;
                private String sumShippingVolume;
                private String shipmentUnit;
                /**
                 * Shipment money group: WhetherInvoice, Discount, Fee, Amount and InvoicingAmount.
                 * The billing group that follows mirrors it name for name.
                 */
                private String shipmentWhetherInvoice;
                private String shipmentDiscount;
                private String shipmentFee;
                private String shipmentAmount;
                private String shipmentInvoicingAmount;
                private String billingWhetherInvoice;
                private String billingDiscount;
                private String billingFee;
                private String billingAmount;
                private String billingInvoicingAmount;
                /**
                 * Three separate unit price texts. These use the "shipping" prefix, while the
                 * money group above uses "shipment", so the two spellings sit side by side in one
                 * row.
                 */
                private String unitPrice;
                private String shippingUnitPrice;
                private String billingUnitPrice;
                private String addSoft;

                /**
                 * Plain pass-through accessors. A setter stores the reference it is handed, and
                 * the matching getter returns it unchanged, null included.
                 */
                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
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

                /**
                 * Returns the quantity as text. Any numeric use depends on the caller parsing a
                 * value that may be null.
                 */
                public String getSumKgMeter() {
                    return sumKgMeter;
                }

                public void setSumKgMeter(String sumKgMeter) {
                    this.sumKgMeter = sumKgMeter;
                }

                public String getSumVolume() {
                    return sumVolume;
                }

                public void setSumVolume(String sumVolume) {
                    this.sumVolume = sumVolume;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                /**
                 * Returns the flag text exactly as stored. Comparing it with a literal by ==
                 * instead of equals would test identity, not content.
                 */
                public String getWhetherInvoice() {
                    return whetherInvoice;
                }

                public void setWhetherInvoice(String whetherInvoice) {
                    this.whetherInvoice = whetherInvoice;
                }

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public String getFee() {
                    return fee;
                }

                public void setFee(String fee) {
                    this.fee = fee;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getInvoicingAmount() {
                    return invoicingAmount;
                }

                public void setInvoicingAmount(String invoicingAmount) {
                    this.invoicingAmount = invoicingAmount;
                }

                /**
                 * Returns the creation time text unparsed. Any ordering by this value is string
                 * ordering unless the caller converts it.
                 */
                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getVatNo() {
                    return vatNo;
                }

                public void setVatNo(String vatNo) {
                    this.vatNo = vatNo;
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

                public String getBillingUnit() {
                    return billingUnit;
                }

                public void setBillingUnit(String billingUnit) {
                    this.billingUnit = billingUnit;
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

                public String getShipmentUnit() {
                    return shipmentUnit;
                }

                public void setShipmentUnit(String shipmentUnit) {
                    this.shipmentUnit = shipmentUnit;
                }

                public String getShipmentWhetherInvoice() {
                    return shipmentWhetherInvoice;
                }

                public void setShipmentWhetherInvoice(String shipmentWhetherInvoice) {
                    this.shipmentWhetherInvoice = shipmentWhetherInvoice;
                }

                /**
                 * The shipment-prefixed getters return independent fields. Setting the unprefixed
                 * discount does not change shipmentDiscount or billingDiscount.
                 */
                public String getShipmentDiscount() {
                    return shipmentDiscount;
                }

                public void setShipmentDiscount(String shipmentDiscount) {
                    this.shipmentDiscount = shipmentDiscount;
                }

                public String getShipmentFee() {
                    return shipmentFee;
                }

                public void setShipmentFee(String shipmentFee) {
                    this.shipmentFee = shipmentFee;
                }

                public String getShipmentAmount() {
                    return shipmentAmount;
                }

                public void setShipmentAmount(String shipmentAmount) {
                    this.shipmentAmount = shipmentAmount;
                }

                public String getShipmentInvoicingAmount() {
                    return shipmentInvoicingAmount;
                }

                public void setShipmentInvoicingAmount(String shipmentInvoicingAmount) {
                    this.shipmentInvoicingAmount = shipmentInvoicingAmount;
                }

                public String getBillingWhetherInvoice() {
                    return billingWhetherInvoice;
                }

                public void setBillingWhetherInvoice(String billingWhetherInvoice) {
                    this.billingWhetherInvoice = billingWhetherInvoice;
                }

                public String getBillingDiscount() {
                    return billingDiscount;
                }

                public void setBillingDiscount(String billingDiscount) {
                    this.billingDiscount = billingDiscount;
                }

                public String getBillingFee() {
                    return billingFee;
                }

                public void setBillingFee(String billingFee) {
                    this.billingFee = billingFee;
                }

                public String getBillingAmount() {
                    return billingAmount;
                }

                public void setBillingAmount(String billingAmount) {
                    this.billingAmount = billingAmount;
                }

                public String getBillingInvoicingAmount() {
                    return billingInvoicingAmount;
                }

                public void setBillingInvoicingAmount(String billingInvoicingAmount) {
                    this.billingInvoicingAmount = billingInvoicingAmount;
                }

                /**
                 * Returns the String unit price of this row. Unlike ResultBean.getUnitPrice, this
                 * is not a list container.
                 */
                public String getUnitPrice() {
                    return unitPrice;
                }

                public void setUnitPrice(String unitPrice) {
                    this.unitPrice = unitPrice;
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

                public String getAddSoft() {
                    return addSoft;
                }

                public void setAddSoft(String addSoft) {
                    this.addSoft = addSoft;
                }

            }

            /**
             * Accessors for the discount and fee lists, placed after the nested row class. They
             * return and store list references directly.
             */
            public List<DiscountBean> getShipmentDiscountList() {
                return shipmentDiscountList;
            }

            public void setShipmentDiscountList(List<DiscountBean> shipmentDiscountList) {
                this.shipmentDiscountList = shipmentDiscountList;
            }

            public List<DiscountBean> getBillingDiscountList() {
                return billingDiscountList;
            }

            public void setBillingDiscountList(List<DiscountBean> billingDiscountList) {
                this.billingDiscountList = billingDiscountList;
            }

            public List<FeeBean> getShippingFeeList() {
                return shippingFeeList;
            }

            public void setShippingFeeList(List<FeeBean> shippingFeeList) {
                this.shippingFeeList = shippingFeeList;
            }

            public List<FeeBean> getBillingFeeList() {
                return billingFeeList;
            }

            public void setBillingFeeList(List<FeeBean> billingFeeList) {
                this.billingFeeList = billingFeeList;
            }

            /**
             * Declared after the nested row class. It has no initializer, so it defaults to null
             * regardless of where it sits.
             */
            private List<UnitPriceListBean> unitPriceList;

            /**
             * Returns the live row list. Callers must handle null when it was never set and an
             * empty list when none were supplied.
             */
            public List<UnitPriceListBean> getUnitPriceList() {
                return unitPriceList;
            }

            /**
             * Stores the caller's list object. Mutations the caller makes afterwards are seen by
             * every reader of this bean.
             */
            public void setUnitPriceList(List<UnitPriceListBean> unitPriceList) {
                this.unitPriceList = unitPriceList;
            }
        }

        /**
         * Task row with the same scalar String fields as UnitPriceListBean, plus vatNoList, six
         * price lists and codeList. The six lists mirror those of UnitPriceListBeanX with matching
         * element types, but this row has no DisFee lists.
         */
        public static class TaskListBean {
            private String id;
            private String orderId;
            private String productName;
            private String productNo;
            private String colorNo;
            private String printNo;
            private String backgroundColor;
            private String grayColor;
            private String grayNo;
            private String sumKgMeter;
            private String sumVolume;
            private String unit;
            private String whetherInvoice;
            private String discount;
            private String fee;
            private String amount;
            private String invoicingAmount;
            private String createTime;
            private String vatNo;
            private String sumBillingKgMeter;
            private String sumBillingVolume;
            private String billingUnit;
            private String sumShippingKgMeter;
            private String sumShippingVolume;
            private String shipmentUnit;
            /**
             * Typed String, not List. The class does no splitting or parsing of it.
             */
            private String vatNoList;
            private String shipmentWhetherInvoice;
            private String shipmentDiscount;
            private String shipmentFee;
            private String shipmentAmount;
            private String shipmentInvoicingAmount;
            private String billingWhetherInvoice;
            private String billingDiscount;
            private String billingFee;
            private String billingAmount;
            private String billingInvoicingAmount;
            private String unitPrice;
            private String shippingUnitPrice;
            private String billingUnitPrice;
            private String addSoft;

            /**
             * These accessors come before the fields they read, which are declared a few lines
             * below. Java allows methods to use fields declared later in the class.
             */
            public List<OtherBean> getBillingOtherList() {
                return billingOtherList;
            }

            public void setBillingOtherList(List<OtherBean> billingOtherList) {
                this.billingOtherList = billingOtherList;
            }

            public List<OtherBean> getShippingOtherList() {
                return shippingOtherList;
            }

            public void setShippingOtherList(List<OtherBean> shippingOtherList) {
                this.shippingOtherList = shippingOtherList;
            }

            /**
             * Per-row list fields. They are separate from the same-named lists on
             * UnitPriceListBeanX, and nothing here copies or synchronizes between the two levels.
             */
            private List<OtherBean> billingOtherList;
            private List<OtherBean> shippingOtherList;
            private List<FeeBean> billingFeeList;
            private List<FeeBean> shippingFeeList;
            private List<DiscountBean> billingDiscountList;
            private List<DiscountBean> shipmentDiscountList;

            /**
             * Returns the row's own FeeBean list reference. It is null until set.
             */
            public List<FeeBean> getBillingFeeList() {
                return billingFeeList;
            }

            public void setBillingFeeList(List<FeeBean> billingFeeList) {
                this.billingFeeList = billingFeeList;
            }

            public List<FeeBean> getShippingFeeList() {
                return shippingFeeList;
            }

            public void setShippingFeeList(List<FeeBean> shippingFeeList) {
                this.shippingFeeList = shippingFeeList;
            }

            /**
             * Returns the row's own DiscountBean list. The shipping-side counterpart is named with
             * the "shipment" prefix.
             */
            public List<DiscountBean> getBillingDiscountList() {
                return billingDiscountList;
            }

            public void setBillingDiscountList(List<DiscountBean> billingDiscountList) {
                this.billingDiscountList = billingDiscountList;
            }

            public List<DiscountBean> getShipmentDiscountList() {
                return shipmentDiscountList;
            }

            public void setShipmentDiscountList(List<DiscountBean> shipmentDiscountList) {
                this.shipmentDiscountList = shipmentDiscountList;
            }



            /**
             * Plain pass-through accessors for the row's scalar fields, in the same shape as those
             * of UnitPriceListBean.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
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

            /**
             * Returns the quantity text as stored. Nothing here derives it from the CodeListBean
             * entries under this task.
             */
            public String getSumKgMeter() {
                return sumKgMeter;
            }

            public void setSumKgMeter(String sumKgMeter) {
                this.sumKgMeter = sumKgMeter;
            }

            public String getSumVolume() {
                return sumVolume;
            }

            public void setSumVolume(String sumVolume) {
                this.sumVolume = sumVolume;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getWhetherInvoice() {
                return whetherInvoice;
            }

            public void setWhetherInvoice(String whetherInvoice) {
                this.whetherInvoice = whetherInvoice;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getInvoicingAmount() {
                return invoicingAmount;
            }

            public void setInvoicingAmount(String invoicingAmount) {
                this.invoicingAmount = invoicingAmount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getVatNo() {
                return vatNo;
            }

            public void setVatNo(String vatNo) {
                this.vatNo = vatNo;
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

            public String getBillingUnit() {
                return billingUnit;
            }

            public void setBillingUnit(String billingUnit) {
                this.billingUnit = billingUnit;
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

            public String getShipmentUnit() {
                return shipmentUnit;
            }

            public void setShipmentUnit(String shipmentUnit) {
                this.shipmentUnit = shipmentUnit;
            }

            /**
             * Returns the whole vatNoList text in one piece.
             */
            public String getVatNoList() {
                return vatNoList;
            }

            public void setVatNoList(String vatNoList) {
                this.vatNoList = vatNoList;
            }

            /**
             * Shipment money accessors. Each reads or writes only its own field.
             */
            public String getShipmentWhetherInvoice() {
                return shipmentWhetherInvoice;
            }

            public void setShipmentWhetherInvoice(String shipmentWhetherInvoice) {
                this.shipmentWhetherInvoice = shipmentWhetherInvoice;
            }

            public String getShipmentDiscount() {
                return shipmentDiscount;
            }

            public void setShipmentDiscount(String shipmentDiscount) {
                this.shipmentDiscount = shipmentDiscount;
            }

            public String getShipmentFee() {
                return shipmentFee;
            }

            public void setShipmentFee(String shipmentFee) {
                this.shipmentFee = shipmentFee;
            }

            public String getShipmentAmount() {
                return shipmentAmount;
            }

            public void setShipmentAmount(String shipmentAmount) {
                this.shipmentAmount = shipmentAmount;
            }

            public String getShipmentInvoicingAmount() {
                return shipmentInvoicingAmount;
            }

            public void setShipmentInvoicingAmount(String shipmentInvoicingAmount) {
                this.shipmentInvoicingAmount = shipmentInvoicingAmount;
            }

            public String getBillingWhetherInvoice() {
                return billingWhetherInvoice;
            }

            public void setBillingWhetherInvoice(String billingWhetherInvoice) {
                this.billingWhetherInvoice = billingWhetherInvoice;
            }

            public String getBillingDiscount() {
                return billingDiscount;
            }

            public void setBillingDiscount(String billingDiscount) {
                this.billingDiscount = billingDiscount;
            }

            public String getBillingFee() {
                return billingFee;
            }

            public void setBillingFee(String billingFee) {
                this.billingFee = billingFee;
            }

            public String getBillingAmount() {
                return billingAmount;
            }

            public void setBillingAmount(String billingAmount) {
                this.billingAmount = billingAmount;
            }

            public String getBillingInvoicingAmount() {
                return billingInvoicingAmount;
            }

            public void setBillingInvoicingAmount(String billingInvoicingAmount) {
                this.billingInvoicingAmount = billingInvoicingAmount;
            }

            /**
             * Returns this row's String unit price. The same method name on ResultBean returns a
             * UnitPriceListBeanX, so the two are not interchangeable.
             */
            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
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

            public String getAddSoft() {
                return addSoft;
            }

            public void setAddSoft(String addSoft) {
                this.addSoft = addSoft;
            }

            /**
             * Finer-grained entries under this task. It has no initializer and stays null until
             * setCodeList is called.
             */
            private List<CodeListBean> codeList;

            /**
             * Returns the live CodeListBean list. Callers iterating it must guard against null.
             */
            public List<CodeListBean> getCodeList() {
                return codeList;
            }

            public void setCodeList(List<CodeListBean> codeList) {
                this.codeList = codeList;
            }

            /**
             * Entry type under a task row. Its fields are split into two blocks, with the
             * accessors for the second block written before those fields. The shippingTaskId and
             * orderId texts are plain fields; nothing here checks them against the enclosing
             * task's id or orderId.
             */
            public static class CodeListBean {
                private String id;
                private String shippingTaskId;
                private String orderId;
                /**
                 * Four kgMeter/unit pairs: plain, billing, shipment and equal. Each pair has a
                 * list with the same prefix in the second field block. Scalars and lists are
                 * separate fields, and neither is computed from the other here.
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
                 * These sum fields reuse the names found on TaskListBean but are their own fields.
                 * No code here adds the kgMeter list entries into them.
                 */
                private String sumVolume;
                private String sumKgMeter;
                private String sumBillingKgMeter;
                private String sumBillingVolume;
                private String sumShippingKgMeter;
                private String sumShippingVolume;
                /**
                 * The last field of the first block. The remaining fields of this class are
                 * declared after its accessors further down.
                 */
                private String vatNo;

                /**
                 * Pass-through accessors. Setters accept null, and getters return the exact text
                 * stored.
                 */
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

                /**
                 * Accessors for the second field block. They precede the declarations that follow
                 * them, which is legal in Java.
                 */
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

                /**
                 * Returns the flag text unchanged. As with whetherInvoice, there is no fixed value
                 * set in this class.
                 */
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

                /**
                 * This level names the field shippingAmount, while TaskListBean and
                 * UnitPriceListBean use shipmentAmount. Code moving values between levels has to
                 * map the names explicitly.
                 */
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
                 * Returns the live KgMeterListBean list, or null if never set.
                 */
                public List<KgMeterListBean> getKgMeterList() {
                    return kgMeterList;
                }

                public void setKgMeterList(List<KgMeterListBean> kgMeterList) {
                    this.kgMeterList = kgMeterList;
                }

                public List<BillingKgMeterListBean> getBillingKgMeterList() {
                    return billingKgMeterList;
                }

                /**
                 * Stores the caller's list reference directly, without a copy.
                 */
                public void setBillingKgMeterList(List<BillingKgMeterListBean> billingKgMeterList) {
                    this.billingKgMeterList = billingKgMeterList;
                }

                public List<ShipmentKgMeterListBean> getShipmentKgMeterList() {
                    return shipmentKgMeterList;
                }

                public void setShipmentKgMeterList(List<ShipmentKgMeterListBean> shipmentKgMeterList) {
                    this.shipmentKgMeterList = shipmentKgMeterList;
                }

                /**
                 * Returns the EqualKgMeterListBean list, kept apart from the equalKgMeter and
                 * equalUnit scalars above.
                 */
                public List<EqualKgMeterListBean> getEqualKgMeterList() {
                    return equalKgMeterList;
                }

                public void setEqualKgMeterList(List<EqualKgMeterListBean> equalKgMeterList) {
                    this.equalKgMeterList = equalKgMeterList;
                }

                /**
                 * Second field block. Like the first, every field here defaults to null.
                 */
                private String colorNo;
                private String printNo;
                private String backgroundColor;
                private String grayColor;
                private String grayNo;
                private String createTime;
                private String addSoft;
                /**
                 * Kept as a String. Any caller reading it as yes/no must interpret the text
                 * itself.
                 */
                private String whetherShipping;
                private String shippingUnitPrice;
                private String billingUnitPrice;
                private String shippingAmount;
                private String billingAmount;
                /**
                 * Four lists, each typed with its own nested class even though all four classes
                 * have identical fields. The compiler therefore rejects adding, say, a
                 * KgMeterListBean to billingKgMeterList without converting it first.
                 */
                private List<KgMeterListBean> kgMeterList;
                private List<BillingKgMeterListBean> billingKgMeterList;
                private List<ShipmentKgMeterListBean> shipmentKgMeterList;
                private List<EqualKgMeterListBean> equalKgMeterList;

                /**
                 * One volume, kgMeter and unit triple, all Strings and all null until set.
                 */
                public static class KgMeterListBean {
                    private String volume;
                    private String kgMeter;
                    private String unit;

                    /**
                     * Pass-through accessors. The values are never parsed here.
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
                 * Same three fields as KgMeterListBean, but a distinct type used only for
                 * billingKgMeterList.
                 */
                public static class BillingKgMeterListBean {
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
                 * Same three-field shape again, as a distinct type used only for
                 * shipmentKgMeterList.
                 */
                public static class ShipmentKgMeterListBean {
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
                 * Same three-field shape again, as a distinct type used only for equalKgMeterList.
                 */
                public static class EqualKgMeterListBean {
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

                    /**
                     * Returns the unit text as stored. Nothing here checks it against the parent
                     * entry's equalUnit.
                     */
                    public String getUnit() {
                        return unit;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }
                }
            }
        }
    }
}
