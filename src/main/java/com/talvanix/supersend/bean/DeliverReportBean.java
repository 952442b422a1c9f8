/*
 * A two-level holder for a report. The outer object wraps one ResultBean, which carries a set of
 * summary values and a list of ReportShippingListBean rows. Every value is kept as a String,
 * including those whose names suggest quantities, prices or rates, so the code that fills or reads
 * the bean does any parsing, rounding or arithmetic. No method here does more than store or return
 * its field, so nothing is computed, checked or defaulted, and each field reads as null until its
 * setter runs.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * Plain mutable holder with an implicit no-argument constructor. Its only state is the result
 * reference, so an instance that is created but never filled returns null from getResult.
 */
public class DeliverReportBean {
    /**
     * A single object rather than a list. Readers reach both the totals and the rows through it,
     * so a null here means both are absent.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Declared static, so it can be created without an outer DeliverReportBean and passed to
     * setResult afterwards.
     */
    public static class ResultBean {
        /**
         * The sum* fields are text, not numbers. A reader that adds or compares them has to parse
         * them first and decide what an empty string or a null means, because this class rejects
         * neither.
         */
        private String sumRetVolume;
        private String sumRetKg;
        private String sumRetMeter;
        private String sumRetMa;
        private String sumDollar;
        private String sumRmb;
        private String sumAmount;
        /**
         * sumCostPrice and sumProfit sit beside the other totals with no link between them in
         * code. None of these values is derived from the rows in reportShippingList, so they stay
         * whatever the filler set, even if the rows change later.
         */
        private String sumCostPrice;
        private String sumProfit;
        /**
         * Null until set. An empty list and an unset list are different states, so readers that
         * loop over it need a null check.
         */
        private List<ReportShippingListBean> reportShippingList;

        public String getSumRetVolume() {
            return sumRetVolume;
        }

        public void setSumRetVolume(String sumRetVolume) {
            this.sumRetVolume = sumRetVolume;
        }

        public String getSumRetKg() {
            return sumRetKg;
        }

        public void setSumRetKg(String sumRetKg) {
            this.sumRetKg = sumRetKg;
        }

        public String getSumRetMeter() {
            return sumRetMeter;
        }

        public void setSumRetMeter(String sumRetMeter) {
            this.sumRetMeter = sumRetMeter;
        }

        public String getSumRetMa() {
            return sumRetMa;
        }

        public void setSumRetMa(String sumRetMa) {
            this.sumRetMa = sumRetMa;
        }

        public String getSumDollar() {
            return sumDollar;
        }

        public void setSumDollar(String sumDollar) {
            this.sumDollar = sumDollar;
        }

        public String getSumRmb() {
            return sumRmb;
        }

        public void setSumRmb(String sumRmb) {
            this.sumRmb = sumRmb;
        }

        public String getSumAmount() {
            return sumAmount;
        }

        public void setSumAmount(String sumAmount) {
            this.sumAmount = sumAmount;
        }

        public String getSumCostPrice() {
            return sumCostPrice;
        }

        public void setSumCostPrice(String sumCostPrice) {
            this.sumCostPrice = sumCostPrice;
        }

        public String getSumProfit() {
            return sumProfit;
        }

        public void setSumProfit(String sumProfit) {
            this.sumProfit = sumProfit;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the returned
         * list changes the bean's content.
         */
        public List<ReportShippingListBean> getReportShippingList() {
            return reportShippingList;
        }

        /**
         * Keeps the caller's list reference as given, so later changes made through that reference
         * show up in this bean.
         */
        public void setReportShippingList(List<ReportShippingListBean> reportShippingList) {
            this.reportShippingList = reportShippingList;
        }

        /**
         * One row of the report. It is also static, so rows can be built on their own and
         * collected into a list before setReportShippingList is called.
         */
        public static class ReportShippingListBean {
            /**
             * createTime is a String as well, so its format, and any sorting by time, depend on
             * whoever produced the text, not on this class.
             */
            private String createTime;
            private String orderId;
            private String contractNo;
            private String status;
            private String customerCompanyAbbreviation;
            private String salesmanNames;
            private String productName;
            private String productNo;
            private String printColorNo;
            private String vatNo;
            /**
             * Width is stored as a single value plus widthRequirement, widthShowType and the
             * minWidthInch/maxWidthInch pair. The class does not check that min is below max and
             * does not choose between them; nothing here reads widthShowType.
             */
            private String width;
            private String widthRequirement;
            private String widthShowType;
            private String minWidthInch;
            private String maxWidthInch;
            /**
             * gram and grams are two separate fields with no relation enforced here. gramsShowType
             * is stored beside them, and nothing in this class acts on it.
             */
            private String gram;
            private String grams;
            private String gramsShowType;
            /**
             * Holds ReportFactoryWidthGramsDTO elements next to the single width and gram strings
             * above. The two are stored independently and nothing here keeps them in agreement.
             */
            private List<ReportFactoryWidthGramsDTO> widthGramsList;
            /**
             * volume, kgMeter and unit are stored side by side, and nothing checks that they are
             * consistent with each other.
             */
            private String volume;
            private String kgMeter;
            private String unit;
            /**
             * The shipping sums and the return values are stored per row exactly as given. No
             * method subtracts one from the other or adds them into the ResultBean totals.
             */
            private String sumShippingVolume;
            private String sumShippingKgMeter;
            private String returnVolume;
            private String returnKgMeter;
            /**
             * unitPrice and priceUnit are kept apart, so a price has to be read together with its
             * unit string. amount is stored separately and is not recomputed from them.
             */
            private String unitPrice;
            private String priceUnit;
            private String amount;
            private String rmbPrice;
            /**
             * costPrice and profit are independent text values, so changing one through its setter
             * leaves the other untouched.
             */
            private String costPrice;
            private String profit;
            private String shippingPoint;
            /**
             * deliveryRate is held as text, so whether it is a fraction or a percentage, and
             * whether it carries a sign, is up to the producer.
             */
            private String deliveryRate;
            /**
             * Free text, with no length or content rule in this class.
             */
            private String remark;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCustomerCompanyAbbreviation() {
                return customerCompanyAbbreviation;
            }

            public void setCustomerCompanyAbbreviation(String customerCompanyAbbreviation) {
                this.customerCompanyAbbreviation = customerCompanyAbbreviation;
            }

            public String getSalesmanNames() {
                return salesmanNames;
            }

            public void setSalesmanNames(String salesmanNames) {
                this.salesmanNames = salesmanNames;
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

            public String getPrintColorNo() {
                return printColorNo;
            }

            public void setPrintColorNo(String printColorNo) {
                this.printColorNo = printColorNo;
            }

            public String getVatNo() {
                return vatNo;
            }

            public void setVatNo(String vatNo) {
                this.vatNo = vatNo;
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

            public String getWidthShowType() {
                return widthShowType;
            }

            public void setWidthShowType(String widthShowType) {
                this.widthShowType = widthShowType;
            }

            public String getMinWidthInch() {
                return minWidthInch;
            }

            public void setMinWidthInch(String minWidthInch) {
                this.minWidthInch = minWidthInch;
            }

            public String getMaxWidthInch() {
                return maxWidthInch;
            }

            public void setMaxWidthInch(String maxWidthInch) {
                this.maxWidthInch = maxWidthInch;
            }

            public String getGram() {
                return gram;
            }

            public void setGram(String gram) {
                this.gram = gram;
            }

            public String getGrams() {
                return grams;
            }

            public void setGrams(String grams) {
                this.grams = grams;
            }

            public String getGramsShowType() {
                return gramsShowType;
            }

            public void setGramsShowType(String gramsShowType) {
                this.gramsShowType = gramsShowType;
            }

            /**
             * Returns the stored list reference, so changes made through it reach this row.
             */
            public List<ReportFactoryWidthGramsDTO> getWidthGramsList() {
                return widthGramsList;
            }

            /**
             * Stores the given reference rather than a copy.
             */
            public void setWidthGramsList(List<ReportFactoryWidthGramsDTO> widthGramsList) {
                this.widthGramsList = widthGramsList;
            }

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

            public String getSumShippingVolume() {
                return sumShippingVolume;
            }

            public void setSumShippingVolume(String sumShippingVolume) {
                this.sumShippingVolume = sumShippingVolume;
            }

            public String getSumShippingKgMeter() {
                return sumShippingKgMeter;
            }

            public void setSumShippingKgMeter(String sumShippingKgMeter) {
                this.sumShippingKgMeter = sumShippingKgMeter;
            }

            public String getReturnVolume() {
                return returnVolume;
            }

            public void setReturnVolume(String returnVolume) {
                this.returnVolume = returnVolume;
            }

            public String getReturnKgMeter() {
                return returnKgMeter;
            }

            public void setReturnKgMeter(String returnKgMeter) {
                this.returnKgMeter = returnKgMeter;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getPriceUnit() {
                return priceUnit;
            }

            public void setPriceUnit(String priceUnit) {
                this.priceUnit = priceUnit;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getRmbPrice() {
                return rmbPrice;
            }

            public void setRmbPrice(String rmbPrice) {
                this.rmbPrice = rmbPrice;
            }

            public String getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(String costPrice) {
                this.costPrice = costPrice;
            }

            public String getProfit() {
                return profit;
            }

            public void setProfit(String profit) {
                this.profit = profit;
            }

            public String getShippingPoint() {
                return shippingPoint;
            }

            public void setShippingPoint(String shippingPoint) {
                this.shippingPoint = shippingPoint;
            }

            public String getDeliveryRate() {
                return deliveryRate;
            }

            public void setDeliveryRate(String deliveryRate) {
                this.deliveryRate = deliveryRate;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
