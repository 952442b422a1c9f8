/*
 * Holds wallet summary figures: income for the day, week, month and last month, plus the available
 * balance.
 */
package com.talvanix.supersend.bean.wallet;

public class WalletHomeBean {

    /**
     * Every figure is a String, stored and returned as received. Showing a figure needs no
     * formatting here, but any sum or comparison needs parsing first. An unset figure is null, not
     * zero.
     */
    private String incomeDay;
    private String incomeWeek;
    private String incomeMonth;
    private String incomeLastMonth;
    private String availableBalanceCny;

    public String getIncomeDay() {
        return incomeDay;
    }

    public void setIncomeDay(String incomeDay) {
        this.incomeDay = incomeDay;
    }

    public String getIncomeWeek() {
        return incomeWeek;
    }

    public void setIncomeWeek(String incomeWeek) {
        this.incomeWeek = incomeWeek;
    }

    public String getIncomeMonth() {
        return incomeMonth;
    }

    public void setIncomeMonth(String incomeMonth) {
        this.incomeMonth = incomeMonth;
    }

    public String getIncomeLastMonth() {
        return incomeLastMonth;
    }

    public void setIncomeLastMonth(String incomeLastMonth) {
        this.incomeLastMonth = incomeLastMonth;
    }

    public String getAvailableBalanceCny() {
        return availableBalanceCny;
    }

    public void setAvailableBalanceCny(String availableBalanceCny) {
        this.availableBalanceCny = availableBalanceCny;
    }
}
