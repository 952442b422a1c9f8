/*
 * Holds one payment-order record as a flat set of String fields plus five lists of nested item,
 * return, discount and other-price beans. Values go in through setters and come out through
 * getters unchanged. No code here parses amounts, checks that totals agree or fills any list.
 * Instances can be written with Java serialization, which also writes whatever the lists hold, so
 * it succeeds only if those element objects are serializable. toString renders most fields and all
 * five lists in a fixed order. equals is not overridden, so two instances with the same values
 * still compare as different objects.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no custom hooks, so default serialization writes every non-static,
 * non-transient field, including the five lists and their elements.
 */
public class FinanceOrderPayListBean implements Serializable {
    /**
     * financeOrderPayId :
     * orderContract :
     * financeOrderType :
     * sourceType :
     * financeHostId :
     * financeHostType :
     * financeHostName :
     * financeHostAbbreviation :
     * saleTime :
     * saleDate :
     * salesmanId :
     * salesmanName :
     * productItems :
     * returnProductItems :
     * returnPriceProductTotal :
     * returnPriceReceivable :
     * returnTime :
     * priceProductTotal :
     * priceOther :
     * priceDiscount :
     * priceReturn :
     * priceReceivable :
     * priceNetReceipts :
     * settleType :
     * cash :
     * bank :
     * pos :
     * weiXin :
     * aliPay :
     * payTotal :
     * doc :
     * images :
     * createTime :
     * updateTime :
     * status :
     * orderSalesmanId :
     * orderId :
     */

    private String financeOrderPayId;
    private String orderContract;
    private String financeOrderType;
    private String sourceType;
    private String financeHostId;
    private String financeHostType;
    private String financeHostName;
    private String financeHostAbbreviation;
    private String saleTime;
    private String saleDate;
    private String salesmanId;
    private String salesmanName;
    private String productItems;
    private String returnProductItems;
    private String returnPriceProductTotal;
    private String returnPriceReceivable;
    private String returnTime;
    /**
     * Price fields are separate strings. For example, priceProductTotal "100", priceDiscount "10"
     * and priceOther "5" do not produce any priceReceivable here, so whatever computes it must set
     * it explicitly.
     */
    private String priceProductTotal;
    private String priceOther;
    private String priceDiscount;
    private String priceReturn;
    private String priceReceivable;
    private String priceNetReceipts;
    private String settleType;
    /**
     * aliPay and payTotal sit with cash, bank, pos and weiXin, which are declared further down.
     * payTotal is not recomputed when any of them is set, so keeping them consistent is up to the
     * caller.
     */
    private String aliPay;
    private String payTotal;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    /**
     * contractId, priceUnit, whetherFinancePay, companyWhetherFinancePay and contractPayId have
     * accessors but are not included in toString, so its output never shows them.
     */
    private String contractId;
    private String doc;
    private String images;
    private String createTime;
    private String updateTime;
    private String status;
    private String orderSalesmanId;
    private String orderId;

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    private String priceUnit;

    public String getWhetherFinancePay() {
        return whetherFinancePay;
    }

    public void setWhetherFinancePay(String whetherFinancePay) {
        this.whetherFinancePay = whetherFinancePay;
    }

    public String getCompanyWhetherFinancePay() {
        return companyWhetherFinancePay;
    }

    public void setCompanyWhetherFinancePay(String companyWhetherFinancePay) {
        this.companyWhetherFinancePay = companyWhetherFinancePay;
    }

    public String getContractPayId() {
        return contractPayId;
    }

    public void setContractPayId(String contractPayId) {
        this.contractPayId = contractPayId;
    }

    /**
     * whetherFinancePay and companyWhetherFinancePay hold text, not booleans. Code that branches
     * on them must compare strings and handle null.
     */
    private String whetherFinancePay;
    private String companyWhetherFinancePay;

    private String contractPayId;
    public String getFinanceOrderPayId() {
        return financeOrderPayId;
    }

    public void setFinanceOrderPayId(String financeOrderPayId) {
        this.financeOrderPayId = financeOrderPayId;
    }

    public String getOrderContract() {
        return orderContract;
    }

    public void setOrderContract(String orderContract) {
        this.orderContract = orderContract;
    }

    public String getFinanceOrderType() {
        return financeOrderType;
    }

    public void setFinanceOrderType(String financeOrderType) {
        this.financeOrderType = financeOrderType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getFinanceHostId() {
        return financeHostId;
    }

    public void setFinanceHostId(String financeHostId) {
        this.financeHostId = financeHostId;
    }

    public String getFinanceHostType() {
        return financeHostType;
    }

    public void setFinanceHostType(String financeHostType) {
        this.financeHostType = financeHostType;
    }

    public String getFinanceHostName() {
        return financeHostName;
    }

    public void setFinanceHostName(String financeHostName) {
        this.financeHostName = financeHostName;
    }

    public String getFinanceHostAbbreviation() {
        return financeHostAbbreviation;
    }

    public void setFinanceHostAbbreviation(String financeHostAbbreviation) {
        this.financeHostAbbreviation = financeHostAbbreviation;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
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

    public String getProductItems() {
        return productItems;
    }

    public void setProductItems(String productItems) {
        this.productItems = productItems;
    }

    public String getReturnProductItems() {
        return returnProductItems;
    }

    public void setReturnProductItems(String returnProductItems) {
        this.returnProductItems = returnProductItems;
    }

    public String getReturnPriceProductTotal() {
        return returnPriceProductTotal;
    }

    public void setReturnPriceProductTotal(String returnPriceProductTotal) {
        this.returnPriceProductTotal = returnPriceProductTotal;
    }

    public String getReturnPriceReceivable() {
        return returnPriceReceivable;
    }

    public void setReturnPriceReceivable(String returnPriceReceivable) {
        this.returnPriceReceivable = returnPriceReceivable;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getPriceProductTotal() {
        return priceProductTotal;
    }

    public void setPriceProductTotal(String priceProductTotal) {
        this.priceProductTotal = priceProductTotal;
    }

    public String getPriceOther() {
        return priceOther;
    }

    public void setPriceOther(String priceOther) {
        this.priceOther = priceOther;
    }

    public String getPriceDiscount() {
        return priceDiscount;
    }

    public void setPriceDiscount(String priceDiscount) {
        this.priceDiscount = priceDiscount;
    }

    public String getPriceReturn() {
        return priceReturn;
    }

    public void setPriceReturn(String priceReturn) {
        this.priceReturn = priceReturn;
    }

    public String getPriceReceivable() {
        return priceReceivable;
    }

    public void setPriceReceivable(String priceReceivable) {
        this.priceReceivable = priceReceivable;
    }

    public String getPriceNetReceipts() {
        return priceNetReceipts;
    }

    public void setPriceNetReceipts(String priceNetReceipts) {
        this.priceNetReceipts = priceNetReceipts;
    }

    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getWeiXin() {
        return weiXin;
    }

    public void setWeiXin(String weiXin) {
        this.weiXin = weiXin;
    }

    public String getAliPay() {
        return aliPay;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }

    public String getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(String payTotal) {
        this.payTotal = payTotal;
    }

    public String getDoc() {
        return doc;
    }

    public void setDoc(String doc) {
        this.doc = doc;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderSalesmanId() {
        return orderSalesmanId;
    }

    public void setOrderSalesmanId(String orderSalesmanId) {
        this.orderSalesmanId = orderSalesmanId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * These list setters come before their getters. Both work on the fields declared below, and
     * each keeps the passed list by reference instead of copying it.
     */
    public void setPriceDiscountList(List<PriceDiscountListBean> priceDiscountList) {
        this.priceDiscountList = priceDiscountList;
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

    /**
     * cash, bank, pos and weiXin are declared here, after their accessors; position in the class
     * body has no effect in Java.
     */
    private String cash;
    private String bank;
    private String pos;
    private String weiXin;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    /**
     * createTimeStr is independent of createTime. Setting createTime never fills createTimeStr, so
     * a text form must be supplied separately.
     */
    private String createTimeStr;

    public List<ProductItemListBean> getReturnProductItemList() {
        return returnProductItemList;
    }

    public void setReturnProductItemList(List<ProductItemListBean> returnProductItemList) {
        this.returnProductItemList = returnProductItemList;
    }

    /**
     * returnProductItemList and productItemList share the ProductItemListBean element type but are
     * separate lists. The string fields returnProductItems and productItems are not kept in step
     * with them.
     */
    private List<ProductItemListBean> returnProductItemList;
    private List<PriceReturnListBean> priceReturnList;
    private List<PriceDiscountListBean> priceDiscountList;
    private List<PriceOtherListBean> priceOtherList;
    private List<ProductItemListBean> productItemList;



    /**
     * Each list getter returns the stored list itself, or null if it was never set. Changes made
     * through the returned list change this bean.
     */
    public List<PriceDiscountListBean> getPriceDiscountList() {
        return priceDiscountList;
    }

    public List<PriceOtherListBean> getPriceOtherList() {
        return priceOtherList;
    }

    public List<ProductItemListBean> getProductItemList() {
        return productItemList;
    }

    public void setProductItemList(List<ProductItemListBean> productItemList) {
        this.productItemList = productItemList;
    }


    /**
     * Overrides Object.toString with a fixed-order dump: string fields in single quotes, unset
     * ones shown as 'null', and lists through their own toString. For example, with only
     * financeOrderPayId set to "7", the text starts FinanceOrderPayListBean{financeOrderPayId='7',
     * orderContract='null' and ends with productItemList=null}.
     */
    @Override
    public String toString() {
        // String concatenation calls toString on each non-null list, which in turn calls it on
        // each element, so how list entries look depends on the element classes. A null list
        // prints as null without throwing.
        return "FinanceOrderPayListBean{" +
                "financeOrderPayId='" + financeOrderPayId + '\'' +
                ", orderContract='" + orderContract + '\'' +
                ", financeOrderType='" + financeOrderType + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", financeHostId='" + financeHostId + '\'' +
                ", financeHostType='" + financeHostType + '\'' +
                ", financeHostName='" + financeHostName + '\'' +
                ", financeHostAbbreviation='" + financeHostAbbreviation + '\'' +
                ", saleTime='" + saleTime + '\'' +
                ", saleDate='" + saleDate + '\'' +
                ", salesmanId='" + salesmanId + '\'' +
                ", salesmanName='" + salesmanName + '\'' +
                ", productItems='" + productItems + '\'' +
                ", returnProductItems='" + returnProductItems + '\'' +
                ", returnPriceProductTotal='" + returnPriceProductTotal + '\'' +
                ", returnPriceReceivable='" + returnPriceReceivable + '\'' +
                ", returnTime='" + returnTime + '\'' +
                ", priceProductTotal='" + priceProductTotal + '\'' +
                ", priceOther='" + priceOther + '\'' +
                ", priceDiscount='" + priceDiscount + '\'' +
                ", priceReturn='" + priceReturn + '\'' +
                ", priceReceivable='" + priceReceivable + '\'' +
                ", priceNetReceipts='" + priceNetReceipts + '\'' +
                ", settleType='" + settleType + '\'' +
                ", cash='" + cash + '\'' +
                ", bank='" + bank + '\'' +
                ", pos='" + pos + '\'' +
                ", weiXin='" + weiXin + '\'' +
                ", aliPay='" + aliPay + '\'' +
                ", payTotal='" + payTotal + '\'' +
                ", doc='" + doc + '\'' +
                ", images='" + images + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", status='" + status + '\'' +
                ", orderSalesmanId='" + orderSalesmanId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", returnProductItemList=" + returnProductItemList +
                ", priceReturnList=" + priceReturnList +
                ", priceDiscountList=" + priceDiscountList +
                ", priceOtherList=" + priceOtherList +
                ", productItemList=" + productItemList +
                '}';
    }
}
