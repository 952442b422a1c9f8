/*
 * Holds one wallet bank card as six Strings: id, bank, name, logo, card number and card type.
 */
package com.talvanix.supersend.bean.wallet;

import java.io.Serializable;

/** A bank card of the wallet. */
public class BankCardBean implements Serializable {
    /**
     * The class is Serializable and declares no serialVersionUID, so Java computes one from its
     * members. Adding or removing a field changes that value, and data written before the change
     * can no longer be read back. PayBankCardWithdrawBean extends this class and is Serializable
     * through it.
     */
    private String id;
    private String bank;
    private String name;
    private String logo;
    private String cardNo;
    private String cardType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
