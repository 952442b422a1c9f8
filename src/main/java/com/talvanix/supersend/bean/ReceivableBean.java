/*
 * Holds a receivables listing as three nested plain objects: the outer wrapper carries one result,
 * the result carries summary figures and a list of per-host rows, and each row carries one host's
 * amounts and labels. No member computes, validates or converts anything; every getter returns the
 * stored field and every setter overwrites it. Unset object fields stay null and the single
 * primitive count stays 0, so readers must null-check before use.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ReceivableBean {
 /**
  * The wrapper's only content; it is null until setResult is called, so getResult can return null.
  */
 private ResultBean result;
    

public ResultBean getResult() {
return result;
}

public void setResult(ResultBean result) {
this.result = result;
}

/**
 * Summary block of the listing. Money totals and the page count are kept as strings in whatever
 * form they arrive, so any arithmetic or comparison needs the caller to parse them first;
 * automaticAccountCount is the only numeric field here.
 */
public static class ResultBean {
/**
* automaticAccountCount : 17
* financeHostList : [{"clothKind":"坯布","financeHostId":"1003000971125760","hostAbbreviation":"","hostId":"1001000666630849","hostType":"商品信息","priceInitReceivable":0,"priceProfit":"","priceReceivable":0,"pricePayment":0,"priceSale":"","salesmanId":"1000000000150000","period":"2020-08","unPaidCount":0,"whetherFromCustomer":"自产"}]
* priceReceivable : 0.00
* totalPage : 1
* priceReceivableDollar
*/

private long automaticAccountCount;
/**
 * A String here but a Double under the same name in each row, so a total and a row amount cannot
 * be added without converting one of them, e.g. "0.00" in the summary against 0.0 in a row.
 */
private String priceReceivable;
/**
 * The sample above gives it no value; like the other totals it is text and stays null when the
 * source leaves it out.
 */
private String priceReceivableDollar;
/**
 * Page count as text, e.g. "1"; paging code must parse it before comparing it with an int page
 * index.
 */
private String totalPage;
/**
 * Rows of the listing; the list is kept and handed out by reference, so a caller that adds to or
 * removes from the list returned by getFinanceHostList changes this bean's contents too.
 */
private List<FinanceHostListBean> financeHostList;


public long getAutomaticAccountCount() {
    return automaticAccountCount;
}

public void setAutomaticAccountCount(long automaticAccountCount) {
    this.automaticAccountCount = automaticAccountCount;
}

public String getPriceReceivable() {
    return priceReceivable;
}
public String getPriceReceivableDollar() {
    return priceReceivableDollar;
}

public void setPriceReceivableDollar(String priceReceivableDollar) {
    this.priceReceivableDollar = priceReceivableDollar;
}

public void setPriceReceivable(String priceReceivable) {
    this.priceReceivable = priceReceivable;
}

public String getTotalPage() {
    return totalPage;
}

public void setTotalPage(String totalPage) {
    this.totalPage = totalPage;
}

/**
 * Returns the live list, not a copy; it may be null when no rows were set, and a null list and an
 * empty list are separate cases for callers.
 */
public List<ReceivableBean.ResultBean.FinanceHostListBean> getFinanceHostList() {
    return financeHostList;
}

/**
 * Keeps the caller's list itself, so later changes the caller makes to that list show up here.
 */
public void setFinanceHostList(List<ReceivableBean.ResultBean.FinanceHostListBean> financeHostList) {
    this.financeHostList = financeHostList;
}

/**
 * One host row. Only priceReceivable is numeric, as a boxed Double; every other amount, count and
 * flag is a string, so unPaidCount "0" must be parsed before it can be counted or compared.
 */
public static class FinanceHostListBean {
    /**
     * clothKind : 坯布
     * financeHostId : 1003000971125760
     * hostAbbreviation :
     * hostId : 1001000666630849
     * hostType : 商品信息
     * priceInitReceivable : 0
     * priceProfit :
     * priceSale :
     * priceReceivable : 0
     * salesmanId : 1000000000150000
     * period : 2020-08
     * unPaidCount : 0
     * pricePayment:0支付
     * whetherFromCustomer : 自产
     */

    private String clothKind;
    private String financeHostId;
    private String hostId;
    /**
     * Not among the sample keys above; like salesmanName, wipeZero, noBilling, priceUnit,
     * whetherIncludeTax, periodTime and changeRMBPrice, it stays null unless the source supplies
     * it.
     */
    private String hostName;
    private String hostType;
    private String hostAbbreviation;
    private String salesmanId;
    private String salesmanName;
    /**
     * Boxed rather than primitive, so it can be null; unboxing it into a double without a check
     * throws NullPointerException.
     */
    private Double priceReceivable;
    private String pricePayment; //支付额
    private String priceInitReceivable ;  //初期应收
    private String wipeZero;
    private String noBilling;
    private String priceSale;
    private String priceProfit;
    private String priceUnit;

    private String whetherIncludeTax;
    /**
     * Year-month text in the sample shape; periodTime is a separate field, and nothing here keeps
     * the two in step.
     */
    private String period;
    private String unPaidCount;
    private String whetherFromCustomer;
    private String periodTime;
    private String changeRMBPrice;

    public String getChangeRMBPrice() {
        return changeRMBPrice;
    }

    public void setChangeRMBPrice(String changeRMBPrice) {
        this.changeRMBPrice = changeRMBPrice;
    }

    public String getPeriodTime() {
        return periodTime;
    }

    public void setPeriodTime(String periodTime) {
        this.periodTime = periodTime;
    }

    public String getWhetherFromCustomer() {
        return whetherFromCustomer;
    }

    public void setWhetherFromCustomer(String whetherFromCustomer) {
        this.whetherFromCustomer = whetherFromCustomer;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getUnPaidCount() {
        return unPaidCount;
    }

    public void setUnPaidCount(String unPaidCount) {
        this.unPaidCount = unPaidCount;
    }

    public String getWhetherIncludeTax() {
        return whetherIncludeTax;
    }

    public void setWhetherIncludeTax(String whetherIncludeTax) {
        this.whetherIncludeTax = whetherIncludeTax;
    }

    public String getClothKind() {
        return clothKind;
    }

    public void setClothKind(String clothKind) {
        this.clothKind = clothKind;
    }

    public String getFinanceHostId() {
        return financeHostId;
    }

    public void setFinanceHostId(String financeHostId) {
        this.financeHostId = financeHostId;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostType() {
        return hostType;
    }

    public void setHostType(String hostType) {
        this.hostType = hostType;
    }

    public String getHostAbbreviation() {
        return hostAbbreviation;
    }

    public void setHostAbbreviation(String hostAbbreviation) {
        this.hostAbbreviation = hostAbbreviation;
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

    /**
     * Returns the boxed value as stored; code that sums rows must handle nulls, e.g. treating a
     * missing value as 0.0 so that rows of 12.5, null and 7.5 total 20.0.
     */
    public Double getPriceReceivable() {
        return priceReceivable;
    }

    public void setPriceReceivable(Double priceReceivable) {
        this.priceReceivable = priceReceivable;
    }

    public void setPricePayment(String pricePayment) {
        this.pricePayment = pricePayment;
    }
    public String getPricePayment() {
        return pricePayment;
    }

    public String getPriceInitReceivable() {
        return priceInitReceivable;
    }

    public void setPriceInitReceivable(String priceInitReceivable) {
        this.priceInitReceivable = priceInitReceivable;
    }

    public String getWipeZero() {
        return wipeZero;
    }

    public void setWipeZero(String wipeZero) {
        this.wipeZero = wipeZero;
    }

    public String getNoBilling() {
        return noBilling;
    }

    public void setNoBilling(String noBilling) {
        this.noBilling = noBilling;
    }

    public String getPriceSale() {
        return priceSale;
    }

    public void setPriceSale(String priceSale) {
        this.priceSale = priceSale;
    }

    public String getPriceProfit() {
        return priceProfit;
    }

    public void setPriceProfit(String priceProfit) {
        this.priceProfit = priceProfit;
    }




    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }


}
}
}
