/*
 * Response wrapper for a contract-number lookup. The root holds one ResultBean, which holds a list
 * of OrderListBean entries. Each entry describes one order by id, contract number, creation time,
 * order type, salesmen and four finance flags, and carries its shipping lines, technical details,
 * discounts and extra fees. Reading an order means going through result, then getOrderList, then
 * an index, and since no field is initialised each level can be null. OrderListBean and its three
 * nested line classes implement Serializable; the root and ResultBean do not.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class SelectContractNoBean {

    /**
     * Null until setResult is called, so callers check it before calling getOrderList.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Its only field is orderList, which stays null until setOrderList runs.
     */
    public static class ResultBean {

        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * One order returned by the lookup. Every scalar field is a string, including createTime
         * and the four flags, so dates are not parsed here and the accepted flag values are not
         * fixed by this class. The four lists are stored by reference and may each be null on
         * their own.
         */
        public static class OrderListBean implements Serializable {

            private String id;
            /**
             * Held as text next to the id, so the contract number and the record id are two
             * separate values a reader can pick between.
             */
            private String contractNo;
            /**
             * An unparsed string, so sorting or comparing orders by time needs the reader to parse
             * it first.
             */
            private String createTime;
            /**
             * A free string with no set of allowed values fixed here.
             */
            private String orderType;
            /**
             * salesmanIds and salesmanNames are each a single string, not a list, and nothing here
             * splits them or pairs an id with a name.
             */
            private String salesmanIds;
            private String salesmanNames;
            /**
             * Each flag comes in an order-level form and a company-level form. The bean stores
             * both side by side and does not combine them, so any rule about which one applies
             * lies with the code that reads them.
             */
            private String whetherFinanceSale;
            private String companyWhetherFinanceSale;
            private String whetherFactoryFinancePay;
            private String companyWhetherFactoryFinancePay;
            /**
             * Typed as ProductItemListBean, the same element type SelectStoreColorAsSampleBean
             * uses for its result, so shipping lines have that shape.
             */
            private List<ProductItemListBean> shippingList;
            /**
             * Kept apart from shippingList, and no field here links a tech entry to a particular
             * shipping line.
             */
            private List<TechInfoListBean> techInfoList;
            private List<DiscountListBean> discountList;
            private List<FeeListBean> feeList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getSalesmanIds() {
                return salesmanIds;
            }

            public void setSalesmanIds(String salesmanIds) {
                this.salesmanIds = salesmanIds;
            }

            public String getSalesmanNames() {
                return salesmanNames;
            }

            public void setSalesmanNames(String salesmanNames) {
                this.salesmanNames = salesmanNames;
            }

            public String getWhetherFinanceSale() {
                return whetherFinanceSale;
            }

            public void setWhetherFinanceSale(String whetherFinanceSale) {
                this.whetherFinanceSale = whetherFinanceSale;
            }

            public String getCompanyWhetherFinanceSale() {
                return companyWhetherFinanceSale;
            }

            public void setCompanyWhetherFinanceSale(String companyWhetherFinanceSale) {
                this.companyWhetherFinanceSale = companyWhetherFinanceSale;
            }

            public String getWhetherFactoryFinancePay() {
                return whetherFactoryFinancePay;
            }

            public void setWhetherFactoryFinancePay(String whetherFactoryFinancePay) {
                this.whetherFactoryFinancePay = whetherFactoryFinancePay;
            }

            public String getCompanyWhetherFactoryFinancePay() {
                return companyWhetherFactoryFinancePay;
            }

            public void setCompanyWhetherFactoryFinancePay(String companyWhetherFactoryFinancePay) {
                this.companyWhetherFactoryFinancePay = companyWhetherFactoryFinancePay;
            }

            public List<ProductItemListBean> getShippingList() {
                return shippingList;
            }

            public void setShippingList(List<ProductItemListBean> shippingList) {
                this.shippingList = shippingList;
            }

            public List<TechInfoListBean> getTechInfoList() {
                return techInfoList;
            }

            public void setTechInfoList(List<TechInfoListBean> techInfoList) {
                this.techInfoList = techInfoList;
            }

            public List<DiscountListBean> getDiscountList() {
                return discountList;
            }

            public void setDiscountList(List<DiscountListBean> discountList) {
                this.discountList = discountList;
            }

            public List<FeeListBean> getFeeList() {
                return feeList;
            }

            public void setFeeList(List<FeeListBean> feeList) {
                this.feeList = feeList;
            }

            /**
             * Technical details for one product of the order. productNo and productName identify
             * the product, and grayNo, grayColor, colorNo, printNo, backgroundColor and addSoft
             * hold its values. Every field is a string and none is checked or defaulted.
             */
            public static class TechInfoListBean implements Serializable {

                /**
                 * Text, not a number, so leading zeros or letters in a product number are kept
                 * exactly as sent.
                 */
                private String productNo;
                private String productName;
                private String grayNo;
                private String grayColor;
                private String colorNo;
                private String printNo;
                private String backgroundColor;
                private String addSoft;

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

                public String getGrayNo() {
                    return grayNo;
                }

                public void setGrayNo(String grayNo) {
                    this.grayNo = grayNo;
                }

                public String getGrayColor() {
                    return grayColor;
                }

                public void setGrayColor(String grayColor) {
                    this.grayColor = grayColor;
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

                public String getAddSoft() {
                    return addSoft;
                }

                public void setAddSoft(String addSoft) {
                    this.addSoft = addSoft;
                }
            }

            /**
             * One discount on the order. priceDiscount holds the discount as text and
             * priceDiscountRemark describes it. The value is never parsed, so its sign and format
             * are whatever the sender used.
             */
            public static class DiscountListBean implements Serializable {

                private String priceDiscount;
                private String priceDiscountRemark;

                public String getPriceDiscount() {
                    return priceDiscount;
                }

                public void setPriceDiscount(String priceDiscount) {
                    this.priceDiscount = priceDiscount;
                }

                public String getPriceDiscountRemark() {
                    return priceDiscountRemark;
                }

                public void setPriceDiscountRemark(String priceDiscountRemark) {
                    this.priceDiscountRemark = priceDiscountRemark;
                }
            }

            /**
             * One extra fee on the order, with its price and a remark. Both are strings, so adding
             * fees into any total needs parsing by the code that reads feeList.
             */
            public static class FeeListBean implements Serializable {

                private String priceRemark;
                private String price;

                public String getPriceRemark() {
                    return priceRemark;
                }

                public void setPriceRemark(String priceRemark) {
                    this.priceRemark = priceRemark;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
