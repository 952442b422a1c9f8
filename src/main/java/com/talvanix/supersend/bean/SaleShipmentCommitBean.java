/*
 * Holds the data of a sale shipment commit as one mutable object. The header values (ids, names,
 * flags, dates, totals and the values named after payment channels) are all Strings. Alongside
 * them sit a single allAccountList object and seven lists: discount lines, order payments, two
 * kinds of extra price lines, return price lines, product items and return product items, plus one
 * more list for open accounts. Each field has a plain getter and setter that only read or assign
 * it, with no validation, parsing or derived value. Rules about formats and about which fields
 * belong together are left to callers. The outer class and its three nested line types implement
 * Serializable.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field starts as null, including the lists, because no constructor or initializer sets
 * anything. A caller that reads before all setters have run must handle null rather than an empty
 * String or an empty list.
 */
public class SaleShipmentCommitBean implements Serializable{


    /**
     * The whether-prefixed fields here and further down are Strings, not booleans. Nothing in this
     * class limits what text they hold, so the producer and the consumer must agree on the
     * accepted values.
     */
    private String whetherCommon;
    private String financeDepartmentId;
    private String financeDepartmentName;
    private String saleContractNo;
    private String financeOrderType;
    private String financeHostType;
    /**
     * remainingUnreceived, like the price and total fields below, is text. Any arithmetic on it
     * needs the caller to parse it, and a non-numeric or null value fails at that parse step, not
     * when it is stored here.
     */
    private String remainingUnreceived;
    private String equipment;
    private String salesmanId;
    private String salesmanName;
    private String accountCompanyName;
    private String contractId;
    private String contractPayId;
    private String financeAccountCompanyId;
    /**
     * This is the only non-list object field besides the Strings. Unlike openAccountList, it holds
     * one AllAccountListBean instance, not a list.
     */
    private AllAccountListBean allAccountList;
    /**
     * baseToken is an ordinary field. It is included whenever the bean is serialized or copied
     * field by field, and it is returned unchanged by its getter.
     */
    private String baseToken;
    private String financeHostAbbreviation;
    private String financeHostName;
    /**
     * weiXin, doc, aliPay, bank, bankPeriod, cash and pos are independent Strings. The class keeps
     * no total across them and does not check them against payTotal.
     */
    private String weiXin;
    private String doc;
    private String aliPay;
    private String bank;
    private String bankPeriod;
    private String financeOrderSaleId;
    private String priceUnit;
    private String selectOrderId;
    private String cash;
    private String financeHostId;
    /**
     * priceProductTotal, priceNetReceipts, payTotal, priceReceivable and their return counterparts
     * are stored as given. The bean never recomputes one from the others, so after changing a line
     * list the caller must set the affected totals itself.
     */
    private String priceProductTotal;
    /**
     * createTimeStr and saleDate are kept as text with no parsing, so their format is whatever the
     * setter received.
     */
    private String createTimeStr;
    private String hostId;
    private String status;
    private String orderId;
    private String periodTime;
    private String financeOrderPayId;
    private String financePayMainIdFk;
    private String operatorName;
    private String financeSaleMainIdFk;
    private String settleType;
    private String priceNetReceipts;
    private String payTotal;
    private String sourceType;
    private String priceReceivable;
    private String returnPriceReceivable;
    private String operatorId;
    private String images;
    private String orderSalesmanId;
    private String returnPriceProductTotal;
    private String whetherSignSale;
    private String whetherDeposit;
    private String whetherSignFactoryPay;
    private String whetherSignPay;
    private String whetherReceivePay;
    private String companyId;
    private String orderContract;
    private String orderType;
    private String pos;
    private String saleDate;
    private String techType;
    /**
     * The lists are typed by element class but may still be null. Because getters hand back the
     * stored list itself, a caller that adds to a list it got from this bean changes the bean's
     * contents.
     */
    private List<PriceDiscountListBean> priceDiscountList;
    private List<OrderPaysBean> orderPays;
    /**
     * priceDisFeeList uses PriceOtherRequest while priceOtherList uses PriceOtherListBean. The two
     * types have the same two String fields but are distinct classes, so an element of one cannot
     * be put into the other list without building a new object.
     */
    private List<PriceOtherRequest> priceDisFeeList;
    private List<PriceOtherListBean> priceOtherList;
    private List<PriceReturnListBean> priceReturnList;
    private List<ProductItemListBean> productItemList;
    /**
     * Sale items and return items share the element type ProductItemListBean. The list an item
     * sits in, not anything in the element, is what separates a sold line from a returned one.
     */
    private List<ProductItemListBean> returnProductItemList;
    /**
     * The element type is a nested class three levels deep inside AccountListBean, so callers must
     * import or qualify that full path to build this list.
     */
    private List<AccountListBean.ResultBean.FinanceAccountListBean> openAccountList;

    public String getFinanceSaleMainIdFk() {
        return financeSaleMainIdFk;
    }

    public void setFinanceSaleMainIdFk(String financeSaleMainIdFk) {
        this.financeSaleMainIdFk = financeSaleMainIdFk;
    }

    public String getFinancePayMainIdFk() {
        return financePayMainIdFk;
    }

    public void setFinancePayMainIdFk(String financePayMainIdFk) {
        this.financePayMainIdFk = financePayMainIdFk;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    /**
     * Returns the stored list reference, not a copy, and returns null if setOrderPays was never
     * called.
     */
    public List<OrderPaysBean> getOrderPays() {
        return orderPays;
    }

    /**
     * Keeps the passed list reference as is. Later changes the caller makes to that list show up
     * through getOrderPays, and passing null clears the field.
     */
    public void setOrderPays(List<OrderPaysBean> orderPays) {
        this.orderPays = orderPays;
    }

    public List<PriceOtherRequest> getPriceDisFeeList() {
        return priceDisFeeList;
    }

    public void setPriceDisFeeList(List<PriceOtherRequest> priceDisFeeList) {
        this.priceDisFeeList = priceDisFeeList;
    }

    public String getAccountCompanyName() {
        return accountCompanyName;
    }

    public void setAccountCompanyName(String accountCompanyName) {
        this.accountCompanyName = accountCompanyName;
    }

    public String getFinanceAccountCompanyId() {
        return financeAccountCompanyId;
    }

    public void setFinanceAccountCompanyId(String financeAccountCompanyId) {
        this.financeAccountCompanyId = financeAccountCompanyId;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    /**
     * The setter for this field is further down. Getter and setter pairs in this class are not
     * always adjacent, so search by name when changing a field.
     */
    public String getSaleContractNo() {
        return saleContractNo;
    }

    public String getWhetherReceivePay() {
        return whetherReceivePay;
    }

    public void setWhetherReceivePay(String whetherReceivePay) {
        this.whetherReceivePay = whetherReceivePay;
    }

    public String getRemainingUnreceived() {
        return remainingUnreceived;
    }

    public void setRemainingUnreceived(String remainingUnreceived) {
        this.remainingUnreceived = remainingUnreceived;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setSaleContractNo(String saleContractNo) {
        this.saleContractNo = saleContractNo;
    }



    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getWhetherCommon() {
        return whetherCommon;
    }

    public String getWhetherDeposit() {
        return whetherDeposit;
    }

    public void setWhetherDeposit(String whetherDeposit) {
        this.whetherDeposit = whetherDeposit;
    }

    public void setWhetherCommon(String whetherCommon) {
        this.whetherCommon = whetherCommon;
    }

    public String getFinanceDepartmentId() {
        return financeDepartmentId;
    }

    public void setFinanceDepartmentId(String financeDepartmentId) {
        this.financeDepartmentId = financeDepartmentId;
    }

    public String getFinanceDepartmentName() {
        return financeDepartmentName;
    }

    public void setFinanceDepartmentName(String financeDepartmentName) {
        this.financeDepartmentName = financeDepartmentName;
    }

    public String getBankPeriod() {
        return bankPeriod;
    }

    public void setBankPeriod(String bankPeriod) {
        this.bankPeriod = bankPeriod;
    }

    /**
     * Like the other list getters, this gives back the same list object that was set, or null.
     */
    public List<AccountListBean.ResultBean.FinanceAccountListBean> getOpenAccountList() {
        return openAccountList;
    }

    /**
     * Returns the single AllAccountListBean that was set, or null.
     */
    public AllAccountListBean getAllAccountList() {
        return allAccountList;
    }

    public void setAllAccountList(AllAccountListBean allAccountList) {
        this.allAccountList = allAccountList;
    }

    public void setOpenAccountList(List<AccountListBean.ResultBean.FinanceAccountListBean> openAccountList) {
        this.openAccountList = openAccountList;
    }

    public String getPeriodTime() {
        return periodTime;
    }

    public void setPeriodTime(String periodTime) {
        this.periodTime = periodTime;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getSelectOrderId() {
        return selectOrderId;
    }

    public void setSelectOrderId(String selectOrderId) {
        this.selectOrderId = selectOrderId;
    }

    public String getWhetherSignFactoryPay() {
        return whetherSignFactoryPay;
    }

    public void setWhetherSignFactoryPay(String whetherSignFactoryPay) {
        this.whetherSignFactoryPay = whetherSignFactoryPay;
    }

    public String getContractPayId() {
        return contractPayId;
    }

    public void setContractPayId(String contractPayId) {
        this.contractPayId = contractPayId;
    }

    public String getWhetherSignPay() {
        return whetherSignPay;
    }

    public void setWhetherSignPay(String whetherSignPay) {
        this.whetherSignPay = whetherSignPay;
    }

    public String getWhetherSignSale() {
        return whetherSignSale;
    }

    public void setWhetherSignSale(String whetherSignSale) {
        this.whetherSignSale = whetherSignSale;
    }

    public String getFinanceOrderPayId() {
        return financeOrderPayId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setFinanceOrderPayId(String financeOrderPayId) {
        this.financeOrderPayId = financeOrderPayId;
    }

    public String getPriceProductTotal() {
        return priceProductTotal;
    }

    public void setPriceProductTotal(String priceProductTotal) {
        this.priceProductTotal = priceProductTotal;
    }

    public String getReturnPriceProductTotal() {
        return returnPriceProductTotal;
    }

    public void setReturnPriceProductTotal(String returnPriceProductTotal) {
        this.returnPriceProductTotal = returnPriceProductTotal;
    }

    /**
     * This setter and getReturnPriceReceivable are far apart. Changing the field's type means
     * editing both places.
     */
    public void setReturnPriceReceivable(String returnPriceReceivable) {
        this.returnPriceReceivable = returnPriceReceivable;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getFinanceOrderType() {
        return financeOrderType;
    }

    public void setFinanceOrderType(String financeOrderType) {
        this.financeOrderType = financeOrderType;
    }

    public String getFinanceHostType() {
        return financeHostType;
    }

    public void setFinanceHostType(String financeHostType) {
        this.financeHostType = financeHostType;
    }

    public String getOrderSalesmanId() {
        return orderSalesmanId;
    }

    public void setOrderSalesmanId(String orderSalesmanId) {
        this.orderSalesmanId = orderSalesmanId;
    }

    public String getTechType() {
        return techType;
    }

    public void setTechType(String techType) {
        this.techType = techType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAliPay() {
        return aliPay;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }



    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    /**
     * Returns the stored token text unchanged, or null if unset.
     */
    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getDoc() {
        return doc;
    }

    public void setDoc(String doc) {
        this.doc = doc;
    }

    public String getFinanceHostAbbreviation() {
        return financeHostAbbreviation;
    }

    public void setFinanceHostAbbreviation(String financeHostAbbreviation) {
        this.financeHostAbbreviation = financeHostAbbreviation;
    }

    public String getFinanceHostId() {
        return financeHostId;
    }

    public void setFinanceHostId(String financeHostId) {
        this.financeHostId = financeHostId;
    }

    public String getFinanceHostName() {
        return financeHostName;
    }

    public void setFinanceHostName(String financeHostName) {
        this.financeHostName = financeHostName;
    }

    public String getFinanceOrderSaleId() {
        return financeOrderSaleId;
    }

    public void setFinanceOrderSaleId(String financeOrderSaleId) {
        this.financeOrderSaleId = financeOrderSaleId;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getOrderContract() {
        return orderContract;
    }

    public void setOrderContract(String orderContract) {
        this.orderContract = orderContract;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * payTotal is not derived from orderPays or the per-channel Strings. Whatever was last set is
     * returned.
     */
    public String getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(String payTotal) {
        this.payTotal = payTotal;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getPriceNetReceipts() {
        return priceNetReceipts;
    }

    public void setPriceNetReceipts(String priceNetReceipts) {
        this.priceNetReceipts = priceNetReceipts;
    }

    public String getPriceReceivable() {
        return priceReceivable;
    }

    public void setPriceReceivable(String priceReceivable) {
        this.priceReceivable = priceReceivable;
    }

    public String getReturnPriceReceivable() {
        return returnPriceReceivable;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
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

    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWeiXin() {
        return weiXin;
    }

    public void setWeiXin(String weiXin) {
        this.weiXin = weiXin;
    }

    /**
     * Returns the discount list as stored, so an empty list and a null list stay distinguishable
     * to the caller.
     */
    public List<PriceDiscountListBean> getPriceDiscountList() {
        return priceDiscountList;
    }

    public void setPriceDiscountList(List<PriceDiscountListBean> priceDiscountList) {
        this.priceDiscountList = priceDiscountList;
    }

    public List<PriceOtherListBean> getPriceOtherList() {
        return priceOtherList;
    }

    public void setPriceOtherList(List<PriceOtherListBean> priceOtherList) {
        this.priceOtherList = priceOtherList;
    }

    public List<PriceReturnListBean> getPriceReturnList() {
        return priceReturnList;
    }

    public void setPriceReturnList(List<PriceReturnListBean> priceReturnList) {
        this.priceReturnList = priceReturnList;
    }

    public List<ProductItemListBean> getProductItemList() {
        return productItemList;
    }

    /**
     * Replacing the product list does not touch priceProductTotal. Keep the two consistent in the
     * caller.
     */
    public void setProductItemList(List<ProductItemListBean> productItemList) {
        this.productItemList = productItemList;
    }

    public List<ProductItemListBean> getReturnProductItemList() {
        return returnProductItemList;
    }

    public void setReturnProductItemList(List<ProductItemListBean> returnProductItemList) {
        this.returnProductItemList = returnProductItemList;
    }

    /**
     * A discount line with an amount and a remark, both Strings with no checks. It has no link
     * back to the outer bean, so it can be built and reused on its own.
     */
    public static class PriceDiscountListBean implements Serializable{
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
     * An extra price line with an amount and a remark. It is used as the element type of
     * priceOtherList.
     */
    public static class PriceOtherListBean implements Serializable {
        /**
         * price : 2323
         * priceRemark : dwdw
         */

        private String price;
        private String priceRemark;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceRemark() {
            return priceRemark;
        }

        public void setPriceRemark(String priceRemark) {
            this.priceRemark = priceRemark;
        }
    }

    /**
     * Same two fields as PriceOtherListBean, with the getter order swapped. It is used only as the
     * element type of priceDisFeeList in this class.
     */
    public static class PriceOtherRequest implements Serializable{
        private String price;
        private String priceRemark;

        public String getPriceRemark() {
            return priceRemark;
        }

        public void setPriceRemark(String priceRemark) {
            this.priceRemark = priceRemark;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Stores the price text as given; no number format is enforced.
         */
        public void setPrice(String price) {
            this.price = price;
        }
    }

}
