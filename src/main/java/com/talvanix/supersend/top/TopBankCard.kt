/*
 * Fills in the display fields of bank cards from the BankCardLogoResponse cached in SPUtils under
 * KeyInterface.BANK_CARD. Both overloads change the given beans in place. They translate the card
 * type code to a Chinese label and copy the logo and name from the matching supported bank. When
 * the cached support list is null, they change nothing.
 */
package com.talvanix.supersend.top

import com.talvanix.supersend.bean.wallet.BankCardBean
import com.talvanix.supersend.bean.wallet.BankCardLogoResponse
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.utils.SPUtils

/**
 * For each card, CC becomes 信用卡 (credit card) and DC becomes 借记卡 (debit card); other codes are
 * left unchanged.
 */
fun perfectBankCard(mList: List<BankCardBean>) {
    val bankCardLogoResponse =
        SPUtils.getData(KeyInterface.BANK_CARD, BankCardLogoResponse::class.java)
    if (bankCardLogoResponse.suppport != null) {
        for (bcb in mList) {
            when (bcb.cardType) {
                "CC" -> bcb.cardType = "信用卡"
                "DC" -> bcb.cardType = "借记卡"
            }
            // Only the first support entry whose bank equals the card's bank is used. A card with
            // no match keeps its logo and name.
            for (bean in bankCardLogoResponse.suppport) {
                if (bcb.bank == bean.bank) {
                    bcb.logo = bean.logoMin
                    bcb.name = bean.name
                    break
                }
            }
        }
    }
}

/**
 * A null item returns at once. Otherwise it follows the same rules as the list form, for one card.
 */
fun perfectBankCard(item : BankCardBean?) {
    if (item ==null){
        return
    }
    val bankCardLogoResponse =
            SPUtils.getData(KeyInterface.BANK_CARD, BankCardLogoResponse::class.java)
    if (bankCardLogoResponse.suppport != null) {
            when (item.cardType) {
                "CC" -> item.cardType = "信用卡"
                "DC" -> item.cardType = "借记卡"
            }
            for (bean in bankCardLogoResponse.suppport) {
                if (item.bank == bean.bank) {
                    item.logo = bean.logoMin
                    item.name = bean.name
                    break
                }
            }
    }
}
