/*
 * Holds one sale record and its payment side as a flat, serializable bean. It keeps ids for the
 * sale, the collection record, the order, the receiving party and the salesperson, along with
 * money totals, amounts per payment channel, attachments, timestamps and status. Every scalar,
 * including each amount and time, is a String, so parsing, rounding and validation happen wherever
 * the values are read. Three list fields hold structured discount, other-charge and product lines
 * next to scalar fields such as priceDiscount and productItems. Nothing here computes or checks a
 * value: each getter returns its field and each setter overwrites it.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit constructor, so the implicit no-argument one leaves every field null until
 * a setter runs. Any reader of an amount must therefore handle null as well as an empty or
 * non-numeric string.
 */
public class FinanceOrderSaleDTO implements Serializable {

    /**
     * 收款单id
     */

    private String financeOrderPayId;

    /**
     * 收货类型
     */
    private String financeOrderType;
    /**
     * 收货方类型
     */
    private String financeHostType;
    /**
     * 业务员id
     */
    private String orderSalesmanId;
    /**
     * 折扣项
     */
    private List<PriceDiscountListBean> priceDiscountList;
    /**
     * 其他项
     */
    private List<PriceOtherListBean> priceOtherList;
    /**
     * 销售单id
     */
    private String financeOrderSaleId;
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
     * Kept apart from salesmanId and orderSalesmanId. No method here derives the name from either
     * id, so whoever fills the bean must set the name and the ids separately.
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
     * Sits with cash, bank, pos and weiXin as independent per-channel amounts. Nothing here makes
     * them add up to priceReceivable or payTotal, so any such check belongs to the caller.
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
     * Stored as a raw String with no format enforced. createTimeStr further down is a separate
     * field, and setting one leaves the other unchanged.
     */
    private String createTime;

    /**
     * Like createTime, a plain String. No setter here refreshes it when other fields change.
     */
    private String updateTime;
    /**
     * 状态
     */
    private String status;

    /**
     * Distinct from financeOrderSaleId and financeOrderPayId. The bean stores all three ids
     * without linking them.
     */
    private String orderId;

    /**
     * 企业签合同 应收金额未收金额
     */
    private String remainingUnreceived;
    /**
     * 主体类型
     */
    private String hostType;
    /**
     * 是否自动
     */
    private String whetherAutomaticAccount;


    /**
     * 产品项
     */
    private List<ProductItemListBean> productItemList;

    /**
     * Set independently of createTime. toString prints both, so a log line shows different values
     * when the two were filled from different sources.
     */
    private String createTimeStr;
    /**
     * Has the same element type as productItemList. Sale lines and return lines share one shape
     * and are told apart only by which field holds them.
     */
    private List<ProductItemListBean> returnProductItemList;

    /**
     * Left out of toString, so its value never shows in logged output.
     */
    private String financeTime;
    /**
     * 单位
     */
    private String priceUnit;
    /**
     * A String flag with no constants or parsing here. Which values count as set is decided
     * entirely by the code that writes and reads it.
     */
    private String whetherOnlyOrder;

    public String getWhetherOnlyOrder() {
        return whetherOnlyOrder;
    }

    public void setWhetherOnlyOrder(String whetherOnlyOrder) {
        this.whetherOnlyOrder = whetherOnlyOrder;
    }

    public String getFinanceTime() {
        return financeTime;
    }

    public void setFinanceTime(String financeTime) {
        this.financeTime = financeTime;
    }

    /**
     * Returns the stored reference itself, not a copy. A caller that adds to or clears the
     * returned list changes this bean's state.
     */
    public List<ProductItemListBean> getReturnProductItemList() {
        return returnProductItemList;
    }

    /**
     * Keeps the caller's list exactly as given. A null argument is accepted, and later reads then
     * return null rather than an empty list.
     */
    public void setReturnProductItemList(List<ProductItemListBean> returnProductItemList) {
        this.returnProductItemList = returnProductItemList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getHostType() {
        return hostType;
    }

    public void setHostType(String hostType) {
        this.hostType = hostType;
    }

    public String getWhetherAutomaticAccount() {
        return whetherAutomaticAccount;
    }

    public void setWhetherAutomaticAccount(String whetherAutomaticAccount) {
        this.whetherAutomaticAccount = whetherAutomaticAccount;
    }

    public String getFinanceOrderSaleId() {
        return financeOrderSaleId;
    }

    public void setFinanceOrderSaleId(String financeOrderSaleId) {
        this.financeOrderSaleId = financeOrderSaleId;
    }

    /**
     * Reads saleContractNo, which is declared further down the class. Java resolves fields across
     * the whole class body, so where the declaration sits does not affect this getter.
     */
    public String getSaleContractNo() {
        return saleContractNo;
    }

    public void setSaleContractNo(String saleContractNo) {
        this.saleContractNo = saleContractNo;
    }

    /**
     * Like every amount here, a String taken as is. It is not part of toString output.
     */
    public String getRemainingUnreceived() {
        return remainingUnreceived;
    }

    public void setRemainingUnreceived(String remainingUnreceived) {
        this.remainingUnreceived = remainingUnreceived;
    }

    /**
     * 销售合同编号
     */
    private String saleContractNo;
    /**
     * Separate from saleContractNo. The bean holds both contract strings and never copies one into
     * the other.
     */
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

    /**
     * priceProductTotal, priceOther, priceDiscount, priceReturn, priceReceivable and
     * priceNetReceipts are each stored exactly as set. No method derives one from the others, so
     * changing one leaves the rest stale until the caller recomputes and sets them.
     */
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

    /**
     * The settle type is only stored. Nothing here ties it to which of cash, bank, pos, weiXin or
     * aliPay holds a value.
     */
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

    /**
     * Hands back the live list, so edits through the returned reference change this bean. The
     * result is null if the setter was never called.
     */
    public List<ProductItemListBean> getProductItemList() {
        return productItemList;
    }

    /**
     * Only the unit label is stored. No amount field here is converted by it.
     */
    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * Stores the given reference without copying, so the caller and this bean share one list
     * afterwards.
     */
    public void setProductItemList(List<ProductItemListBean> productItemList) {
        this.productItemList = productItemList;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getFinanceOrderPayId() {
        return financeOrderPayId;
    }

    public void setFinanceOrderPayId(String financeOrderPayId) {
        this.financeOrderPayId = financeOrderPayId;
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

    /**
     * Returns the live discount list. It is null when never set, since no field initializer
     * creates an empty list.
     */
    public List<PriceDiscountListBean> getPriceDiscountList() {
        return priceDiscountList;
    }

    public List<PriceOtherListBean> getPriceOtherList() {
        return priceOtherList;
    }

    public void setPriceOtherList(List<PriceOtherListBean> priceOtherList) {
        this.priceOtherList = priceOtherList;
    }

    /**
     * Replaces the whole list reference. It does not merge with or clear the previous list, which
     * stays unchanged for anyone still holding it.
     */
    public void setPriceDiscountList(List<PriceDiscountListBean> priceDiscountList) {
        this.priceDiscountList = priceDiscountList;
    }

    /**
     * Builds one line of name='value' pairs for logging. String fields are wrapped in single
     * quotes, while the three list fields print through the list's own toString, so their element
     * text depends on the element classes.
     */
    @Override
    public String toString() {
        // Plain concatenation turns a null field into the text null without throwing. For example,
        // an unset status prints as status='null', and an unset priceDiscountList prints as
        // priceDiscountList=null. hostType, remainingUnreceived, saleContractNo, financeTime and
        // whetherOnlyOrder are not in the chain, so they never appear.
        return "FinanceOrderSaleDTO{" +
                "financeOrderPayId='" + financeOrderPayId + '\'' +
                ", financeOrderType='" + financeOrderType + '\'' +
                ", financeHostType='" + financeHostType + '\'' +
                ", orderSalesmanId='" + orderSalesmanId + '\'' +
                ", priceUnit='" + priceUnit + '\'' +
                ", priceDiscountList=" + priceDiscountList +
                ", priceOtherList=" + priceOtherList +
                ", financeOrderSaleId='" + financeOrderSaleId + '\'' +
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
                ", whetherAutomaticAccount='" + whetherAutomaticAccount + '\'' +
                ", productItemList=" + productItemList +
                ", returnProductItemList=" + returnProductItemList +
                ", createTimeStr='" + createTimeStr + '\'' +
                '}';
    }
}
