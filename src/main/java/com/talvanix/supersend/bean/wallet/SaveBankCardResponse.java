/*
 * Wraps a single BankCardBean under bankCard, which stays null until setBankCard is called.
 */
package com.talvanix.supersend.bean.wallet;

public class SaveBankCardResponse {

    private BankCardBean bankCard;

    public BankCardBean getBankCard() {
        return bankCard;
    }

    public void setBankCard(BankCardBean bankCard) {
        this.bankCard = bankCard;
    }
}
