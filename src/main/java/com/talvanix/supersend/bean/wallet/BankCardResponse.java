/*
 * Wraps a list of BankCardBean entries, which stays null until setList is called.
 */
package com.talvanix.supersend.bean.wallet;

import java.util.List;

public class BankCardResponse {
    private List<BankCardBean> list;

    public List<BankCardBean> getList() {
        return list;
    }

    public void setList(List<BankCardBean> list) {
        this.list = list;
    }
}
