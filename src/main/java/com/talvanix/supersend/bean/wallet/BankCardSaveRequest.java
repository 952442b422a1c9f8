/*
 * Holds the values sent when saving a card: name, bank and bankName as two separate fields, card
 * number, province and city codes, mobile number and noteCode. Every value is a String stored as
 * given, with no checks.
 */
package com.talvanix.supersend.bean.wallet;

/** Request body for saving a bank card. */
public class BankCardSaveRequest {
    private String name;
    private String bank;
    /**
     * bank and bankName are distinct fields with their own accessors. Setting one does not fill
     * the other, so each must be set on its own.
     */
    private String bankName;
    private String cardNo;
    /**
     * provinceCode and cityCode are Strings, so codes with leading zeros keep them. Nothing here
     * checks that the city lies in the province.
     */
    private String provinceCode;
    private String cityCode;
    private String mobileNo;
    private String noteCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getNoteCode() {
        return noteCode;
    }

    public void setNoteCode(String noteCode) {
        this.noteCode = noteCode;
    }
}
