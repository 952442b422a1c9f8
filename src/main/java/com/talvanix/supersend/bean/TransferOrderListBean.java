package com.talvanix.supersend.bean;

import java.util.List;

/**
 * Transfer (移库调拨) orders of the company (distribution/getOrderList); each row has the fields of
 * NewAddTransferBean.
 */
public class TransferOrderListBean {
    private List<NewAddTransferBean> result;

    public List<NewAddTransferBean> getResult() {
        return result;
    }

    public void setResult(List<NewAddTransferBean> result) {
        this.result = result;
    }
}
