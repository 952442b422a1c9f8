/*
 * Wraps a list of FinanceAccountCompanyListBean entries in a nested ResultBean, so readers go
 * through getResult().getFinanceAccountList(). Either level stays null until a setter fills it,
 * and the list is stored as given.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class FinanceAccountCompanyListResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<FinanceAccountCompanyListBean> financeAccountList;

        public List<FinanceAccountCompanyListBean> getFinanceAccountList() {
            return financeAccountList;
        }

        public void setFinanceAccountList(List<FinanceAccountCompanyListBean> financeAccountList) {
            this.financeAccountList = financeAccountList;
        }
    }
}
