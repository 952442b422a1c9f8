/*
 * Holds one set of exchange-rate and tax-refund settings as plain strings, plus a time string,
 * each behind a getter and setter that store or return the value unchanged. Nothing here parses or
 * checks a value, so numeric conversion and validation fall to whoever reads them, and every field
 * is null until its setter runs.
 */
package com.talvanix.supersend.bean;

public class FinanceRateBean{
    private String currentExchangeRate;

    /**
     * Kept apart from currentExchangeRate; setting either one leaves the other as it was.
     */
    private String currentSysExchangeRate;
    private String taxRefund;
    private String calExchangeRate;
    private String whetherAutomatic;
    private String priceUnit;
    private String currentTime;

    @Override
    public String toString() {
        // Builds text such as FinanceRateBean{currentExchangeRate='7.1', taxRefund='null', ...},
        // where unset fields print as null; currentSysExchangeRate does not appear in the output.
        return "FinanceRateBean{" +
                "currentExchangeRate='" + currentExchangeRate + '\'' +
                ", taxRefund='" + taxRefund + '\'' +
                ", calExchangeRate='" + calExchangeRate + '\'' +
                ", whetherAutomatic='" + whetherAutomatic + '\'' +
                ", priceUnit='" + priceUnit + '\'' +
                ", currentTime='" + currentTime + '\'' +
                '}';
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getCurrentExchangeRate() {
        return currentExchangeRate;
    }
    public String getCurrentSysExchangeRate() {
        return currentSysExchangeRate;
    }

    public void setCurrentSysExchangeRate(String currentSysExchangeRate) {
        this.currentSysExchangeRate = currentSysExchangeRate;
    }

    public void setCurrentExchangeRate(String currentExchangeRate) {
        this.currentExchangeRate = currentExchangeRate;
    }

    public String getTaxRefund() {
        return taxRefund;
    }

    public void setTaxRefund(String taxRefund) {
        this.taxRefund = taxRefund;
    }

    public String getCalExchangeRate() {
        return calExchangeRate;
    }

    public void setCalExchangeRate(String calExchangeRate) {
        this.calExchangeRate = calExchangeRate;
    }

    public String getWhetherAutomatic() {
        return whetherAutomatic;
    }

    public void setWhetherAutomatic(String whetherAutomatic) {
        this.whetherAutomatic = whetherAutomatic;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }
}
