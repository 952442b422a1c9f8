/*
 * Holds one row of a sales and collection listing as a serializable bean. It keeps the collection
 * and sale ids, a linked record id, the receiving party, the salesperson, money totals,
 * per-channel amounts, attachments, timestamps and status, all as Strings. It adds two String
 * flags for how the collection arose and four structured lists of discounts, other charges,
 * returned lines and sale lines. Like FinanceOrderSaleDTO it only stores values: getters return
 * fields, setters overwrite them, and nothing parses or totals an amount.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no explicit constructor, every field, list fields included, starts as null. A reader must
 * handle null before parsing an amount or iterating a list.
 */
public class FinanceOrderSaleListBean implements Serializable {
    /**
     * 收款单id
     */
    private String financeOrderId;
    /**
     * 销售单id
     */
    private String financeOrderSaleId;
    /**
     * 关联单id
     */
    private String contractPayId;
    /**
     * 合同号
     */
    private String orderContract;
    /**
     * 销售单类型
     */
    private String orderType;
    /**
     * 订单来源
     */
    private String sourceType;
    /**
     * 收货方id
     */
    private String financeHostId;
    /**
     * 收货方姓名
     */
    private String financeHostName;
    /**
     * 收货方缩写
     */
    private String financeHostAbbreviation;
    /**
     * 销售时间
     */
    private String saleTime;
    /**
     * 交易日期
     */
    private String saleDate;
    /**
     * 业务员id
     */
    private String salesmanId;
    /**
     * Set separately from salesmanId. No method here looks up or derives one from the other.
     */
    private String salesmanName;
    /**
     * 销售商品项
     */
    private String productItems;
    /**
     * 退货商品项
     */
    private String returnProductItems;
    /**
     * 退货商品总金额
     */
    private String returnPriceProductTotal;
    /**
     * 退货商品实收总金额
     */
    private String returnPriceReceivable;
    /**
     * 退货时间
     */
    private String returnTime;
    /**
     * 商品总计（元）
     */
    private String priceProductTotal;
    /**
     * 单位
     */
    private String priceUnit;
    /**
     * 其他项总计（元）
     */
    private String priceOther;
    /**
     * 折扣总额（元）
     */
    private String priceDiscount;
    /**
     * 退款总额（元）
     */
    private String priceReturn;
    /**
     * 实收款（元）
     */
    private String priceReceivable;
    /**
     * 实收净额（元）
     */
    private String priceNetReceipts;
    /**
     * 付款方式||结算方式
     */
    private String settleType;
    /**
     * 现金
     */
    private String cash;
    /**
     * 银行
     */
    private String bank;
    /**
     * pos
     */
    private String pos;
    /**
     * 微信
     */
    private String weiXin;
    /**
     * One of five independent per-channel amounts with cash, bank, pos and weiXin. Nothing here
     * checks that they add up to priceReceivable or payTotal.
     */
    private String aliPay;
    /**
     * 应收款金额
     */
    private String payTotal;
    /**
     * 单据
     */
    private String doc;
    /**
     * 图片
     */
    private String images;

    /**
     * A raw String with no format enforced. createTimeStr further down is filled independently.
     */
    private String createTime;

    /**
     * Not refreshed by any other setter. It changes only when setUpdateTime is called.
     */
    private String updateTime;
    /**
     * 状态
     */
    private String status;

    /**
     * Kept alongside financeOrderId, financeOrderSaleId and contractPayId. No method relates these
     * ids.
     */
    private String orderId;

    /**
     * 折扣项
     */
    private List<PriceDiscountListBean> priceDiscountList;
    /**
     * 其他项
     */
    private List<PriceOtherListBean> priceOtherList;
    /**
     * Holds the same element type as the product lists, but its getter exposes it as List<?>.
     * Readers therefore see elements as Object and must cast before using them as product lines.
     */
    private List<ProductItemListBean> priceReturnList;
    /**
     * 产品项
     */
    private List<ProductItemListBean> productItemList;
    /**
     * 退货项目集合
     */
    private List<ProductItemListBean> returnProductItemList;

    /**
     * Set independently of createTime. Both are printed by toString, so a log line can show two
     * differing values.
     */
    private String createTimeStr;

    /**
     * 是否是合同回款
     */
    private String companyWhetherFinancePay;

    /**
     * Only the unit label is stored. No amount here is converted by it, and it does not appear in
     * toString output.
     */
    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * Reads whetherFinancePay, which is declared after the setter below. Java resolves fields
     * across the whole class body, so this compiles regardless of that order.
     */
    public String getWhetherFinancePay() {
        return whetherFinancePay;
    }

    /**
     * This id is not part of toString. To see it when logging, a caller must read this getter
     * directly.
     */
    public String getFinanceOrderId() {
        return financeOrderId;
    }

    public void setFinanceOrderId(String financeOrderId) {
        this.financeOrderId = financeOrderId;
    }

    /**
     * Overwrites the flag as a plain String. No values are checked, so any string, including null,
     * is stored.
     */
    public void setWhetherFinancePay(String whetherFinancePay) {
        this.whetherFinancePay = whetherFinancePay;
    }
/**
     * 是否是订单创建的收款
     */
    private String whetherFinancePay;


    /**
     * A second flag beside whetherFinancePay. Neither is read or updated by the other's accessors,
     * so the caller must set each one explicitly.
     */
    public String getCompanyWhetherFinancePay() {
        return companyWhetherFinancePay;
    }

    public void setCompanyWhetherFinancePay(String companyWhetherFinancePay) {
        this.companyWhetherFinancePay = companyWhetherFinancePay;
    }

    /**
     * Absent from toString output, so the linked id never appears in a logged row.
     */
    public String getContractPayId() {
        return contractPayId;
    }

    public void setContractPayId(String contractPayId) {
        this.contractPayId = contractPayId;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getFinanceOrderSaleId() {
        return financeOrderSaleId;
    }

    public void setFinanceOrderSaleId(String financeOrderSaleId) {
        this.financeOrderSaleId = financeOrderSaleId;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the live list reference, so callers that modify it change this bean.
     */
    public List<ProductItemListBean> getReturnProductItemList() {
        return returnProductItemList;
    }

    /**
     * Stores the caller's list without copying it. Null is accepted and later returned as null.
     */
    public void setReturnProductItemList(List<ProductItemListBean> returnProductItemList) {
        this.returnProductItemList = returnProductItemList;
    }

    /**
     * Returns the live list, or null when never set.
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

    /**
     * Declared as List<?> although the field holds ProductItemListBean elements. Code calling this
     * getter cannot add elements and reads each element as Object.
     */
    public List<?> getPriceReturnList() {
        return priceReturnList;
    }

    /**
     * Accepts only a List<ProductItemListBean>, so writes stay typed even though reads through the
     * getter are widened.
     */
    public void setPriceReturnList(List<ProductItemListBean> priceReturnList) {
        this.priceReturnList = priceReturnList;
    }

    /**
     * Returns the shared list reference that the setter below stored.
     */
    public List<ProductItemListBean> getProductItemList() {
        return productItemList;
    }

    public void setProductItemList(List<ProductItemListBean> productItemList) {
        this.productItemList = productItemList;
    }

    /**
     * Produces one line for logs. String fields are quoted as name='value', and lists print
     * through their own toString. An unset status renders as status='null' because concatenation
     * turns null into the text null.
     */
    @Override
    public String toString() {
        // Only fields in this chain appear. financeOrderId, contractPayId, priceUnit,
        // whetherFinancePay and companyWhetherFinancePay are not printed, so a logged row can hide
        // differences in those fields.
        return "FinanceOrderSaleListBean{" +
                "financeOrderSaleId='" + financeOrderSaleId + '\'' +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", orderContract='" + orderContract + '\'' +
                ", orderType='" + orderType + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", financeHostId='" + financeHostId + '\'' +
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
                ", orderId='" + orderId + '\'' +
                ", returnProductItemList=" + returnProductItemList +
                ", productItemList=" + productItemList +
                ", priceDiscountList=" + priceDiscountList +
                ", priceOtherList=" + priceOtherList +
                ", priceReturnList=" + priceReturnList +
                '}';
    }
}
