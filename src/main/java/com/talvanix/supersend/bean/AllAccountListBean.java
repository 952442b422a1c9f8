/*
 * Groups a page count kept as text with two lists of
 * AccountListBean.ResultBean.FinanceAccountListBean entries, a general one and one named for
 * default accounts, behind plain getters and setters.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the lists too, so it succeeds only if the list implementations and
 * their elements are Serializable. With no serialVersionUID declared, the runtime computes one
 * from the class shape.
 */
public class AllAccountListBean implements Serializable {
    private String totalPage;
    private List<AccountListBean.ResultBean.FinanceAccountListBean> financeAccountList;
    private List<AccountListBean.ResultBean.FinanceAccountListBean> defaultFinanceAccountList;

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<AccountListBean.ResultBean.FinanceAccountListBean> getFinanceAccountList() {
        return financeAccountList;
    }

    public void setFinanceAccountList(List<AccountListBean.ResultBean.FinanceAccountListBean> financeAccountList) {
        this.financeAccountList = financeAccountList;
    }

    public List<AccountListBean.ResultBean.FinanceAccountListBean> getDefaultFinanceAccountList() {
        return defaultFinanceAccountList;
    }

    public void setDefaultFinanceAccountList(List<AccountListBean.ResultBean.FinanceAccountListBean> defaultFinanceAccountList) {
        this.defaultFinanceAccountList = defaultFinanceAccountList;
    }
}
